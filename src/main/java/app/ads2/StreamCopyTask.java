/*
 * Copies an input stream into a ParcelFileDescriptor on whatever thread runs it, then closes both
 * ends. The closing is done by hand in the try-with-resources pattern: the output stream is closed
 * before the input, and a failure while closing is attached as suppressed to the first error
 * rather than replacing it. IOExceptions are swallowed at the outer level, while unchecked
 * throwables still propagate.
 */
package app.ads2;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamCopyTask implements Runnable {
    public final ParcelFileDescriptor output;
    public final InputStream input;

    @Override
    public final void run() {
        InputStream input = this.input;
        ParcelFileDescriptor parcelFileDescriptor = this.output;
        try {
            try {
                // AutoCloseOutputStream also closes the descriptor when the stream is closed, so
                // closing the stream is enough to release it.
                OutputStream stream = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFileDescriptor);
                try {
                    com.google.android.gms.common.util.c_2.b(input, stream);
                } catch (Throwable th) {
                    try {
                        stream.close();
                    } catch (Throwable th2) {
                        // Keeps the copy failure as the error that is thrown and records the close
                        // failure on it.
                        ThrowableUtils.addSuppressed(th, th2);
                    }
                    throw th;
                }
                // On success the output is closed here, before the input; if this close fails, the
                // outer handler still closes the input.
                stream.close();
            } catch (Throwable th) {
                // A null input is tolerated here, and then only the output is closed.
                if (input != null) {
                    try {
                        input.close();
                    } catch (Throwable th2) {
                        ThrowableUtils.addSuppressed(th, th2);
                    }
                }
                throw th;
            }
            if (input != null) {
                input.close();
            }
        } catch (IOException e) {
            // I/O failures while copying are ignored.
        }
    }

    public StreamCopyTask(InputStream input, ParcelFileDescriptor parcelFileDescriptor) {
        this.input = input;
        this.output = parcelFileDescriptor;
    }
}
