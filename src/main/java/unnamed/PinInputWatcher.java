/*
 * Watches the six-character payment password field on the withdraw screen, lighting one dot per
 * entered character and submitting the withdrawal when the sixth is typed. Each change re-reads
 * the whole field text, not the edit arguments, then sets all six dots, so their state always
 * matches the current length. The dots are passed in at construction in on-screen order.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.ixvovan.market.activitys.WithdrawDepositActivity;

public class PinInputWatcher implements TextWatcher {		//文本输入监听器

	final WithdrawDepositActivity activity;
	/**
	 * Dot N is lit when the input holds at least N characters.
	 */
	final ImageView dot1,dot2,dot3,dot4,dot5,dot6;
	public PinInputWatcher(WithdrawDepositActivity activity,
						   ImageView one,ImageView two,ImageView three,
						   ImageView four,ImageView five,ImageView six){
		this.activity = activity;
		this.dot1 = one;
		this.dot2 = two;
		this.dot3 = three;
		this.dot4 = four;
		this.dot5 = five;
		this.dot6 = six;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {		//按已输入的密码位数点亮圆点，满6位后提交
		String string = WithdrawDepositActivity.getPaymentPasswordInput(activity).getText().toString();
		// Each case sets all six dots, so deleting a character also turns the trailing dot off;
		// with three characters, dots one to three are selected and four to six cleared.
		switch (string.length()) {
			case 0: {
				dot1.setSelected(false);
				dot2.setSelected(false);
				dot3.setSelected(false);
				dot4.setSelected(false);
				dot5.setSelected(false);
				dot6.setSelected(false);
				break;
			}
			case 1: {
				dot1.setSelected(true);
				dot2.setSelected(false);
				dot3.setSelected(false);
				dot4.setSelected(false);
				dot5.setSelected(false);
				dot6.setSelected(false);
				break;
			}
			case 2: {
				dot1.setSelected(true);
				dot2.setSelected(true);
				dot3.setSelected(false);
				dot4.setSelected(false);
				dot5.setSelected(false);
				dot6.setSelected(false);
				break;
			}
			case 3: {
				dot1.setSelected(true);
				dot2.setSelected(true);
				dot3.setSelected(true);
				dot4.setSelected(false);
				dot5.setSelected(false);
				dot6.setSelected(false);
				break;
			}
			case 4: {
				dot1.setSelected(true);
				dot2.setSelected(true);
				dot3.setSelected(true);
				dot4.setSelected(true);
				dot5.setSelected(false);
				dot6.setSelected(false);
				break;
			}
			case 5: {
				dot1.setSelected(true);
				dot2.setSelected(true);
				dot3.setSelected(true);
				dot4.setSelected(true);
				dot5.setSelected(true);
				dot6.setSelected(false);
				break;
			}
			case 6: {
				dot1.setSelected(true);
				dot2.setSelected(true);
				dot3.setSelected(true);
				dot4.setSelected(true);
				dot5.setSelected(true);
				dot6.setSelected(true);
				// Runs on every change that leaves exactly six characters, passing the amount, the
				// typed password, card data from the activity and the intent's full card number;
				// the same amount text fills three argument slots.
				activity.sinaDepositWithdraw(WithdrawDepositActivity.getUserCode(activity), CommonUtil.getString(activity.amountInput),
						CommonUtil.getString(WithdrawDepositActivity.getPaymentPasswordInput(activity)), WithdrawDepositActivity.getSafeCardNo(activity), "get_content",
						WithdrawDepositActivity.getAmountText(activity), WithdrawDepositActivity.getAmountText(activity), WithdrawDepositActivity.getAmountText(activity), activity.getIntent().getStringExtra("full_card_numder"),
						WithdrawDepositActivity.getAuthenticName(activity), WithdrawDepositActivity.getBankId(activity));
				break;
			}
			// Lengths above six change nothing, so the dots stay as last set.
			default:
				break;
		}
	}
}
