/*
 * Empty UIController subclass that adds no behaviour to the Cast base class.
 */
package com.valroto.android.video.player.cast

import com.google.android.gms.cast.framework.media.uicontroller.UIController

class FoxMediaUiController: UIController() {
}
