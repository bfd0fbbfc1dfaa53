/*
 * Byte-array output stream whose buffers are borrowed from, and handed back to, a ByteArrayPool.
 * It starts with a pooled buffer of at least 256 bytes. Before each write it swaps in a larger
 * pooled buffer if needed, and close returns the current buffer to the pool.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    private final ByteArrayPool pool;


    public PooledByteArrayOutputStream(ByteArrayPool bytearraypool, int i) {
        pool = bytearraypool;
        buf = pool.getBuf(Math.max(i, 256));
    }

    /**
     * When the write would overflow, it asks for twice the needed size, copies the bytes written
     * so far and returns the old buffer. Example: count 200 in a 256-byte buffer plus a 100-byte
     * write needs 300, so it requests 600.
     */
    private void ensureCapacity(int i) {
        if (count + i > buf.length) {
            byte abyte0[] = pool.getBuf(2 * (count + i));
            System.arraycopy(buf, 0, abyte0, 0, count);
            pool.returnBuf(buf);
            buf = abyte0;
        }
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        // The field is cleared so the stream no longer holds the buffer it has given back.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    @Override
    public synchronized void write(int i) {
        ensureCapacity(1);
        super.write(i);
    }

    @Override
    public synchronized void write(byte abyte0[], int i, int j) {
        ensureCapacity(j);
        super.write(abyte0, i, j);
    }
}
