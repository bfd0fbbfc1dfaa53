package unnamed;

import java.io.IOException;

/**
 * An object that writes itself as one JSON value (usually an object) to a JsonWriter.
 */
public interface JsonSerializable {
    void writeJson(JsonWriter writer) throws IOException;
}
