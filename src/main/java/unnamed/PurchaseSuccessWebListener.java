/*
 * Opens WebViewActivity with page 11 and the activity's userId as extras. It then finishes the
 * purchase-result screen, so going back skips it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PurchaseSuccessActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class PurchaseSuccessWebListener implements View.OnClickListener {
    final PurchaseSuccessActivity activity;

    public PurchaseSuccessWebListener(PurchaseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.activity, WebViewActivity.class);
        intent.putExtra("page", 11);
        intent.putExtra("user_id", this.activity.userId);
        this.activity.startActivity(intent);
        this.activity.finish();

    }
}
