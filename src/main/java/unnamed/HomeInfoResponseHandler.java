/*
 * Binds the home page reply to the fragment. Pull-refresh is finished first. A non-empty user_code
 * replaces the stored code. The "map" object becomes the static HomeFragment.productInfo, which
 * the purchase handlers later serialise. A non-empty map is bound together with status_code, while
 * an empty map disables the buy button with a coming-soon label. Parse errors log the reply, show
 * the notice dialog and disable buying; network failures disable buying and toast.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.fragments.HomeFragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <Pre>
 *   载入首页数据并绑定
 * </Pre>
 *
 */
public class HomeInfoResponseHandler extends JsonHttpResponseHandler {

    final HomeFragment homeFragment;

    public HomeInfoResponseHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        // Called before parsing so the refresh indicator stops whatever branch follows.
        HomeFragment.getRefreshView(homeFragment).finishRefresh(false);
        try {
            // 动态获取UserCode
            if (response.optString("user_code") != null && !"".equals(response.optString("user_code"))) {
                // The stored code is replaced only when user_code is present and non-empty;
                // otherwise the previous value stays.
                homeFragment.setUserCode(response.optString("user_code"));
            }
            // getInt throws when status_code is absent, skipping straight to the catch before
            // productInfo is touched.
            int resultCode = response.getInt("status_code");
            // Assigned before the length check, so even an empty map replaces the previously shown
            // product.
            HomeFragment.productInfo = response.getJSONObject("map");
            if (HomeFragment.productInfo.length() > 0) {
                HomeFragment.bindHomeData(homeFragment, HomeFragment.productInfo, resultCode);
            } else {
                homeFragment.buyButton.setText("敬请期待");
                homeFragment.buyButton.setEnabled(false);
                CommonUtil.getToast("首页暂无产品可买，敬请期待", HomeFragment.getHostActivity(homeFragment));
            }
        } catch (JSONException e) {
            HomeFragment.getRefreshView(homeFragment).finishRefresh(false);
            HomeFragment.getLogger(homeFragment).e("服务器出现错误，请稍后重试:" + response.toString());
            e.printStackTrace();
            // The text is set before the dialog is shown so the dialog opens with the error
            // message.
            HomeFragment.getNoticeText(homeFragment).setText("抱歉，服务器出现错误，请稍后重试");
            // 显示对话框
            HomeFragment.getNoticeDialog(homeFragment).show();
            homeFragment.buyButton.setEnabled(false);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        HomeFragment.getRefreshView(homeFragment).finishRefresh(false);
        homeFragment.buyButton.setEnabled(false);
        CommonUtil.getToast(HomeFragment.getHostActivity(homeFragment).getString(R.string.server_error),
                 HomeFragment.getHostActivity(homeFragment));
    }
}
