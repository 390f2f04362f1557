/*
 * Runs bookmark writes through a BookmarkDao off the main thread, tied to this ViewModel's
 * coroutine scope. performDatabaseOperation picks insert, delete or delete-all from the operation
 * and passes the work to executeAsyncTask, which launches in viewModelScope and switches to
 * Dispatchers.IO. Callers get no result or completion signal. onCleared cancels that scope, so
 * unfinished operations stop once the model is cleared. The companion builds an instance from an
 * AppDatabase created with the application context.
 */
package com.valroto.android.foxkit.profile.api.room.repository

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valroto.android.foxkit.profile.api.room.dao.BookmarkDao
import com.valroto.android.foxkit.profile.api.room.database.AppDatabase
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum.DatabaseOperation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BookmarkDatabaseRepository(
    application: Application = Application(),
    private val bookmarkDao: BookmarkDao
) : AndroidViewModel(application), BookmarkRepositoryInterface {
    override fun getBookmarksDao(): BookmarkDao {
        return bookmarkDao
    }

    /**
     * Cancelling the scope's context cancels every job started by executeAsyncTask that has not
     * yet finished; the catch only prints the stack trace.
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
     * A null entity turns INSERT and DELETE into no-ops, while DELETE_ALL ignores the entity. Only
     * insert failures are caught here, so a failing delete ends its coroutine with the exception.
     */
    override fun performDatabaseOperation(operation: DatabaseOperation, bookmarkEntity: BookmarkEntity?) {
        executeAsyncTask(viewModelScope) {
            when (operation) {
            DatabaseOperation.INSERT -> {
                bookmarkEntity?.let {
                    try {
                        bookmarkDao.insert(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val message = e.message
                    }
                }
            }
            DatabaseOperation.DELETE -> {
                bookmarkEntity?.let {
                    bookmarkDao.delete(it)
                }
            }
            DatabaseOperation.DELETE_ALL -> bookmarkDao.deleteAll()
        }
        }
    }

    /**
     * The block runs on Dispatchers.IO inside the given scope. Its result R is dropped, and the
     * returned Job is not used by performDatabaseOperation.
     */
    private fun <R> executeAsyncTask(
        viewModelScope: CoroutineScope,
        doInBackground: () -> R
    ) = viewModelScope.launch {
        withContext(
            context = Dispatchers.IO,
            block = { doInBackground() }
        )
    }

    companion object {

        fun instance(context: Context): BookmarkDatabaseRepository {
            // Each call creates a new AppDatabase and a new repository. Caching happens only in
            // BookmarkRepositoryInterface.get.
            val dao = AppDatabase(context.applicationContext).bookmarkDao()
            return BookmarkDatabaseRepository(bookmarkDao = dao)
        }
    }

}
