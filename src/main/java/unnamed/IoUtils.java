/*
 * Static helpers for streams and argument checks: a buffered copy loop used by the file and stream
 * parts, a quiet close, and checks that throw IllegalStateException with the given message.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class IoUtils {
    static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        // Loops until read returns -1 and writes only the count just read, so a short last read
        // writes no leftover bytes from the buffer. Neither stream is closed here.
        while (true) {
            int read = in.read(buffer);
            if (read == -1) {
                break;
            }
            out.write(buffer, 0, read);
        }
    }

    /**
     * Closes without throwing; a null or an error on close is ignored.
     */
    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    static void checkNotNull(Object value, String error) {
        if (value == null) {
            throw new IllegalStateException(error);
        }
    }

    /**
     * Null fails in checkNotNull first. The trim makes whitespace-only text fail too, e.g. "  "
     * throws.
     */
    static void checkNotEmpty(String value, String error) {
        checkNotNull(value, error);
        if ("".equals(value.trim())) {
            throw new IllegalStateException(error);
        }
    }

    /**
     * Inverse of checkNotNull: it passes only when the value is null.
     */
    static void checkNull(Object value, String error) {
        if (value != null) {
            throw new IllegalStateException(error);
        }
    }
}
