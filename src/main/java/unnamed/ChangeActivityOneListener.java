/*
 * Forwards every click to otherActivity(1) on the ChangeActivity it holds; the argument 1 is its
 * only difference from the listener that passes 0.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.ChangeActivity;

public class ChangeActivityOneListener implements View.OnClickListener {

    final ChangeActivity activity;

    public ChangeActivityOneListener(ChangeActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.otherActivity(1);

    }

}
