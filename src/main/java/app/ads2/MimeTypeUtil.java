/*
 * Sorts MIME types by the part before the first slash.
 */
package app.ads2;

public final class MimeTypeUtil {
    public static boolean isAudio(String mimeType) {
        return "audio".equals(getMainType(mimeType));
    }

    public static boolean isVideo(String mimeType) {
        return "video".equals(getMainType(mimeType));
    }

    /**
     * Gives null for null input, so both checks return false, and throws IllegalArgumentException
     * when there is no slash; for example, "video/mp4" gives "video", so isVideo is true and
     * isAudio is false.
     */
    public static String getMainType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int slashIndex = mimeType.indexOf('/');
        if (slashIndex == -1) {
            throw new IllegalArgumentException(
                mimeType.length() != 0
                    ? "Invalid mime type: ".concat(mimeType)
                    : new String("Invalid mime type: "));
        }
        return mimeType.substring(0, slashIndex);
    }
}
