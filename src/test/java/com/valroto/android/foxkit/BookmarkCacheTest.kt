/*
 * Inserts, overwrites and clears a bookmark through the Room repository and watches the table
 * through the DAO's LiveData. Each write is followed by a wait for the table to catch up.
 */
package com.valroto.android.foxkit

import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum.DatabaseOperation
import com.valroto.android.foxkit.profile.api.room.repository.BookmarkRepositoryInterface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookmarkCacheTest {
    @Test
    fun bookmarksPersistInRoomAndAreDeleted() {
        val repository = BookmarkRepositoryInterface.get(RuntimeEnvironment.getApplication())
        var rows: List<BookmarkEntity> = emptyList()
        // observeForever needs no lifecycle owner; each emission replaces rows with the whole
        // table.
        repository.getBookmarksDao().getBookmarksLiveData.observeForever { rows = it }

        repository.performDatabaseOperation(DatabaseOperation.INSERT,
            BookmarkEntity(uid = "v1", videoTitle = "Storm update", bookmarkTime = 42, watched = true, modified = 7L))
        await { rows.any { it.uid == "v1" } }
        assertEquals(BookmarkEntity(uid = "v1", videoTitle = "Storm update", bookmarkTime = 42, watched = true, modified = 7L),
            rows.single { it.uid == "v1" })

        // Same uid, so the row is replaced rather than added; single() in the wait would throw on
        // a second v1 row.
        repository.performDatabaseOperation(DatabaseOperation.INSERT, BookmarkEntity(uid = "v1", bookmarkTime = 90))
        await { rows.single { it.uid == "v1" }.bookmarkTime == 90 }

        // DELETE_ALL takes no entity and empties the table.
        repository.performDatabaseOperation(DatabaseOperation.DELETE_ALL)
        await { rows.isEmpty() }
    }
}
