/*
 * Keeps a lazily created, process-wide map of string keys to string values; ReportData.collect
 * wraps the map as the issue's user data.
 */
package unnamed;

import java.util.HashMap;

public class KeyValueStore {
  private static KeyValueStore instance;
  private HashMap map = new HashMap();

  private KeyValueStore() {

  }

  synchronized public static KeyValueStore getInstance() {
    if (instance == null) {
      instance = new KeyValueStore();
    }
    return instance;
  }

  /**
   * put and remove print any exception instead of throwing it.
   */
  public static void remove(String key) {
    try {
      getInstance().map.remove(key);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public static void put(String key, String value) {
    try {
      getInstance().map.put(key, value);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public static void clear() {
    getInstance().map.clear();
  }

  /**
   * Returns the live map, so changes made through it change the store.
   */
  public static HashMap getMap() {
    return getInstance().map;
  }
}
