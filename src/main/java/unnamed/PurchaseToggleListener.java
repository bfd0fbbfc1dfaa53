/*
 * Click handler for the coupon option on the purchase screen. It sets the balance flag off and the
 * coupon flag on. With at least one coupon, the bank-selection layout is hidden and the
 * selected-bank layout shown; with none, the reverse. The balance layout is always hidden.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class PurchaseToggleListener implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public PurchaseToggleListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //点击面额券,改变关联的布局
        if (this.activity.couponCount > 0) {
            PurchaseDeActivity.getBankSelectLayout(this.activity).setVisibility(View.GONE);
            this.activity.selectedBankLayout.setVisibility(View.VISIBLE);
        } else {
            //没有券时显示银行卡选择
            PurchaseDeActivity.getBankSelectLayout(this.activity).setVisibility(View.VISIBLE);
            this.activity.selectedBankLayout.setVisibility(View.GONE);
        }
        PurchaseDeActivity.setBalanceChecked(this.activity,false);
        PurchaseDeActivity.setCouponChecked(this.activity,true);
        PurchaseDeActivity.getBalanceLayout(this.activity).setVisibility(View.GONE);
        // The icons are refreshed after the flags are set, so balance shows unselected and coupon
        // shows selected.
        PurchaseDeActivity.getBalanceCheckIcon(this.activity).setSelected(PurchaseDeActivity.isBalanceChecked(this.activity));
        PurchaseDeActivity.getCouponCheckIcon(this.activity).setSelected(PurchaseDeActivity.isCouponChecked(this.activity));
    }
}
