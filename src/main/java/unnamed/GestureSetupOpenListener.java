/*
 * Click handler on the login screen that closes the loading and success dialogs, then opens the
 * gesture password screen in setting mode and finishes the login activity, so pressing back does
 * not return to login.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.LoginActivity;
import com.ixvovan.market.activitys.PasswordGestureActivity;

public class GestureSetupOpenListener implements View.OnClickListener {
    final LoginActivity activity;

    public GestureSetupOpenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        LoginActivity.getSuccessDialog(activity).dismiss();
        Intent gesture = new Intent(activity.activity, PasswordGestureActivity.class);
        gesture.putExtra("isSetting", 1);
        activity.startActivity(gesture);
        activity.finish();
    }

}
