package unnamed;

import java.io.IOException;

/**
 * Integral number values of a JsonWriter.
 */
public interface JsonStreamWriter {
    JsonWriter value(long value) throws IOException;
}
