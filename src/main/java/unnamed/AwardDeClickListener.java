/*
 * Does the same as the award listener for ProductDetailDeActivity: records "productactivityaward",
 * then opens the given URL in WebViewActivity as page 13. The context for both comes from the host
 * activity lookup, while the launch goes through the held activity itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

public class AwardDeClickListener implements View.OnClickListener {

    final ProductDetailDeActivity activity;
    final String url;

    public AwardDeClickListener(ProductDetailDeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(ProductDetailDeActivity.getHostActivity(activity), "productactivityaward");
        Intent intent = new Intent(ProductDetailDeActivity.getHostActivity(activity), WebViewActivity.class);
        intent.putExtra("page", 13);
        intent.putExtra("url", url);
        intent.putExtra("title", "活动奖励");
        // The intent is built against the host activity, but this activity instance starts it.
        activity.startActivity(intent);
    }
}
