/*
 * Declares the xid repository contract and a shared, lazily created instance of it. get builds an
 * XidDatabaseRepository on the first call and returns it on later calls. set can replace that
 * instance at any time.
 */
package com.valroto.android.foxkit.profile.api.room.repository

import android.content.Context
import com.valroto.android.foxkit.profile.api.room.dao.XidDao
import com.valroto.android.foxkit.profile.api.room.entity.XidEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum

internal interface XidRepositoryInterface {

    suspend fun getXidDao(): XidDao
    suspend fun getXidEntity(): XidEntity?

    fun performDatabaseOperation(operation: Enum.DatabaseOperation, xidEntity: XidEntity? = null)

    companion object {
        @Volatile
        private var instance: XidRepositoryInterface? = null
        private val LOCK = Any()

        fun get(context: Context): XidRepositoryInterface {
            // The volatile read outside the lock skips locking once the instance exists. The
            // second check inside the lock stops two threads from both creating one.
            return instance ?: synchronized(LOCK) {
                instance ?: XidDatabaseRepository.instance(context).also {
                    instance = it
                }
            }
        }
        // This write happens outside the lock, and later get calls return the instance it stores.
        fun set(xidRepositoryInterface: XidRepositoryInterface){
            instance = xidRepositoryInterface
        }
    }
}
