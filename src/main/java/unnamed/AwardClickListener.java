/*
 * Tapping the activity-award entry records the analytics event "productactivityaward". It then
 * opens the award URL in WebViewActivity as page 13 under a fixed title. The context comes from
 * ProductDetailActivity's static getter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

public final class AwardClickListener implements View.OnClickListener {

    final String url;

    public AwardClickListener(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The analytics event is sent before the intent is built, so the tap is counted even if
        // the web page fails to open.
        MobclickAgent.onEvent(ProductDetailActivity.getContext(), "productactivityaward");
        Intent intent = new Intent(ProductDetailActivity.getContext(), WebViewActivity.class);
        intent.putExtra("page", 13);
        intent.putExtra("url", url);
        intent.putExtra("title", "活动奖励");
        ProductDetailActivity.getContext().startActivity(intent);
    }
}
