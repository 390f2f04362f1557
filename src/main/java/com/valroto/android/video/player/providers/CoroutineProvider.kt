package com.valroto.android.video.player.providers

import Xc.H_2
import Xc.I_2
import Xc.Y_2
import cd.r_2

object CoroutineProvider {

    /**
     * Created once per process and shared by every caller.
     */
    val coroutineScopeMain: H_2 = I_2.a(r_2.a)
    val coroutineScopeIo: H_2 = I_2.a(Y_2.c)

}
