/*
 * Click handler that opens PasswordGestureActivity and picks its isSetting extra from the
 * gesture-password status label shown in AccountCentreActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.activitys.PasswordGestureActivity;

public class GestureToggleClickListener implements View.OnClickListener {

    final AccountCentreActivity activity;

    public GestureToggleClickListener(AccountCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The label is compared exactly with the fixed turned-off status text. A match sends
        // isSetting 1, and any other text, including an empty label, sends 2.
        if ("手势密码已关闭".equals(AccountCentreActivity.getGesturePasswordStatus(this.activity).getText().toString())) {
            Intent mIntent = new Intent(AccountCentreActivity.getActivity(this.activity), PasswordGestureActivity.class);
            mIntent.putExtra("isSetting", 1);
            activity.startActivity(mIntent);
        } else {
            Intent mIntent = new Intent(AccountCentreActivity.getActivity(this.activity), PasswordGestureActivity.class);
            mIntent.putExtra("isSetting", 2);
            activity.startActivity(mIntent);
        }
    }
}
