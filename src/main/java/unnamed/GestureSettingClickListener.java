/*
 * Click handler that opens PasswordGestureActivity with the isSetting extra set to 1. That is the
 * same value the toggle listener sends when the status label shows the gesture password as turned
 * off.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.activitys.PasswordGestureActivity;

public class GestureSettingClickListener implements View.OnClickListener {
    final AccountCentreActivity activity;

    public GestureSettingClickListener(AccountCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(AccountCentreActivity.getActivity(this.activity), PasswordGestureActivity.class);
        mIntent.putExtra("isSetting", 1);
        this.activity.startActivity(mIntent);
    }
}
