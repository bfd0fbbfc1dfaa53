/*
 * Sends device info to /stat/init/ with id "0". submitStat serializes the tracker's DeviceInfo to
 * JSON with a JsonWriter and sends the text as the only "data" parameter of a cached string
 * request queued on CachedHttp. getStatInit reads the cached response back. configure gives that
 * path status 1 and suffix /stat/init.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public class StatInitRequest extends BaseRequest {
    public static JsonWrapper getStatInit() {
        return (JsonWrapper)CacheHelper.loadCachedObject(StatInitRequest.class, "/stat/init/", "0");
    }

    public static void submitStat(ResponseListener listener, ErrorListener errorListener) {
        Result spec = CacheHelper.createRequestSpec(StatInitRequest.class, "/stat/init/", "0");
        CacheableStringRequest request = new CacheableStringRequest(spec, listener, errorListener);
        StringWriter writer = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(writer);
        DeviceInfo info = LocationTracker.getInstance().getLocationInfo();
        // prepare runs on the info before it is written, so the JSON reflects its result.
        info.prepare();

        try {
            jsonWriter.write(info);
            jsonWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // If writing throws, the request is still sent, and "data" holds whatever text reached
            // the StringWriter before the failure.
            IoUtils.closeQuietly(jsonWriter);
        }

        request.addParam("data", writer.toString());
        CachedHttp.add(request);
    }

    @Override
    public void configure(ResultBuilder builder, String path, String id) {
        if (path.equals("/stat/init/")) {
            // The suffix leaves out the trailing slash of the path checked above.
            builder.setPrefix("/stat/init");
            builder.setStatus(1);
        }

    }
}
