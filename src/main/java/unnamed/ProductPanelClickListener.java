/*
 * Click handler that switches the deposit purchase screen to paying from balance. It shows the
 * balance layout, hides bank selection and the chosen card, sets balance checked and coupon
 * unchecked, and syncs both icons to those flags.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class ProductPanelClickListener implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public ProductPanelClickListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clearing balanceEnabled keeps the relayout caused by this click from rerunning the
        // amount checks.
        activity.balanceEnabled = false;
        PurchaseDeActivity.getBalanceLayout(activity).setVisibility(View.VISIBLE);
        PurchaseDeActivity.getBankSelectLayout(activity).setVisibility(View.GONE);
        activity.selectedBankLayout.setVisibility(View.GONE);
        PurchaseDeActivity.setBalanceChecked(activity, true);
        PurchaseDeActivity.setCouponChecked(activity, false);
        PurchaseDeActivity.getBalanceCheckIcon(activity).setSelected(PurchaseDeActivity.isBalanceChecked(activity));
        PurchaseDeActivity.getCouponCheckIcon(activity).setSelected(PurchaseDeActivity.isCouponChecked(activity));
    }
}
