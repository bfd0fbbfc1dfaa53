/*
 * Handles a click on a home banner whose view tag is a JSONObject. It first copies the banner's
 * description, image and title into AppConfig share fields, falling back to fixed defaults when a
 * field is empty. It then records an analytics event keyed by wap_url and stores both URLs in
 * AppConfig. Routing follows: when need_login is 1 and the user is not logged in, the phone number
 * screen opens for a result with request code 1. Otherwise wap_url opens in WebViewActivity with
 * user and market ids appended, or browser_url opens in an external viewer. Both URLs need more
 * than five characters, and when neither has that, nothing opens.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.fragments.HomeFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * <Pre>
 *   BANNER的点击监听
 * </Pre>
 *
 */
public class HomeBannerClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    public HomeBannerClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View bannerView) {
        // Created up front but only started in the logged-out branch below.
        Intent loadingIntent = new Intent(HomeFragment.getHostActivity(homeFragment),
                PhoneNumberActivity.class);
        SharedPreferences userDataSettings = HomeFragment.getHostActivity(homeFragment)
                .getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        // Missing preferences default to false and 0, and either one makes the user count as
        // logged out.
        boolean isLogin = userDataSettings.getBoolean("USER_IS_LOGIN", false);
        int userId = userDataSettings.getInt("USER_ID", 0);
        // The tag must be the banner's JSONObject; optString yields an empty string for absent
        // keys, so missing fields take the fallbacks below.
        JSONObject bannerInfo = (JSONObject) bannerView.getTag();
        String wapUrl = bannerInfo.optString("wap_url");
        String browser_url = bannerInfo.optString("browser_url");
        // optInt gives 0 for a missing key, so banners without need_login never require login.
        int needLogin = bannerInfo.optInt("need_login");
        if ("".equals(bannerInfo.optString("banner_desc")) && bannerInfo.optString("banner_desc") != null) {
            AppConfig.shareTitle = "来自示例应用分享";
        } else {
            AppConfig.shareTitle = bannerInfo.optString("banner_desc");
        }
        if ("".equals(bannerInfo.optString("banner_img")) && bannerInfo.optString("banner_img") != null) {
            AppConfig.shareIconUrl = "http://download.example/2014/other/1020.143921.ic_launcher.png";
        } else {
            AppConfig.shareIconUrl = bannerInfo.optString("banner_img");
        }
        if ("".equals(bannerInfo.optString("banner_title")) && bannerInfo.optString("banner_title") != null) {
            AppConfig.latestNewsTitle = "最新资讯";
        } else {
            AppConfig.latestNewsTitle = bannerInfo.optString("banner_title");
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("banner标签ID", wapUrl);
        MobclickAgent.onEvent(HomeFragment.getHostActivity(homeFragment), "bannerclick",map);
        // These globals are written on every click, even when no page ends up opening.
        AppConfig.defaultText = wapUrl;
        AppConfig.defaultTitle = browser_url;
        // The login gate applies only when need_login is exactly 1; any other value opens the page
        // directly.
        if (needLogin == 1) {
            // 需要登录的状态
            if (!isLogin || userId == 0) {
                // 跳转到登录界面
                homeFragment.startActivityForResult(loadingIntent, 1);
            } else {
                // URLs of five characters or fewer are skipped; for example wap_url "abc" falls
                // through to browser_url.
                if (wapUrl != null && wapUrl.length() > 5) {
                    // 跳转的到用活动
                    Intent webIntent = new Intent(
                            HomeFragment.getHostActivity(homeFragment),
                            WebViewActivity.class);
                    webIntent.putExtra("page", 13);
                    // wapUrl is kept as is and the formatted query is appended; with user 42 and
                    // market 3 it ends in "?user_id=42&app_market_id=3".
                    String path = wapUrl + String.format("?user_id=%d&app_market_id=%d",
                            userId, AppConfig.getAppMarketId());
                    webIntent.putExtra("url", path);
                    homeFragment.startActivity(webIntent);
                } else if (browser_url != null && browser_url.length() > 5) {
                    // ACTION_VIEW lets the system choose which installed app handles the URL.
                    Uri uri = Uri.parse(browser_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    homeFragment.startActivity(intent);
                }
            }
        } else {
            // Same routing as the logged-in path, but userId may be 0 here, so the appended query
            // then carries user_id=0.
            if (wapUrl != null && wapUrl.length() > 5) {
                // 跳转的到用活动
                Intent webIntent = new Intent(
                        HomeFragment.getHostActivity(homeFragment),
                        WebViewActivity.class);
                webIntent.putExtra("page", 13);
                String path = wapUrl + String.format("?user_id=%d&app_market_id=%d"
                        , userId, AppConfig.getAppMarketId());
                webIntent.putExtra("url", path);
                homeFragment.startActivity(webIntent);
            } else if (browser_url != null && browser_url.length() > 5) {
                Uri uri = Uri.parse(browser_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                homeFragment.startActivity(intent);
            }
        }
    }

}
