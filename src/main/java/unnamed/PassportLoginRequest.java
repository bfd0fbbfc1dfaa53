/*
 * Login request on the /passport/login path with id "0". login builds a cached string request
 * carrying the email and password, adds the captcha and token only when a captcha is given, and
 * queues it with CachedHttp. getLogin and clearLogin read and remove the cached response under the
 * same class, path and id. configure gives that path status 1 and sets the path as the key suffix.
 */
package unnamed;

import android.text.TextUtils;

public class PassportLoginRequest extends BaseRequest {
    public static JsonWrapper getLogin() {
        return (JsonWrapper) CacheHelper.loadCachedObject(PassportLoginRequest.class, "/passport/login", "0");
    }

    public static void login(String email, String password, String captcha, String token, ResponseListener listener, ErrorListener errorListener) {
        Result spec = CacheHelper.createRequestSpec(PassportLoginRequest.class, "/passport/login", "0");
        CacheableStringRequest request = new CacheableStringRequest(spec, listener, errorListener);
        request.addParam("email", email);
        request.addParam("password", password);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves out both captcha and
        // _t.
        if (!TextUtils.isEmpty(captcha)) {
            request.addParam("captcha", captcha);
            request.addParam("_t", token);
        }

        CachedHttp.add(request);
    }

    public static void clearLogin() {
        CacheHelper.removeCachedObject(PassportLoginRequest.class, "/passport/login", "0");
    }

    @Override
    public void configure(ResultBuilder builder, String path, String id) {
        // Any other path keeps the builder's defaults: status 0 and an empty suffix.
        if (path.equals("/passport/login")) {
            builder.setPrefix("/passport/login");
            builder.setStatus(1);
        }

    }
}
