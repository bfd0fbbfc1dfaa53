/*
 * Validates the typed withdrawal amount on click and starts the next step. Checks run in a fixed
 * order, and each failed check ends the click with a toast: empty input, amount above the
 * "balance" extra, zero amount, missing safe card number. When all pass, it either shows the
 * payment password dialog and signals the handler with withdrawStep, or, when the "need_supply"
 * extra is "need", opens OpeningBankActivity first with the amount and card data.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvovan.market.activitys.OpeningBankActivity;
import com.ixvovan.market.activitys.WithdrawDepositActivity;

public class SubmitClickListener implements View.OnClickListener
{
    final WithdrawDepositActivity activity;

    public SubmitClickListener(WithdrawDepositActivity var_activity)
    {
        activity = var_activity;
    }

    @Override
    public void onClick(View view)
    {
        String sz = "";
        if (sz.equals(CommonUtil.getString(activity.amountInput)))
        {
            CommonUtil.getToast("请输入的提现金额", WithdrawDepositActivity.getActivity(activity));
        }
        else if (!(Double.valueOf(CommonUtil.getString(activity.amountInput)).doubleValue() <= Double.valueOf(activity.getIntent().getStringExtra("balance")).doubleValue()))
        {
            CommonUtil.getToast("您输入的金额超过可提金额，请重新输入", WithdrawDepositActivity.getActivity(activity));
        }
        else if (Double.valueOf(CommonUtil.getString(activity.amountInput)).doubleValue() == 0.0D)
        {
            CommonUtil.getToast("您输入的金额有误", WithdrawDepositActivity.getActivity(activity));
        }
        else if ("".equals(WithdrawDepositActivity.getSafeCardNo(activity)))
        {
            CommonUtil.getToast("提现失败", WithdrawDepositActivity.getActivity(activity));
        }
        else
        {
            // The stored amount text is the "need_supply" extra itself; ConfirmClickListener later
            // passes this value three times to the withdraw request.
            WithdrawDepositActivity.setAmountText(activity, activity.getIntent().getStringExtra("need_supply"));
            String bankName = activity.getIntent().getStringExtra("bank_name");
            if (!"need".equals(activity.getIntent().getStringExtra("need_supply")))
            {
                ((TextView)WithdrawDepositActivity.getPaymentDialog(activity).findViewById(R.id.text_amount)).setText((new StringBuilder()).append("￥").append(CommonUtil.getString(activity.amountInput)).toString());
                WithdrawDepositActivity.getPaymentDialog(activity).show();
                WithdrawDepositActivity.getHandler(activity).sendEmptyMessage(activity.withdrawStep);
            }
            else
            {
                // bank details still have to be supplied before withdrawing
                Intent intent = new Intent(WithdrawDepositActivity.getActivity(activity), OpeningBankActivity.class);
                intent.putExtra("WithdrawDepositActivity", "WithdrawDepositActivity");
                intent.putExtra("safeCardNo", WithdrawDepositActivity.getSafeCardNo(activity));
                intent.putExtra("Money", CommonUtil.getString(activity.amountInput));
                intent.putExtra("bankLogo", activity.getIntent().getIntExtra("bankLogo", -1));
                intent.putExtra("bankName", bankName);
                // Only the masked card number goes out under "bank_number"; the full number
                // travels separately under the "full_card_numder" key, spelled the same way
                // ConfirmClickListener reads it.
                intent.putExtra("bank_number", BankCardUtils.maskBankCardNumber(activity.getIntent().getStringExtra("bank_number")));
                intent.putExtra("full_card_numder", activity.getIntent().getStringExtra("full_card_numder"));
                activity.startActivity(intent);
            }
        }
    }
}
