/*
 * Click handler that opens the phone-number screen and finishes the login activity. It marks the
 * login screen as the source and passes the phone number given at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.LoginActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;

public class PhoneNumberOpenListener implements View.OnClickListener {
    final LoginActivity activity;
    final String phoneNumber;

    public PhoneNumberOpenListener(LoginActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        // The local Intent shadows the phoneNumber field, so the field is read as this.phoneNumber
        // below.
        Intent phoneNumber = new Intent(activity.activity, PhoneNumberActivity.class);
        phoneNumber.putExtra("SOURCE_ACTIVITY", "LoginActivity");
        phoneNumber.putExtra("phone_number", this.phoneNumber);
        activity.startActivity(phoneNumber);
        activity.finish();

    }

}
