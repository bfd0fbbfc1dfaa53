/*
 * Stores CacheEntry records as binary files in one directory and reads them back. put writes a
 * magic number, the key, an optional etag, four longs, the header map and the body, then prunes
 * the directory. get reads the fields in the same order and rejects any file whose magic number or
 * stored key does not match. All public methods are synchronized on the instance. File names come
 * from hashes, so two keys can map to one file; the key stored inside the file tells them apart
 * when reading.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache of replies, one file per key under rootDirectory. When a put takes the folder past
 * maxCacheSizeInBytes, the least recently written files are deleted first.
 */
public class DiskBasedCache {
    /**
     * Written first in every file; get treats a file that starts with any other value as holding
     * no entry.
     */
    private static final int CACHE_MAGIC = 0x20150306;
    private final File rootDirectory;
    private final int maxCacheSizeInBytes;

    public DiskBasedCache(File rootDirectory, int maxCacheSizeInBytes) {
        this.rootDirectory = rootDirectory;
        this.maxCacheSizeInBytes = maxCacheSizeInBytes;
    }

    /**
     * Null when nothing is stored under the key, or when its file cannot be read.
     */
    public synchronized CacheEntry get(String key) {
        File file = getFileForKey(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            // A different stored key means another key hashed to the same file name; null is
            // returned, but that file is left in place.
            if (in.readInt() != CACHE_MAGIC || !key.equals(in.readUTF())) {
                return null;
            }
            CacheEntry entry = new CacheEntry();
            // A leading boolean says whether an etag follows, matching the order put writes.
            entry.etag = in.readBoolean() ? in.readUTF() : null;
            entry.serverDate = in.readLong();
            entry.lastModified = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            int headerCount = in.readInt();
            Map<String, String> headers = new HashMap<String, String>();
            for (int i = 0; i < headerCount; i++) {
                headers.put(in.readUTF(), in.readUTF());
            }
            entry.responseHeaders = headers;
            // The length prefix sizes the array, and readFully throws EOFException if the file is
            // shorter, which lands in the catch below.
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            VolleyLog.d("%s: %s", file.getAbsolutePath(), e.toString());
            // A truncated or unreadable file is deleted, so later gets for this key miss instead
            // of failing again.
            remove(key);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public synchronized void put(String key, CacheEntry entry) {
        rootDirectory.mkdirs();
        File file = getFileForKey(key);
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            out.writeInt(CACHE_MAGIC);
            out.writeUTF(key);
            out.writeBoolean(entry.etag != null);
            if (entry.etag != null) {
                out.writeUTF(entry.etag);
            }
            out.writeLong(entry.serverDate);
            out.writeLong(entry.lastModified);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            Map headers = entry.responseHeaders;
            // A null header map is stored as a count of 0, so get returns an empty map for it.
            out.writeInt(headers == null ? 0 : headers.size());
            if (headers != null) {
                for (Object name : headers.keySet()) {
                    out.writeUTF(String.valueOf(name));
                    out.writeUTF(String.valueOf(headers.get(name)));
                }
            }
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            VolleyLog.d("could not write %s", file.getAbsolutePath());
            // A partly written file is removed; pruning still runs afterwards.
            file.delete();
        } finally {
            IoUtils.closeQuietly(out);
        }
        pruneIfNeeded();
    }

    public synchronized void remove(String key) {
        getFileForKey(key).delete();
    }

    private void pruneIfNeeded() {
        File[] files = rootDirectory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= maxCacheSizeInBytes) {
            return;
        }
        // Sorts by last-modified time, oldest first, so the files written least recently are
        // deleted first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                return Long.compare(lhs.lastModified(), rhs.lastModified());
            }
        });
        for (File file : files) {
            // Deletion stops once the total is at or under 90% of the limit; for example, with a
            // 1000-byte limit and 1200 bytes stored, files are removed until at most 900 bytes
            // remain.
            if (total <= maxCacheSizeInBytes * 0.9f) {
                break;
            }
            total -= file.length();
            file.delete();
        }
    }

    private File getFileForKey(String key) {
        // Each half of the key is hashed separately and the two decimal hashCodes are joined; for
        // example, a 5-character key splits into its first 2 and last 3 characters.
        int half = key.length() / 2;
        String name = String.valueOf(key.substring(0, half).hashCode()) + String.valueOf(key.substring(half).hashCode());
        return new File(rootDirectory, name);
    }
}
