/*
 * Multipart part that streams a file into the output through IoUtils.copy. It opens the file again
 * on every writeBody call and reuses one 4096-byte buffer for each copy.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

final class FileBody extends BaseBody {
    private final byte[] buffer = new byte[4096];
    private final File file;

    FileBody(Map headers, File file) {
        super(headers);
        this.file = file;
    }

    @Override
    public void writeBody(OutputStream out) throws IOException {
        InputStream in = null;

        try {
            in = new FileInputStream(this.file);
            IoUtils.copy(in, out, this.buffer);
        } finally {
            // The input is closed even when the copy throws, and an error while closing is
            // swallowed, so only the copy's own exception, if any, leaves the method.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }

        }

    }
}
