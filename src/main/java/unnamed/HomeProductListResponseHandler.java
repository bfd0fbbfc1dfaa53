/*
 * Handles the reply that supplies banners for the product page. When status_code is 10000, the raw
 * "array" text is stored on the fragment through setUserCodeValue. The value read back by
 * getUserCode is then passed to bindBanners. Other codes and parse errors only log the whole
 * reply, and network failures are ignored.
 */
package unnamed;

import com.ixvovan.market.fragments.HomeFragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <Pre>
 *   处理插入在产品页面的BANNER数据
 * </Pre>
 *
 */
public class HomeProductListResponseHandler extends JsonHttpResponseHandler {

    final HomeFragment homeFragment;

    public HomeProductListResponseHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        try {
            // getInt throws when status_code is missing, which is caught and logged like a bad
            // code.
            int code = response.getInt("status_code");
            if (code == 10000) {
                // optString gives an empty string for a missing array, which is still stored and
                // bound.
                HomeFragment.setUserCodeValue(homeFragment, response.optString("array"));
                HomeFragment.bindBanners(homeFragment, HomeFragment.getUserCode(homeFragment));
            } else {
                HomeFragment.getLogger(homeFragment).e("服务器出现错误，请稍后重试:" + response.toString());
            }
        } catch (JSONException e) {
            HomeFragment.getLogger(homeFragment).e("服务器出现错误，请稍后重试:" + response.toString());
            e.printStackTrace();
        }
    }

    /**
     * Nothing is done on failure, so whatever banners were bound before stay on screen.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
    }

}
