/*
 * Click handler that closes the loading dialog and the success dialog, then finishes the login
 * activity without opening any other screen.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.LoginActivity;

public class LoginCancelListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        
        activity.loadingDialog.dismiss();
        
        LoginActivity.getSuccessDialog(activity).dismiss();
        activity.finish();
    }

}
