/*
 * Click listener that starts DealRecordActivity from the current-detail screen with a bare intent
 * carrying no extras, so the record screen must obtain whatever it shows on its own.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.CurrentDetailActivity;
import com.ixvovan.market.activitys.DealRecordActivity;

public class OpenDealRecordListener implements android.view.View.OnClickListener {
    final CurrentDetailActivity activity;

    public OpenDealRecordListener(CurrentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(CurrentDetailActivity.getActivityContext(activity), DealRecordActivity.class);
        activity.startActivity(intent);
    }
}
