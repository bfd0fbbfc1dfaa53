/*
 * Click handler that only dismisses AccountCentreActivity's info dialog, the same dialog that
 * ExitDialogShowListener fills in and shows.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AccountCentreActivity;

public class DialogDismissListener2 implements OnClickListener {
	final AccountCentreActivity accountCentre;

	public DialogDismissListener2(AccountCentreActivity accountCentre) {
		this.accountCentre = accountCentre;
	}

	@Override
	public void onClick(View v) {
		AccountCentreActivity.getInfoDialog(accountCentre).dismiss();
	}
}
