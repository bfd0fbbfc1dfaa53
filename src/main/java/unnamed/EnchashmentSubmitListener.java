/*
 * Validates the withdrawal amount in EnchashmentActivity on submit. It either forwards the amount
 * to L2CurrentWithdrawPrompt or explains the problem in the alert dialog. The checks run in order:
 * daily count, empty field, positive value, multiple of 100 and maximum amount. The first check
 * that fails sets the message.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.EnchashmentActivity;

public class EnchashmentSubmitListener implements View.OnClickListener {
	final EnchashmentActivity activity;
	public EnchashmentSubmitListener(EnchashmentActivity e){
		activity = e;
	}
	
	@Override
	public void onClick(View v){
		int amount;
		// The check uses >, so a submit is still allowed when withdrawalTimes equals
		// withdrawalAllTimes.
		if(activity.withdrawalTimes > activity.withdrawalAllTimes){
			EnchashmentActivity.getAlertMessageView(activity).setText("对不起，您今日取现已达上限，请明日再取现");
			EnchashmentActivity.getAlertDialog(activity).show();
		}else{
			if(!"".equals(EnchashmentActivity.getAmountInput(activity).getText().toString())){
				try {
					amount = Integer.parseInt(EnchashmentActivity.getAmountInput(activity).getText().toString());
				} catch (NumberFormatException e) {
					// Text that does not parse becomes 0, so it lands in the "amount not valid"
					// branch below and the field is cleared.
					amount = 0;
				}
				if(amount > 0){
					// For example, 250 fails here and clears the field, while 300 moves on to the
					// max check.
					if(amount % 100 == 0){
						if(amount <= EnchashmentActivity.getMaxAmount(activity)){
							// mode 1 when the bank details are still incomplete, otherwise mode 0
							if(!BankDetailFilter.needNotBankDetail(EnchashmentActivity.getBankId(activity)) &&
								("".equals(EnchashmentActivity.getBankProvince(activity)) || "noData".equals(EnchashmentActivity.getBankProvince(activity)) ||
								"".equals(EnchashmentActivity.getBankCity(activity)) || "noData".equals(EnchashmentActivity.getBankCity(activity)) ||
								"".equals(EnchashmentActivity.getBankBranch(activity)) || "noData".equals(EnchashmentActivity.getBankBranch(activity)))){
									// The prompt receives the total-label text, which the amount
									// watcher sets to interest plus amount, not the raw input.
									activity.L2CurrentWithdrawPrompt(EnchashmentActivity.getTotalAmountView(activity).getText().toString(), 1);
							} else{
									activity.L2CurrentWithdrawPrompt(EnchashmentActivity.getTotalAmountView(activity).getText().toString(), 0);
							}
						} else{
							EnchashmentActivity.getAlertMessageView(activity).setText("对不起，您输入的已超出可取金额，我们已为您设置最大可取金额");
							EnchashmentActivity.getAlertDialog(activity).show();
							// With an integer max such as 1234, the expression / 100 * 100 gives
							// 1200, so the refilled value passes the multiple-of-100 check on the
							// next submit.
							EnchashmentActivity.getAmountInput(activity).setText(""+EnchashmentActivity.getMaxAmount(activity) / 100 * 100);
						}
					}else{
						EnchashmentActivity.getAlertMessageView(activity).setText("必须取现100整数倍！");
						EnchashmentActivity.getAlertDialog(activity).show();
						EnchashmentActivity.getAmountInput(activity).setText("");
					}
				}else{
					EnchashmentActivity.getAlertMessageView(activity).setText("您输入的金额不符合要求");
					EnchashmentActivity.getAlertDialog(activity).show();
					EnchashmentActivity.getAmountInput(activity).setText("");
				}
			}else{
				EnchashmentActivity.getAlertMessageView(activity).setText("请输入取现金额");
				EnchashmentActivity.getAlertDialog(activity).show();
			}
		}
	}
}
