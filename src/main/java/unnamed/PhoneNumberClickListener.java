/*
 * Opens PhoneNumberActivity from AccountCentreActivity, passing in the phone number stored on the
 * device.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;

public class PhoneNumberClickListener implements OnClickListener {
	final AccountCentreActivity accountCentre;

	public PhoneNumberClickListener(AccountCentreActivity accountCentre) {
		this.accountCentre = accountCentre;
	}

	@Override
	public void onClick(View v) {
		// The number is read from the private USER_DATA preferences under PHONE_NUMBER; if none
		// was saved, an empty string is passed.
		SharedPreferences sharedPrefs = AccountCentreActivity.
				getActivity(accountCentre).getSharedPreferences("USER_DATA", Activity.MODE_PRIVATE);

		Intent intent = new Intent(AccountCentreActivity.getActivity(accountCentre),
				PhoneNumberActivity.class);
		// SOURCE_ACTIVITY carries the fixed text LoginActivity on every click.
		intent.putExtra("SOURCE_ACTIVITY", "LoginActivity");
		intent.putExtra("phone_number", sharedPrefs.getString(
				"PHONE_NUMBER", ""));
		accountCentre.startActivity(intent);
	}
}
