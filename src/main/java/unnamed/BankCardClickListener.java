/*
 * Click handler that opens BankCardManageActivity, using the activity returned by
 * AccountCentreActivity.getActivity as the intent's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.activitys.BankCardManageActivity;

public class BankCardClickListener implements View.OnClickListener {
    final AccountCentreActivity activity;

    public BankCardClickListener(AccountCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(AccountCentreActivity.getActivity(this.activity), BankCardManageActivity.class);
        activity.startActivity(mIntent);
    }
}
