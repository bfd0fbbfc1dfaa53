/*
 * Calls otherActivity(0) on its ChangeActivity for each click, the same call
 * ChangeActivityZeroRunnable makes when it runs.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.ChangeActivity;

public class ChangeActivityZeroListener implements View.OnClickListener {

    final ChangeActivity activity;

    public ChangeActivityZeroListener(ChangeActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.otherActivity(0);

    }

}
