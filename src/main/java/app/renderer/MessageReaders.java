/*
 * Reads one primitive value from an InputStream by pulling bytes one at a time into a ByteBuffer
 * sized to the type, then decoding them in the host's native byte order. Every reader returns a
 * boxed value, or null when the stream ends early or a read throws, so callers must check for null
 * before unboxing.
 */
package app.renderer;

import com.weather.pangea.renderer.v2.MessageParser;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MessageReaders {

  public static Byte readByte(MessageParser parser, InputStream stream) {
    ByteBuffer buffer = ByteBuffer.allocate(Byte.BYTES);
    // Native order makes the result depend on the host: for readInt the bytes 01 00 00 00 decode
    // to 1 on a little-endian host and to 16777216 on a big-endian one.
    buffer.order(ByteOrder.nativeOrder());

    while (buffer.remaining() != 0) {
      try {
        int value = stream.read();
        // read returns -1 at end of stream, and any bytes already gathered are dropped, so a
        // stream holding only three bytes gives null from readInt.
        if (value == -1) {
          return null;
        }
        // read returns 0 to 255 and the cast keeps the low eight bits, so 255 is stored as byte
        // -1.
        buffer.put((byte) value);
      } catch (Exception e) {
        e.getStackTrace();
        return null;
      }
    }

    ((Buffer) buffer).rewind();
    // The rewind moves the position back to zero so the get decodes from the first byte put into
    // the now full buffer.
    return buffer.get();
  }

  public static Double readDouble(MessageParser parser, InputStream stream) {
    ByteBuffer buffer = ByteBuffer.allocate(Double.BYTES);
    buffer.order(ByteOrder.nativeOrder());

    while (buffer.remaining() != 0) {
      try {
        int value = stream.read();
        if (value == -1) {
          return null;
        }
        buffer.put((byte) value);
      } catch (Exception e) {
        e.getStackTrace();
        return null;
      }
    }

    ((Buffer) buffer).rewind();
    return buffer.getDouble();
  }

  public static Float readFloat(MessageParser parser, InputStream stream) {
    ByteBuffer buffer = ByteBuffer.allocate(Float.BYTES);
    buffer.order(ByteOrder.nativeOrder());

    while (buffer.remaining() != 0) {
      try {
        int value = stream.read();
        if (value == -1) {
          return null;
        }
        buffer.put((byte) value);
      } catch (Exception e) {
        e.getStackTrace();
        return null;
      }
    }

    ((Buffer) buffer).rewind();
    return buffer.getFloat();
  }

  public static Integer readInt(MessageParser parser, InputStream stream) {
    ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
    buffer.order(ByteOrder.nativeOrder());

    while (buffer.remaining() != 0) {
      try {
        int value = stream.read();
        if (value == -1) {
          return null;
        }
        buffer.put((byte) value);
      } catch (Exception e) {
        e.getStackTrace();
        return null;
      }
    }

    ((Buffer) buffer).rewind();
    return buffer.getInt();
  }

  public static Long readLong(MessageParser parser, InputStream stream) {
    ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
    buffer.order(ByteOrder.nativeOrder());

    while (buffer.remaining() != 0) {
      try {
        int value = stream.read();
        if (value == -1) {
          return null;
        }
        buffer.put((byte) value);
      } catch (Exception e) {
        e.getStackTrace();
        return null;
      }
    }

    ((Buffer) buffer).rewind();
    return buffer.getLong();
  }

  public static Short readShort(MessageParser parser, InputStream stream) {
    ByteBuffer buffer = ByteBuffer.allocate(Short.BYTES);
    buffer.order(ByteOrder.nativeOrder());

    while (buffer.remaining() != 0) {
      try {
        int value = stream.read();
        if (value == -1) {
          return null;
        }
        buffer.put((byte) value);
      } catch (Exception e) {
        e.getStackTrace();
        return null;
      }
    }

    ((Buffer) buffer).rewind();
    return buffer.getShort();
  }
}
