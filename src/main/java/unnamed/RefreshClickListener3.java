/*
 * Click handler that reloads the user's information through AccountCentreActivity's static
 * refreshUserInfo helper.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.AccountCentreActivity;

public class RefreshClickListener3 implements View.OnClickListener {
    final AccountCentreActivity activity;

    public RefreshClickListener3(AccountCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountCentreActivity.refreshUserInfo(this.activity);
    }
}
