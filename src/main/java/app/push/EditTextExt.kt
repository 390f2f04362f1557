/*
 * Exposes an EditText's text as a Flow: the current text is emitted first on collection, then each
 * change arrives through a TextChangeListener that is removed when collection ends.
 */
package app.push

import android.widget.EditText
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

@OptIn(ExperimentalCoroutinesApi::class)
fun EditText.textChanges(): Flow<CharSequence?> {
    return callbackFlow<CharSequence?> {
        val listener = TextChangeListener(this)
        addTextChangedListener(listener)

        awaitClose { removeTextChangedListener(listener) }
    }.onStart {
        emit(text)
    }
}
