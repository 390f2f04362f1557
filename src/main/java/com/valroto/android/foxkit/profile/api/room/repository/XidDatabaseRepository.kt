/*
 * Wraps a Room DAO for the xid table in an AndroidViewModel. Reads suspend and run on the IO
 * dispatcher. Writes are launched fire-and-forget in viewModelScope and also run on IO. The
 * companion builds an instance from a context by opening AppDatabase and taking its DAO.
 */
package com.valroto.android.foxkit.profile.api.room.repository

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valroto.android.foxkit.profile.api.room.dao.XidDao
import com.valroto.android.foxkit.profile.api.room.database.AppDatabase
import com.valroto.android.foxkit.profile.api.room.entity.XidEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class XidDatabaseRepository(application: Application = Application(),
    private val xidDao: XidDao
)
: AndroidViewModel(application),
    XidRepositoryInterface
{

    companion object {

         fun instance(context: Context): XidDatabaseRepository {
            val application = context.applicationContext
            // Each call opens a new AppDatabase; XidRepositoryInterface.get caches the result so
            // that normally happens once.
            val appDatabase = AppDatabase(application)
            val productProfileDatabaseDAO: XidDao = appDatabase.xidDao()
            return XidDatabaseRepository(xidDao = productProfileDatabaseDAO)
        }
    }


    /*Launch a coroutine*/
    private fun <R> CoroutineScope.executeAsyncTask(doInBackground: () -> R): Job {
        // Starts in the receiver scope but moves the body to IO; callers here ignore the returned
        // Job, so nothing waits for completion.
        return launch {
            withContext(Dispatchers.IO) {
                doInBackground()
            }
        }
    }

    // Returns the same DAO this repository holds; the context switch does not change the value.
    suspend override fun getXidDao(): XidDao {
        val co = CoroutineScope(Dispatchers.IO)
        return withContext(co.coroutineContext) {
            xidDao
        }
    }

    suspend override fun getXidEntity(): XidEntity? {
        return withContext(Dispatchers.IO) {
            // Takes only the first row from getXid, giving null when it returns no rows.
            xidDao.getXid().firstOrNull()
        }
    }

    override fun onCleared(){
        try {
            // Cancelling the scope stops any writes from performDatabaseOperation that are still
            // pending.
            viewModelScope.coroutineContext.cancel()
        } catch (cex: CancellationException) {
            cex.printStackTrace()
            cex.message
        }
    }

    // Returns at once, so a getXidEntity call right after may not yet see the change.
    override fun performDatabaseOperation(operation: Enum.DatabaseOperation, xidEntity: XidEntity?) {
        viewModelScope.executeAsyncTask{
            when(operation) {
                Enum.DatabaseOperation.INSERT -> {
                    // A null entity makes INSERT and DELETE do nothing; only insert exceptions are
                    // caught and printed here, while delete and deleteAll exceptions are not.
                    if (xidEntity != null) {
                        try {
                            xidDao.insert(xidEntity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            e.message
                        }
                    }
                }
                Enum.DatabaseOperation.DELETE -> {
                    if (xidEntity != null) {
                        xidDao.delete(xidEntity)
                    }
                }
                Enum.DatabaseOperation.DELETE_ALL -> {
                    xidDao.deleteAll()
                }
                else -> {}
            }
        }
    }
}
