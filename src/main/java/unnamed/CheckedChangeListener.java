/*
 * Check-box listener that stores the checked state as the screen's purchase-enabled flag, so the
 * purchase button is enabled only while the box is checked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PurchaseDeActivity activity;

    public CheckedChangeListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PurchaseDeActivity.setPurchaseEnabled(activity, isChecked);
        PurchaseDeActivity.getPurchaseButton(activity).setEnabled(PurchaseDeActivity.isPurchaseEnabled(activity));
    }
}
