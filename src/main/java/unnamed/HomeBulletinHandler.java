/*
 * Shows the server bulletin in the fragment's bottom bar when the reply has a real message, and
 * hides the bar otherwise or on failure. Showing it also schedules the fragment's auto-scroll task
 * for ten seconds later.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.HomeFragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * <Pre>
 *   处理服务器返回的通知值
 * </Pre>
 *
 */
public class HomeBulletinHandler extends JsonHttpResponseHandler {

    final HomeFragment homeFragment;

    public HomeBulletinHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        String bulletins = response.optString("bulletin");
        // A missing key gives an empty string from optString, so both an absent bulletin and the
        // "NO_BULLETIN" marker hide the bar.
        if (!"".equals(bulletins) && !"NO_BULLETIN".equals(bulletins)) {
            // 有新的消息显示
            homeFragment.bottomText.setText(bulletins);// 通知值
            // The bar is made visible before the delayed task is posted to the fragment's
            // auto-scroll handler.
            homeFragment.bottomLayout.setVisibility(View.VISIBLE);
            // 10秒之后执行延时任务
            HomeFragment.getAutoScrollHandler(homeFragment).postDelayed(HomeFragment.getAutoScrollTask(homeFragment), 10000);
        } else {
            homeFragment.bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        homeFragment.bottomLayout.setVisibility(View.GONE);
    }

}
