/*
 * Created reflectively by CacheHelper, so implementations need an accessible no-argument
 * constructor.
 */
package unnamed;

public interface CacheRequestFactory {

    Result createSpec(String key, String desc1);

    Object decode(CacheEntry entry);
}
