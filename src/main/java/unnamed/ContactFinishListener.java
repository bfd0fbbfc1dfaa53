/*
 * Finishes the ContactActivity it holds on each click and has no other state or behavior.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.ContactActivity;

public class ContactFinishListener implements View.OnClickListener {

    final ContactActivity activity;

    public ContactFinishListener(ContactActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }

}
