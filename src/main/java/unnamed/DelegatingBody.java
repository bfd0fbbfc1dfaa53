/*
 * Multipart part that pairs its own headers with another part's body; writing is forwarded to the
 * wrapped part.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

final class DelegatingBody extends BaseBody {
    private final MultipartPart body;

    protected DelegatingBody(Map headers, MultipartPart body) {
        super(headers);
        this.body = body;
    }

    @Override
    public void writeBody(OutputStream out) throws IOException {
        this.body.writeBody(out);
    }
}
