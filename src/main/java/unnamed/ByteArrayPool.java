/*
 * Keeps returned byte arrays in two lists over the same buffers: one in return order for eviction,
 * and one sorted by length for lookup. currentSize tracks the total bytes held. getBuf takes the
 * first buffer in size order that is long enough, or allocates a new one. returnBuf inserts the
 * buffer, then evicts from the oldest end until the total fits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Recycles byte buffers for reading response bodies, up to sizeLimit bytes held in all. The
 * smallest held buffer that is large enough is handed out; the oldest are dropped first.
 */
public class ByteArrayPool {
    private final List<byte[]> buffersByLastUse = new LinkedList<byte[]>();
    private final List<byte[]> buffersBySize = new ArrayList<byte[]>(64);
    private int currentSize = 0;
    private final int sizeLimit;

    private static final Comparator<byte[]> BUF_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
    };

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < buffersBySize.size(); i++) {
            byte[] buf = buffersBySize.get(i);
            // The list is sorted ascending, so the first match is the smallest fit. For example,
            // held lengths 512, 2048 and 4096 with len 1000 hand out the 2048 buffer, which is
            // longer than asked.
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffersBySize.remove(i);
                buffersByLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        buffersByLastUse.add(buf);
        int pos = Collections.binarySearch(buffersBySize, buf, BUF_COMPARATOR);
        if (pos < 0) {
            // binarySearch returns -(insertion point) - 1 when no equal length is held, and this
            // turns it back into the insertion point.
            pos = -pos - 1;
        }
        buffersBySize.add(pos, buf);
        currentSize += buf.length;
        while (currentSize > sizeLimit) {
            byte[] oldest = buffersByLastUse.remove(0);
            buffersBySize.remove(oldest);
            currentSize -= oldest.length;
        }
    }
}
