package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.ixvovan.market.activitys.PasswordGestureActivity;
import com.ixvovan.market.activitys.PasswordManageActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;

/**
 * "Forgot gesture" on the lock screen. The lock may only be dropped with the account, so the user
 * is logged out (user data and gesture cleared, as on logout) and sent to the phone number screen
 * to log in again.
 */
public class GestureToPhoneListener implements View.OnClickListener {

	final PasswordGestureActivity activity;

	public GestureToPhoneListener(PasswordGestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Context context = PasswordGestureActivity.getContext(activity);
		SharedPreferences userData = context.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
		// Read before the data is cleared, so the login screen starts with the same number.
		String phoneNumber = userData.getString("PHONE_NUMBER", "");
		userData.edit().clear().commit();
		new SessionHelper().initTag(context);
		PasswordManageActivity.clearPasswordsetting(context);

		Intent intent = new Intent(context, PhoneNumberActivity.class);
		intent.putExtra("phone_number", phoneNumber);
		activity.startActivity(intent);
		activity.finish();
	}
}
