/*
 * Runs favorite writes through a FavoriteDao on Dispatchers.IO, launched in this ViewModel's
 * coroutine scope. performDatabaseOperation maps the operation to insert, delete or delete-all and
 * passes the work to executeAsyncTask; nothing is returned to the caller. onCleared cancels the
 * scope, which stops any pending operations. The companion wires a repository to the DAO of an
 * AppDatabase built from the application context.
 */
package com.valroto.android.foxkit.profile.api.room.repository

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valroto.android.foxkit.profile.api.room.dao.FavoriteDao
import com.valroto.android.foxkit.profile.api.room.database.AppDatabase
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum.DatabaseOperation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FavoriteDatabaseRepository(
    application: Application = Application(),
    private val favoriteDao: FavoriteDao
) : AndroidViewModel(application), FavoriteRepositoryInterface {

    override fun getFavoritesDao(): FavoriteDao {
        return favoriteDao
    }

    /**
     * Cancelling viewModelScope's context cancels all favorite operations still in flight; the
     * catch only prints the stack trace.
     */
    public override fun onCleared() {
        try {
            viewModelScope.coroutineContext.cancel()
        } catch (e: CancellationException) {
            e.printStackTrace()
            val message = e.message
        }
    }

    /**
     * With a null entity, INSERT and DELETE do nothing, and DELETE_ALL never reads the entity.
     * Insert exceptions are caught and printed, but delete and delete-all exceptions propagate out
     * of the launched coroutine.
     */
    override fun performDatabaseOperation(operation: DatabaseOperation, favoriteEntity: FavoriteEntity?) {
        executeAsyncTask(viewModelScope) {
            when (operation) {
            DatabaseOperation.INSERT -> {
                favoriteEntity?.let {
                    try {
                        favoriteDao.insert(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val message = e.message
                    }
                }
            }
            DatabaseOperation.DELETE -> {
                favoriteEntity?.let {
                    favoriteDao.delete(it)
                }
            }
            DatabaseOperation.DELETE_ALL -> favoriteDao.deleteAll()
        }
        }
    }

    /**
     * The work is launched in scope and switched to Dispatchers.IO, so DAO calls stay off the
     * caller's thread. The block's result is discarded.
     */
    private fun <R> executeAsyncTask(
        scope: CoroutineScope,
        doInBackground: () -> R
    ) = scope.launch {
        withContext(
            context = Dispatchers.IO,
            block = { doInBackground() }
        )
    }

    companion object {
        fun instance(context: Context): FavoriteDatabaseRepository {
            // Every call builds a fresh AppDatabase and repository;
            // FavoriteRepositoryInterface.get keeps the one it creates.
            val dao = AppDatabase(context.applicationContext).favoriteDao()
            return FavoriteDatabaseRepository(favoriteDao = dao)
        }
    }

}
