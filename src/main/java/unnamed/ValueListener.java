package unnamed;

/**
 * Callback that receives one key and value pair per call.
 */
public interface ValueListener {
    void onValue(String key, String value);
}
