package unnamed;

import java.io.IOException;

/**
 * Number values of a JsonWriter, integral or not.
 */
public interface JsonNumberWriter extends JsonStreamWriter {
    JsonWriter value(double value) throws IOException;
}
