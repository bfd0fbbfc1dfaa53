/*
 * Collects headers and a single body, then build turns a file into a FileBody or the text into a
 * ByteArrayBody of its UTF-8 bytes. Each setBody checks only the other kind of body with IoUtils,
 * so setting the same kind twice just replaces the earlier value.
 */
package unnamed;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one part of a multipart body: its Content-Disposition and Content-Type headers and a
 * body that is either a file or a UTF-8 text.
 */
public class PartBuilder {
    /**
     * Headers keep insertion order; setting the same header again replaces its value but keeps its
     * first position.
     */
    private final Map headers = new LinkedHashMap();
    private File bodyFile;
    private String bodyText;

    public PartBuilder setContentDisposition(String disposition) {
        headers.put("Content-Disposition", disposition);
        return this;
    }

    public PartBuilder setContentType(String contentType) {
        headers.put("Content-Type", contentType);
        return this;
    }

    public PartBuilder setBody(File file) {
        IoUtils.checkNull(bodyText, "Only one body per part.");
        this.bodyFile = file;
        return this;
    }

    public PartBuilder setBody(String text) {
        IoUtils.checkNull(bodyFile, "Only one body per part.");
        this.bodyText = text;
        return this;
    }

    public MultipartPart build() {
        // A file is checked first, so the text path runs only when no file was set.
        if (bodyFile != null) {
            return new FileBody(headers, bodyFile);
        }
        IoUtils.checkNotNull(bodyText, "Part has no body.");
        try {
            // Non-ASCII text grows here; for example "é" becomes two bytes. Every Java platform
            // must support UTF-8, so the catch below only satisfies the checked exception.
            return new ByteArrayBody(headers, bodyText.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
