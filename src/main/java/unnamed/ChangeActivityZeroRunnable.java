/*
 * Calls otherActivity(0) on its ChangeActivity when run, so the same action as the zero click
 * listener can be posted or scheduled.
 */
package unnamed;

import com.ixvovan.market.activitys.ChangeActivity;

public class ChangeActivityZeroRunnable implements Runnable {

    final ChangeActivity activity;

    public ChangeActivityZeroRunnable(ChangeActivity activity) {

        this.activity = activity;

    }

    @Override
    public void run() {

        activity.otherActivity(0);

    }

}
