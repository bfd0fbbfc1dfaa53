/*
 * Collects parts and a subtype, then builds a MultipartBody; MIXED is the default subtype.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartBuilder {

    private final List parts = new ArrayList();
    private MultipartType type;
    private final String boundary;

    public MultipartBuilder() {
        // A random UUID string serves as boundary so it is unlikely to appear inside part data.
        this(UUID.randomUUID().toString());
    }

    public MultipartBuilder(String boundary) {
        type = MultipartType.MIXED;
        this.boundary = boundary;
    }

    public MultipartBody build() {
        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        } else {
            // The same list goes to the body, so parts added after build also appear in it.
            return new MultipartBody(type, parts, boundary);
        }
    }

    public MultipartBuilder setType(MultipartType type) {
        IoUtils.checkNotNull(type, "Type must not be null.");
        this.type = type;
        return this;
    }

    public MultipartBuilder addPart(MultipartPart part) {
        IoUtils.checkNotNull(part, "Part must not be null.");
        parts.add(part);
        return this;
    }
}
