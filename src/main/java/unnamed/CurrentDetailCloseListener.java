/*
 * Click listener that finishes CurrentDetailActivity, closing that screen and returning to the one
 * beneath it on the back stack.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.CurrentDetailActivity;

public class CurrentDetailCloseListener implements android.view.View.OnClickListener {
    final CurrentDetailActivity activity;

    public CurrentDetailCloseListener(CurrentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
