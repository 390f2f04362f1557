/*
 * Implements ConnectivityProvider with a single-value flow holding whether notifications are
 * enabled for the app, read when observeConnectivity is called rather than when the flow is
 * collected.
 */
package app.legend

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ConnectivityProviderImpl(
    private val context: Context
) : ConnectivityProvider {

    override fun observeConnectivity(): Flow<Boolean> {
        return flowOf(NotificationManagerCompat.from(context).areNotificationsEnabled())
    }
}
