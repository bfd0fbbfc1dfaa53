/*
 * Holds one millisecond duration that AppInfo writes and reads as a duration key inside its own
 * JSON object.
 */
package unnamed;

import java.io.IOException;

public class DurationInfo {
    private long duration = 0L;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void writeTo(JsonWriter out) throws IOException {
        ((JsonStreamWriter) out.name("duration")).value(this.duration);
    }

    public void readFrom(JsonWrapper json) {
        this.duration = json.getLong("duration");
    }
}
