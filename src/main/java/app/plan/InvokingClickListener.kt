/*
 * Adapts a lambda into a View.OnClickListener by passing the clicked view through.
 */
package app.plan

import android.view.View

class InvokingClickListener(private val callback: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback(v)
    }
}
