package unnamed;

/**
 * Callback that receives one key and value pair per setHeader call.
 */
public interface ValueListener {
    void setHeader(String key, String value);
}
