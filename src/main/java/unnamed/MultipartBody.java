/*
 * Serializes an ordered list of parts as a multipart body: a boundary before each part, each
 * part's headers and body, then a closing boundary. Its own Content-Type header carries the
 * subtype and boundary, and as a MultipartPart it can itself be nested.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultipartBody implements MultipartPart {

    private final List parts;
    private final Map headers;
    private final String boundary;

    /**
     * The parts list is stored as given, not copied.
     */
    MultipartBody(MultipartType type, List parts, String boundary) {
        IoUtils.checkNotNull(type, "Multipart type must not be null.");
        this.parts = parts;
        this.headers = Collections.singletonMap("Content-Type", "multipart/" + type.subtype + "; boundary=" + boundary);
        this.boundary = boundary;
    }

    /**
     * Writes each header as UTF-8 name and value with fixed separator bytes, then one extra
     * two-byte sequence ending the header block before the body; keys and values must be Strings.
     */
    private static void writePart(OutputStream out, MultipartPart part) throws IOException {
        Map headers = part.getHeaders();
        if (headers != null) {
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                out.write(((String) entry.getKey()).getBytes("UTF-8"));
                out.write(58);
                out.write(32);
                out.write(((String) entry.getValue()).getBytes("UTF-8"));
                out.write(13);
                out.write(10);
            }
        }

        out.write(13);
        out.write(10);
        part.writeBody(out);
    }

    private static void writeBoundary(OutputStream out, byte boundary[], boolean firstBoundary, boolean lastBoundary) throws IOException {
        // The first boundary has no leading byte pair; the last ends with a second copy of its
        // marker pair instead of the trailing pair.
        if (!firstBoundary) {
            out.write(13);
            out.write(10);
        }
        out.write(45);
        out.write(45);
        out.write(boundary);
        if (lastBoundary) {
            out.write(45);
            out.write(45);
        } else {
            out.write(13);
            out.write(10);
        }
    }

    @Override
    public Map getHeaders() {
        return headers;
    }

    @Override
    public void writeBody(OutputStream out) throws IOException {
        // With two parts the output is boundary, part one, boundary, part two, closing boundary.
        byte boundary[] = this.boundary.getBytes("UTF-8");
        boolean first = true;
        for (MultipartPart part : (List<MultipartPart>) parts) {
            writeBoundary(out, boundary, first, false);
            writePart(out, part);
            first = false;
        }

        writeBoundary(out, boundary, false, true);
    }
}
