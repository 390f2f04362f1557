/*
 * Renders a byte sequence as C-style escaped text, one byte at a time, through a ByteSource view
 * of the input.
 */
package app.ads2;

public final class ByteEscaper {
    public static String escape(com.google.android.gms.internal.ads.cr_2 bytes) {
        ByteSource ds = new ByteSourceAdapter(bytes);
        // Output has at least one character per byte, so the input size is a lower bound for the
        // capacity.
        StringBuilder builder = new StringBuilder(ds.size());
        for (int i = 0; i < ds.size(); i++) {
            byte b = ds.byteAt(i);
            switch (b) {
                case '\007':
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\013':
                    builder.append("\\v");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                default:
                    // Printable ASCII from space (32) to tilde (126) passes through unchanged, and
                    // any byte not matched above falls through to octal.
                    if (b >= 32 && b <= 126) {
                        builder.append((char)b);
                        break;
                    }
                    // non-printable bytes become three-digit octal escapes
                    builder.append('\\');
                    // Bytes are signed, so negative values sign-extend, but the masks keep only
                    // the bits each digit needs: -1 (0xFF) gives the digits 3, 7, 7 and so \377,
                    // and 27 gives \033.
                    builder.append((char)((b >>> 6 & 0x3) + 48));
                    builder.append((char)((b >>> 3 & 0x7) + 48));
                    builder.append((char)((b & 0x7) + 48));
                    break;
            }
        }
        return builder.toString();
    }
}
