/*
 * Click handler that signs the user out while the purchase screen's submitting flag is set. It
 * clears the USER_DATA preferences, resets the session tags and the password settings, closes the
 * message dialog, opens the phone-number screen and finishes this one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PasswordManageActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.PurchaseActivity;

public class LogoutClickListener2 implements View.OnClickListener {
    final PurchaseActivity activity;

    public LogoutClickListener2(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When submitting is false the click does nothing.
        if (activity.submitting) {
            PurchaseActivity.getActivity(activity).getSharedPreferences("USER_DATA", 0).edit().clear().commit();
            new SessionHelper().initTag(PurchaseActivity.getActivity(activity));
            PasswordManageActivity.clearPasswordsetting(PurchaseActivity.getActivity(activity));
            PurchaseActivity.getMessageDialog(activity).dismiss();
            Intent intent = new Intent(PurchaseActivity.getActivity(activity), PhoneNumberActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
