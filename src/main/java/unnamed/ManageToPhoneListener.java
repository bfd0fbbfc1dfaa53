package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.ixvovan.market.activitys.PasswordManageActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;

/**
 * The password reset row: opens the phone number screen in reset mode with the stored number, as
 * the account centre's phone row does.
 */
public class ManageToPhoneListener implements View.OnClickListener {

	final PasswordManageActivity activity;

	public ManageToPhoneListener(PasswordManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences sharedPrefs = activity.getSharedPreferences("USER_DATA", Activity.MODE_PRIVATE);
		Intent intent = new Intent(activity, PhoneNumberActivity.class);
		intent.putExtra("SOURCE_ACTIVITY", "LoginActivity");
		intent.putExtra("phone_number", sharedPrefs.getString("PHONE_NUMBER", ""));
		activity.startActivity(intent);
	}
}
