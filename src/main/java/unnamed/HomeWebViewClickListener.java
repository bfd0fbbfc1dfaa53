/*
 * Opens WebViewActivity with page extra 20 and no url extra, unlike the banner listener, which
 * passes page 13 together with a url; how page 20 is handled is decided in that activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.fragments.HomeFragment;

/**
 * <Pre>
 *   打开网页页面的点击监听
 * </Pre>
 */
public class HomeWebViewClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    public HomeWebViewClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        Intent webIntent = new Intent(HomeFragment.getHostActivity(homeFragment),
                WebViewActivity.class);
        webIntent.putExtra("page", 20);
        homeFragment.startActivity(webIntent);
    }

}
