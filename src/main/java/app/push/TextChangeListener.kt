/*
 * Forwards the text from each onTextChanged into a producer channel with trySend, which never
 * blocks the UI callback; the before and after callbacks do nothing.
 */
package app.push

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

class TextChangeListener(private val channel: ProducerScope<CharSequence?>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        /* No op */
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        channel.trySend(s)
    }

    override fun afterTextChanged(s: Editable?) {
        /* No op */
    }
}
