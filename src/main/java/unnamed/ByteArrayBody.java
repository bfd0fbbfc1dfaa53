/*
 * Multipart part whose body is a byte array, written to the output in one write call.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

final class ByteArrayBody extends BaseBody {
    private final byte[] data;

    ByteArrayBody(Map headers, byte[] data) {
        super(headers);
        this.data = data;
    }

    @Override
    public void writeBody(OutputStream out) throws IOException {
        out.write(this.data);
    }
}
