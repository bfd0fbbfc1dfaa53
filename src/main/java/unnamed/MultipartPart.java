/*
 * One multipart section: headers written first, then its body streamed to the output.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public interface MultipartPart {

    public abstract Map getHeaders();

    public abstract void writeBody(OutputStream outputstream) throws IOException;
}
