/*
 * Uses AccountCentreActivity's shared info dialog as an exit confirmation. Each click overwrites
 * the dialog's message and title with fixed text before showing it, so no earlier text remains.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AccountCentreActivity;

public class ExitDialogShowListener implements OnClickListener {
	final AccountCentreActivity accountCentre;

	public ExitDialogShowListener(AccountCentreActivity accountCentre) {
		this.accountCentre = accountCentre;
	}

	@Override
	public void onClick(View v) {
		AccountCentreActivity.getDialogMessage(accountCentre).setText("确定退出？");
		AccountCentreActivity.getDialogTitle(accountCentre).setText("提示");
		AccountCentreActivity.getInfoDialog(accountCentre).show();
	}
}
