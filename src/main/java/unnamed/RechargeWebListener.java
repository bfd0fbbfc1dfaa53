/*
 * Click listener that opens WebViewActivity with page extra 34. Unlike the purchase-result web
 * link, it leaves the recharge screen open beneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.RechargeMoneyActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class RechargeWebListener implements View.OnClickListener {
    final RechargeMoneyActivity activity;

    public RechargeWebListener(RechargeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(RechargeMoneyActivity.getContext(this.activity), WebViewActivity.class);
        intent.putExtra("page", 34);
        this.activity.startActivity(intent);
    }
}
