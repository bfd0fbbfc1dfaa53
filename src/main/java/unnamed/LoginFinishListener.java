/*
 * Click handler that finishes the login activity and nothing else, without dismissing any dialog
 * first.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.LoginActivity;

public class LoginFinishListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginFinishListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
