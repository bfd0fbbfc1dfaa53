/*
 * Confirms a withdrawal: it dismisses the confirmation dialog, then either shows a failure toast
 * when the activity has no safe card number, or passes the amount, payee and card data to the
 * activity's withdraw request.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WithdrawDepositActivity;

public class ConfirmClickListener implements View.OnClickListener
{
    final WithdrawDepositActivity activity;

    public ConfirmClickListener(WithdrawDepositActivity var_activity)
    {
        activity = var_activity;
    }

    @Override
    public void onClick(View view)
    {
        WithdrawDepositActivity.getConfirmDialog(activity).dismiss();
        if ("".equals(WithdrawDepositActivity.getSafeCardNo(activity)))
        {
            CommonUtil.getToast("提现失败", WithdrawDepositActivity.getActivity(activity));
        }
        else
        {
            // payeeName is read from the activity here; DepositCallback sets it in its
            // "get_content" branch just before showing this confirmation dialog. The single value
            // from getAmountText fills three argument slots.
            activity.sinaDepositWithdraw(WithdrawDepositActivity.getUserCode(activity), CommonUtil.getString(activity.amountInput), activity.payeeName, WithdrawDepositActivity.getSafeCardNo(activity), "do_withdraw", WithdrawDepositActivity.getAmountText(activity), WithdrawDepositActivity.getAmountText(activity), WithdrawDepositActivity.getAmountText(activity), activity.getIntent().getStringExtra("full_card_numder"), WithdrawDepositActivity.getAuthenticName(activity), WithdrawDepositActivity.getBankId(activity));
        }
    }
}
