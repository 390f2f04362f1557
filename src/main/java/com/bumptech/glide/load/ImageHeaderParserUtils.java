/*
 * Runs a list of image header parsers in order over one source (a stream, a byte buffer or a
 * rewindable file descriptor) and returns the first definite orientation or image type. The
 * orientation entry points a and b wrap each parser call in an f_2 callback and hand it to the
 * loop c. The type entry points d, e and f do the same with g_2 and the loop g. Each callback puts
 * the source back after its parser, by resetting to a mark, restoring the buffer position or
 * rewinding the descriptor, so the next parser and the caller start from the same byte. A result
 * of -1 or UNKNOWN means no answer and moves the loop on.
 */
package com.bumptech.glide.load;

import stream.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import rewind.ParcelFileDescriptorRewinder;

import pool.ArrayPool;

/**
 * Utility classes for working with {@link ImageHeaderParser}s such as reading orientation or
 * type.
 */
public final class ImageHeaderParserUtils {

  /**
   * Returns -1 for a null stream without asking any parser. A stream that cannot mark is wrapped
   * in a RecyclableBufferedInputStream backed by the pool; that wrapper is only reset here, never
   * closed.
   */
  public static int a(
      List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return -1;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Mark the current position so that each parser can reset back to it.
    is.mark(5242880);
    // A final copy is needed because is may be reassigned above, and the anonymous callback can
    // only capture an effectively final variable.
    final InputStream markableIs = is;
    return c(
        parsers,
        new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(markableIs, byteArrayPool);
            } finally {
              // Reset the stream so that we don't modify it for the benefit of later parsers or
              // callers.
              markableIs.reset();
            }
          }
        });
  }

  /**
   * Each parser gets a new buffered FileInputStream over the freshly rewound descriptor. It is
   * closed in the finally block with close errors ignored, and the descriptor is then rewound
   * again so the next parser or reader starts at the beginning.
   */
  public static int b(
      List<ImageHeaderParser> parsers,
      ParcelFileDescriptorRewinder bufferedIs,
      ArrayPool byteArrayPool)
      throws IOException {
    return c(
        parsers,
        new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(bufferedIs.rewindAndGet().getFileDescriptor()),
                      byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Do nothing
                }
              }
              // Rewind the descriptor again for later readers.
              bufferedIs.rewindAndGet();
            }
          }
        });
  }

  /**
   * Asks the parsers in list order and returns the first result other than -1. For results -1, 6,
   * 3 it returns 6 and never calls the third parser. An empty list gives -1, and an IOException
   * from any parser stops the loop and propagates.
   */
  public static int c(List<ImageHeaderParser> parsers, f_2 parser) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      final ImageHeaderParser imageHeaderParser = parsers.get(i);
      int result = parser.a(imageHeaderParser);
      if (result != -1) {
        return result;
      }
    }

    return -1;
  }

  /**
   * Same marking and wrapping as the orientation stream path, but calls getType; a null stream
   * gives UNKNOWN without asking any parser.
   */
  public static ImageHeaderParser.ImageType d(
      List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Mark the current position so that each parser can reset back to it.
    is.mark(5242880);
    final InputStream markableIs = is;
    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(markableIs);
            } finally {
              // Reset the stream so that we don't modify it for the benefit of later parsers or
              // callers.
              markableIs.reset();
            }
          }
        });
  }

  /**
   * The buffer is handed to each parser as is; its position is restored after each parser.
   */
  public static ImageHeaderParser.ImageType e(
      List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    // Captured once before any parser runs, so the finally block returns every parser to the same
    // start position, even when that parser throws.
    final int startPosition = buffer.position();
    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(buffer);
            } finally {
              buffer.position(startPosition);
            }
          }
        });
  }

  public static ImageHeaderParser.ImageType f(
      List<ImageHeaderParser> parsers,
      ParcelFileDescriptorRewinder bufferedIs,
      ArrayPool byteArrayPool)
      throws IOException {
    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(bufferedIs.rewindAndGet().getFileDescriptor()),
                      byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Do nothing
                }
              }
              // Rewind the descriptor again for later readers.
              bufferedIs.rewindAndGet();
            }
          }
        });
  }

  /**
   * Same first-answer loop as c, using UNKNOWN as the no-answer value; an empty list returns
   * UNKNOWN.
   */
  public static ImageHeaderParser.ImageType g(
      List<ImageHeaderParser> parsers, g_2 parser) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      final ImageHeaderParser imageHeaderParser = parsers.get(i);
      ImageHeaderParser.ImageType result = parser.a(imageHeaderParser);
      if (result != ImageHeaderParser.ImageType.UNKNOWN) {
        return result;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Callback shape used by c: it runs one parser against a source the caller has prepared and
   * returns an orientation, or -1 for no answer.
   */
  public interface f_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  public interface g_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }
}
