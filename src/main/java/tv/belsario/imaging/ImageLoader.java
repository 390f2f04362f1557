/*
 * Fetches a bitmap over HTTP on a shared pool and hands the outcome to the main looper.
 * downloadBitmap queues one BitmapDownloaderTask per request, and loadImage wraps it to set the
 * result on an ImageView. A task that reaches run calls its listener exactly once, with null on
 * any failure. A null or empty URL gets its null answer at once, without a task.
 */
package tv.belsario.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.belsario.utils.Logger;

/**
 * Loads images from URLs for the Belsario views: the download runs on a background thread, the
 * result (null when it fails) is handed over on the main thread.
 */
public final class ImageLoader {

    private static final String LOG_TAG = "ImageLoader";
    /**
     * At most two downloads run at a time and further requests wait in the pool's queue; the
     * threads stay alive for the life of the process.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    /**
     * Bound to the main looper, so listeners run on the UI thread whichever pool thread did the
     * download.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    /** One download: fetches and decodes the bitmap at a URL, then tells its listener. */
    public static final class BitmapDownloaderTask implements Runnable {

        public interface IBitmapDownloaderListener {
            void onBitMapDownloaded(Bitmap bitmap);
        }

        private final String url;
        private final IBitmapDownloaderListener listener;

        BitmapDownloaderTask(String url, IBitmapDownloaderListener listener) {
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    // decodeStream returns null for data it cannot decode, which reaches the
                    // listener just like a failed download.
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                // Any failure, such as a malformed URL, a network error or an HTTP error status
                // that makes getInputStream throw, is only logged, and bitmap stays null.
                Logger.w(LOG_TAG, "Cannot load image " + url + ": " + e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            final Bitmap result = bitmap;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBitMapDownloaded(result);
                }
            });
        }
    }

    public static void downloadBitmap(String url, BitmapDownloaderTask.IBitmapDownloaderListener listener) {
        // This path skips the pool: the listener runs synchronously on the caller's thread instead
        // of being posted to the main thread.
        if (url == null || url.isEmpty()) {
            listener.onBitMapDownloaded(null);
            return;
        }
        EXECUTOR.execute(new BitmapDownloaderTask(url, listener));
    }

    /** Shows the image at url in imageView once it is loaded; a failed load leaves the view as it is. */
    public static void loadImage(final ImageView imageView, String url) {
        downloadBitmap(url, new BitmapDownloaderTask.IBitmapDownloaderListener() {
            @Override
            public void onBitMapDownloaded(Bitmap bitmap) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }
}
