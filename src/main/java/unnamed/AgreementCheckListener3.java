/*
 * Links a checkbox to the submit button: each change of checked state is stored on the activity
 * and then applied to the button.
 */
package unnamed;

import android.widget.CompoundButton;

import com.ixvovan.market.activitys.PurchaseActivity;

public class AgreementCheckListener3 implements CompoundButton.OnCheckedChangeListener {
    final PurchaseActivity activity;

    public AgreementCheckListener3(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The button's state is read back from the stored flag rather than from isChecked, so the
        // button follows the flag setSubmitEnabled keeps.
        PurchaseActivity.setSubmitEnabled(activity, isChecked);
        PurchaseActivity.getSubmitButton(activity).setEnabled(PurchaseActivity.isSubmitEnabled(activity));
    }
}
