// Stand-in for the Google Cast sender framework (not served): which image of an item to show, and its size.
package com.google.android.gms.cast.framework.media;

public class ImageHints {
    public ImageHints(int type, int widthInPixels, int heightInPixels) {
    }
}
