/*
 * Writes the exception's printed stack trace through a PrintWriter into a StringWriter and returns
 * the text.
 */
package com.valroto.android.video.player.api.utils

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Converts Exception to string
 */
fun Exception.convertStackTraceToString(): String {
    val sw = StringWriter()
    this.printStackTrace(PrintWriter(sw))
    return sw.toString()
}
