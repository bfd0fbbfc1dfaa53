/*
 * Completes logout once the exit dialog in AccountCentreActivity is confirmed. It clears the
 * stored user data and resets session and password settings, then closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.activitys.PasswordManageActivity;

public class LogoutConfirmListener2 implements OnClickListener {
	final AccountCentreActivity accountCentre;

	public LogoutConfirmListener2(AccountCentreActivity accountCentre) {
		this.accountCentre = accountCentre;
	}

	@Override
	public void onClick(View v) {
		// commit writes the cleared preferences synchronously, so they are already empty before
		// the session and password helpers run and before the activity finishes.
		AccountCentreActivity.getUserPrefs(accountCentre).edit().clear().commit();
		SessionHelper tagSetter = new SessionHelper();
		tagSetter.initTag(AccountCentreActivity.getActivity(accountCentre));
		PasswordManageActivity.clearPasswordsetting(AccountCentreActivity.getActivity(accountCentre));
		AccountCentreActivity.getInfoDialog(accountCentre).dismiss();

		// 退出登录，此页面finish
		Intent intent = new Intent();
		// Result code 10 is set before finish, so the activity that launched this screen receives
		// it.
		accountCentre.setResult(10, intent);
		accountCentre.finish();
	}
}
