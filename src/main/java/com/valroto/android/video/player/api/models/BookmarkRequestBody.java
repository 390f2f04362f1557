/*
 * An immutable body that can only be created through Builder, because the constructor is private.
 * The builder passes bookmarkSeconds into the bookmark field unchanged, so the caller must give
 * seconds.
 */
package com.valroto.android.video.player.api.models;

/** The bookmark sent for a video: its uid and the position in seconds. */
public class BookmarkRequestBody {

    public final String uid;
    public final long bookmark;

    private BookmarkRequestBody(String uid, long bookmark) {
        this.uid = uid;
        this.bookmark = bookmark;
    }

    public static class Builder {
        private final String uid;
        private final long bookmark;

        public Builder(String uid, long bookmarkSeconds) {
            this.uid = uid;
            this.bookmark = bookmarkSeconds;
        }

        public BookmarkRequestBody build() {
            return new BookmarkRequestBody(uid, bookmark);
        }
    }
}
