/*
 * Validates the recharge form and submits an advance deposit only if every check passes. The
 * submission uses the activity's deposit code, card type and card code. Checks run in order and
 * stop at the first failure with a toast: empty amount, then amount below 100 or not an integer,
 * then empty verification code, then a code not exactly six characters long.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.RechargeMoneyActivity;

public class RechargeSubmitListener implements View.OnClickListener {
    final RechargeMoneyActivity activity;

    public RechargeSubmitListener(RechargeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //充值金额为空
        if (("").equals(CommonUtil.getString(RechargeMoneyActivity.getAmountInput(this.activity)))) {
            CommonUtil.getToast("请输入充值金额", RechargeMoneyActivity.getContext(this.activity));
            return;
        } else if (isBelowMinimum(CommonUtil.getString(RechargeMoneyActivity.getAmountInput(this.activity)))) {//充值金额100以下
            CommonUtil.getToast("充值金额100起", RechargeMoneyActivity.getContext(this.activity));
            return;
        } else if (("").equals(CommonUtil.getString(RechargeMoneyActivity.getVerifyCodeInput(this.activity)))) {
            CommonUtil.getToast("请填写验证码", RechargeMoneyActivity.getContext(this.activity));
            return;
        } else if (CommonUtil.getString(RechargeMoneyActivity.getVerifyCodeInput(this.activity)).length() != 6) {//验证码长度不为6
            CommonUtil.getToast("请检查验证码是否有误", RechargeMoneyActivity.getContext(this.activity));
            return;
        }
        RechargeMoneyActivity.submitDepositAdvance(this.activity, RechargeMoneyActivity.getUserCode(this.activity), this.activity.depositCode,
                CommonUtil.getString(RechargeMoneyActivity.getVerifyCodeInput(this.activity)), this.activity.cardType, this.activity.cardCode);
    }

    /**
     * Returns true for anything Integer.parseInt cannot read, including values beyond int range,
     * so an unparsable amount counts as too small.
     */
    private static boolean isBelowMinimum(String amount) {
        try {
            return Integer.parseInt(amount) < 100;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
