/*
 * Holds the views of reg_code_login. It has no bind or inflate of its own, so whoever creates it
 * passes every view in.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout reg_code_login.
 */
class RegCodeLoginBinding(
    private val rootView: ConstraintLayout,
    val loginIndicator: View,
    val cancel: Button,
    val instructionTitle: AppCompatTextView,
    val instructionHelpEmail: AppCompatTextView,
    val tvHelp: ImageView,
) : ViewBinding {
    /**
     * getRoot is narrowed to ConstraintLayout so callers get the root's real type without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
