/*
 * Logs the user out from the purchase screen when the activity's autoSelect flag is set, then
 * opens the phone-number screen. When the flag is false, a click does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PasswordManageActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.PurchaseDeActivity;

public class PurchaseLogoutListener implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public PurchaseLogoutListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.autoSelect) {
            // USER_DATA is wiped synchronously with commit, then session tags and the password
            // setting are reset. This happens before PhoneNumberActivity starts, so that screen
            // finds no stored user.
            PurchaseDeActivity.getContext(this.activity).getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).edit().clear().commit();
            new SessionHelper().initTag(PurchaseDeActivity.getContext(this.activity));
            PasswordManageActivity.clearPasswordsetting(PurchaseDeActivity.getContext(this.activity));
            PurchaseDeActivity.getTipDialog(this.activity).dismiss();
            Intent itnnp = new Intent(PurchaseDeActivity.getContext(this.activity), PhoneNumberActivity.class);
            this.activity.startActivity(itnnp);
            this.activity.finish();
        }

    }

}
