package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Multipart part that copies a supplied InputStream into the output with a 4096-byte buffer. It
 * reads from the stream's current position and does not close the stream.
 */
final class StreamBody extends BaseBody {
    private final byte[] buffer = new byte[4096];
    private final InputStream stream;

    StreamBody(Map headers, InputStream stream) {
        super(headers);
        this.stream = stream;
    }

    @Override
    public void writeBody(OutputStream out) throws IOException {
        IoUtils.copy(this.stream, out, this.buffer);
    }
}
