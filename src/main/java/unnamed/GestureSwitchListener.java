/*
 * Responds to the gesture password switch on AccountCentreActivity by opening
 * PasswordGestureActivity from that activity.
 */
package unnamed;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.activitys.PasswordGestureActivity;

public class GestureSwitchListener implements OnCheckedChangeListener {
	final AccountCentreActivity accountCentre;

	public GestureSwitchListener(AccountCentreActivity accountCentre) {
		this.accountCentre = accountCentre;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		//number 1 is setting,2 is close
		if (isChecked) {
			Intent intent = new Intent(AccountCentreActivity.getActivity(accountCentre),
					PasswordGestureActivity.class);
			intent.putExtra("isSetting", 1);
			accountCentre.startActivity(intent);

		} else {
			Intent intent = new Intent(AccountCentreActivity.getActivity(accountCentre),
					PasswordGestureActivity.class);
			intent.putExtra("isSetting", 2);
			accountCentre.startActivity(intent);
		}
	}
}
