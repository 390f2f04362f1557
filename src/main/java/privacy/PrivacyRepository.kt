/*
 * Contract for reading and updating do-not-sell consent and its privacy string.
 */
package privacy

import kotlinx.coroutines.flow.Flow

interface PrivacyRepository {
    fun getPrivacyString(): Flow<String>

    suspend fun setDoNotSellToggle(doNotSell: Boolean)

    fun getDoNotSellToggle(): Flow<Boolean>

    suspend fun markScreenSeen()
}
