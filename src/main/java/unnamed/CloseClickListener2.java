/*
 * Click handler that closes AccountCentreActivity by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.AccountCentreActivity;

public class CloseClickListener2 implements View.OnClickListener {
    final AccountCentreActivity activity;

    public CloseClickListener2(AccountCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
