package util

import com.valroto.android.video.player.api.utils.convertStackTraceToString

/** The exception set off in the log: a marked first line, then its stack trace. */
fun Exception.highLightED(): String = "!!!!! ${javaClass.simpleName}: $message !!!!!\n${convertStackTraceToString()}"
