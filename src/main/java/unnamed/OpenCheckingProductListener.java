/*
 * Opens CheckingProductActivity with productId and productName extras taken from the activity's
 * fields. CurrentDetailResponseHandler fills those fields only on a status_code 10000 reply, so
 * before such a reply they keep their earlier values.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.CheckingProductActivity;
import com.ixvovan.market.activitys.CurrentDetailActivity;

public class OpenCheckingProductListener implements android.view.View.OnClickListener {
    final CurrentDetailActivity activity;

    public OpenCheckingProductListener(CurrentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(CurrentDetailActivity.getActivityContext(activity), CheckingProductActivity.class);
        intent.putExtra("productId", activity.productId);
        intent.putExtra("productName", activity.productName);
        activity.startActivity(intent);
    }
}
