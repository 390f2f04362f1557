/*
 * Writes API bookmark and favorite responses into the Room repositories and serves reads from
 * in-memory snapshots of their cached rows. On construction it subscribes on the main thread to
 * both repositories' LiveData, and each emission replaces the matching snapshot. Bookmark
 * emissions that differ from the previous snapshot are adapted back into responses and pushed to
 * the observer set through setBookmarkObserver. Reads never query the database and only see the
 * latest emission.
 */
package com.valroto.android.foxkit.profile.api.room.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ApiModel
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import com.valroto.android.foxkit.profile.api.client.BookmarkCacheObserver
import com.valroto.android.foxkit.profile.api.client.internal.adapter.adapt
import com.valroto.android.foxkit.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.foxkit.profile.api.responses.CreateFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.GetBookmarksResponse
import com.valroto.android.foxkit.profile.api.responses.GetFavoritesResponse
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum.DatabaseOperation
import com.valroto.android.foxkit.profile.api.room.enums.Enum.ResponseType
import com.valroto.android.foxkit.profile.api.room.repository.BookmarkRepositoryInterface
import com.valroto.android.foxkit.profile.api.room.repository.FavoriteRepositoryInterface

internal class UpdateStrategy(private val context: Context) :
        Updater, LifecycleObserver {

    /**
     * Gets adapted bookmark responses on each detected change; while null, changes go unreported.
     */
    private var bookmarkCacheObserver: BookmarkCacheObserver? = null

    /**
     * Empty until the first emission, and the baseline every new emission is diffed against.
     */
    private var bookmarkEntities: List<BookmarkEntity> = listOf()

    private var favoriteEntities: List<FavoriteEntity> = listOf()

    init {
        val updateStrategyScope = CoroutineScope(Dispatchers.Main)

        // LiveData.observe must be called on the main thread, and ProcessLifecycleOwner keeps both
        // observers for the life of the process.
        updateStrategyScope.launch {

            BookmarkRepositoryInterface.get(context).getBookmarksDao().getBookmarksLiveData.observe(ProcessLifecycleOwner.get(), Observer {
                val isDataChanged = isDataChanged(bookmarkEntities, it)
                val arrayList = arrayListOf<CreateBookmarkResponse>()

                // Growth sends only rows not in the previous snapshot: 2 old rows and 3 new with
                // one unseen yields 1 response. Same or smaller size sends every current row, so 3
                // rows with one edited offset yields 3.
                val data =
                        if (it.size > bookmarkEntities.size)
                            (it.toSet() - bookmarkEntities.toSet()).toList()
                        else
                            it

                data.forEach { arrayList.add(adapt(it)) }
                // Stored only after the diff and the change check, since both need the previous
                // snapshot.
                bookmarkEntities = it
                // Fires when the row count or any row's contents changed, such as a changed offset.
                if (isDataChanged) bookmarkCacheObserver?.observe(arrayList)
            })

            FavoriteRepositoryInterface.get(context).getFavoritesDao().getFavoritesLiveData.observe(ProcessLifecycleOwner.get(), Observer {
                // Favorites are only cached; no observer is notified.
                favoriteEntities = it
            })
        }
    }

    override fun insertBookmarks(response: ApiModel, responseType: ResponseType) {

        when (responseType) {
            ResponseType.CREATE_BOOKMARK -> BookmarkRepositoryInterface.get(context = context).performDatabaseOperation(DatabaseOperation.INSERT, adapt(response as CreateBookmarkResponse))
            else -> {

                // Any type other than CREATE_BOOKMARK is cast to GetBookmarksResponse, so a
                // mismatched response throws ClassCastException.
                val getBookmarksResponse = response as GetBookmarksResponse

                val bookmarkDetails = getBookmarksResponse.bookmarkDetails ?: listOf()

                for (i in bookmarkDetails.indices) {

                    // Each row takes the page-level title, format, offset and totalCount and is
                    // inserted on its own; a null detail list inserts nothing.
                    val bookmarkEntity = adapt(bookmarkDetails[i])

                    bookmarkEntity.title = getBookmarksResponse.title

                    bookmarkEntity.format = getBookmarksResponse.format

                    bookmarkEntity.offset = getBookmarksResponse.offset

                    bookmarkEntity.totalCount = getBookmarksResponse.totalCount

                    BookmarkRepositoryInterface.get(context).performDatabaseOperation(DatabaseOperation.INSERT, bookmarkEntity)
                }
            }
        }
    }

    override fun insertFavorites(response: ApiModel, responseType: ResponseType) {

        when (responseType) {

            ResponseType.CREATE_FAVORITE -> {
                val createFavoriteResponse = response as CreateFavoritesResponse
                for (i in 0 until createFavoriteResponse.favorites.size) {
                    // A null inner favorite is passed on as null rather than skipped.
                    FavoriteRepositoryInterface.get(context).performDatabaseOperation(DatabaseOperation.INSERT, createFavoriteResponse.favorites[i].favorite?.let { adapt(it) })
                }
            }

            else -> {
                val getFavoriteResponse = response as GetFavoritesResponse
                for (i in 0 until getFavoriteResponse.favorites.size)
                    FavoriteRepositoryInterface.get(context).performDatabaseOperation(DatabaseOperation.INSERT, adapt(getFavoriteResponse.favorites[i]))
            }
        }
    }

    /**
     * Set Bookmark observer notified of bookmark updates
     */
    internal fun setBookmarkObserver(observer: BookmarkCacheObserver?) {
        bookmarkCacheObserver = observer
    }

    /**
     * A change in size or in the contents of any row counts as a change.
     */
    private fun isDataChanged(original: List<BookmarkEntity>, updated: List<BookmarkEntity>): Boolean {
        // The first two clauses hold only when sizes differ, which the third already covers, so
        // the result is true exactly when the lists are unequal element by element in order; a
        // reorder alone counts as a change.
        return (updated.size > original.size && !(updated.toSet() - original.toSet()).toList().isEmpty())
                ||
                (original.size > updated.size && !(original.toSet() - updated.toSet()).toList().isEmpty())
                ||
                original.size != updated.size || original != updated
    }

    /**
     * When no uid matches contentId, the whole snapshot is returned, so an unknown id yields every
     * bookmark.
     */
    override fun getBookmarks(contentId: String?) =

            with(bookmarkEntities.filter { it.uid == contentId }) {
                this.ifEmpty { bookmarkEntities }
            }

    /**
     * Same fallback as getBookmarks, matching on favoriteId.
     */
    override fun getFavorites(contentId: String?) =
            with(favoriteEntities.filter { it.favoriteId == contentId }) {
                this.ifEmpty { favoriteEntities }
            }
}
