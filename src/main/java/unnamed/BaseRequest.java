/*
 * Builds cache request specs and decodes cached responses as JSON. createSpec builds the key from
 * the concrete class's simple name, the path and the id. It then lets the subclass's configure
 * adjust the builder before build. decode passes the entry to decodeResponse.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public abstract class BaseRequest implements CacheRequestFactory {
    @Override
    public Result createSpec(String path, String id) {
        ResultBuilder builder = new ResultBuilder();
        builder.setKey(CacheHelper.buildCacheKey(this.getClass().getSimpleName(), path, id));
        // configure runs after setKey, so any setKey call it makes replaces the key set just
        // above.
        this.configure(builder, path, id);
        Result result = builder.build();
        return result;
    }

    @Override
    public Object decode(CacheEntry entry) {
        return this.decodeResponse(entry);
    }

    public abstract void configure(ResultBuilder builder, String path, String id);

    public JsonWrapper decodeResponse(CacheEntry entry) {
        JsonWrapper json = JsonWrapper.create();
        // A null entry, or a decoding error that is caught, leaves the empty wrapper from
        // JsonWrapper.create as the result.
        if (entry != null) {
            try {
                json = JsonWrapper.parse(new String(entry.data, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return json;
    }
}
