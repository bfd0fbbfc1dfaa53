/*
 * Recomputes the interest and total labels of EnchashmentActivity each time the amount field
 * changes, and only afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixvovan.market.activitys.EnchashmentActivity;

import java.math.BigDecimal;

public class EnchashmentAmountWatcher implements TextWatcher{
	final EnchashmentActivity activity;
	public EnchashmentAmountWatcher(EnchashmentActivity e){
		activity = e;
	}

	@Override
	public void onTextChanged(CharSequence sequence, int paramInt1, int paramInt2, int paramInt3){ }
  
	@Override
	public void beforeTextChanged(CharSequence sequence, int paramInt1, int paramInt2, int paramInt3){ }
  
	@Override
	public void afterTextChanged(Editable s){
		String text;
		double interest;
		text = EnchashmentActivity.getAmountInput(activity).getText().toString();
		if(!"".equals(text)){
			int amount;
			try {
				amount = Integer.parseInt(text);
			} catch (NumberFormatException e) {
				// Text that does not parse, such as a number beyond int range, leaves both labels
				// as they were.
				return;
			}
			if(amount <= EnchashmentActivity.getMaxAmount(activity)){
				// When the max is zero or less, an in-range entry leaves the labels unchanged.
				if(EnchashmentActivity.getMaxAmount(activity) > 0){
					// interest share of the entered principal
					interest = ((EnchashmentActivity.getTotalInterest(activity) / EnchashmentActivity.getTotalPrincipal(activity)) * amount);
					// setScale(2, 6) rounds to two decimals with BigDecimal rounding mode 6,
					// half-even, and the total label adds the same unrounded interest to the
					// amount.
					EnchashmentActivity.getInterestView(activity).setText(""+new BigDecimal(interest).setScale(2, 6));
					EnchashmentActivity.getTotalAmountView(activity).setText(""+new BigDecimal(interest + amount).setScale(2, 6));
				}
			}else{
				CommonUtil.getToast("您输入的金额已超出最大可取金额，请重新输入！", EnchashmentActivity.getContext(activity));
				// Clearing the field fires its text watchers again, and if this watcher is one of
				// them, the empty text resets both labels to 0.
				EnchashmentActivity.getAmountInput(activity).setText("");
			}
		}else{
			EnchashmentActivity.getInterestView(activity).setText("0");
			EnchashmentActivity.getTotalAmountView(activity).setText("0");
		}
	}
}
