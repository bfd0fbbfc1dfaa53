/*
 * Click handler that only hides the login screen's prompt dialog, which shows password-format,
 * wrong-password and server-error messages.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.LoginActivity;

public class LoginDismissListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.getPromptDialog(activity).dismiss();
    }

}
