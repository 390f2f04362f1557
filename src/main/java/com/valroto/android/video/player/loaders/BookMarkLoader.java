/*
 * Both calls answer asynchronously through one OnLoadCompleteListener, which has a method per
 * outcome: saved, save failed, or the enabled flag.
 */
package com.valroto.android.video.player.loaders;

import com.valroto.android.video.player.args.BookmarkEvent;

/**
 * Saves the viewer's position (bookmark) of an on-demand stream.
 */
public interface BookMarkLoader {

    void maybeSaveBookMark(BookmarkEvent bookmarkEvent, OnLoadCompleteListener onLoadCompleteListener);

    /**
     * Despite its name it returns nothing; the answer arrives through onBookMarkingEnabled.
     */
    void isBookMarkingEnabled(OnLoadCompleteListener onLoadCompleteListener);

    interface OnLoadCompleteListener {
        void onBookMarkSaveError(long errorCode, String errorMessage, boolean postRequest);

        void onBookMarkSaved(BookmarkEvent bookmarkEvent);

        void onBookMarkingEnabled(boolean enabled);
    }
}
