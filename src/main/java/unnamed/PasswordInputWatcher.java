/*
 * Drives a six-dot PIN display from the length of the activity's amount edit box, lighting one dot
 * per character. The length is read from getAmountEdit rather than from the Editable passed in, so
 * the dots follow that box whichever field the watcher is attached to. On the sixth character it
 * sends a get_content request through sinaDepositWithdraw, passing the amount box text and the
 * passwordInput text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvovan.market.activitys.OpeningBankActivity;

public class PasswordInputWatcher implements TextWatcher{
	final OpeningBankActivity activity;
	final ImageView dot1;
	final ImageView dot2;
	final ImageView dot3;
	final ImageView dot4;
	final ImageView dot5;
	final ImageView dot6;
	final EditText passwordInput;
	public PasswordInputWatcher(OpeningBankActivity activity,ImageView dot1,ImageView dot2,ImageView dot3,ImageView dot4,ImageView dot5,ImageView dot6,EditText passwordInput){
		this.activity = activity;
		this.dot1 = dot1;
		this.dot2 = dot2;
		this.dot3 = dot3;
		this.dot4 = dot4;
		this.dot5 = dot5;
		this.dot6 = dot6;
		this.passwordInput = passwordInput;
	}
	
	/**
	 * Only afterTextChanged does any work; the two earlier hooks are left empty.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {// 编辑框监听
		// Lengths 0 to 6 select exactly that many dots from the left, e.g. 3 characters select
		// dot1 to dot3 and clear dot4 to dot6; a length above 6 matches no case and leaves the
		// dots unchanged.
		switch (OpeningBankActivity.getAmountEdit(activity).getText().toString().length()) {
		case 0:
			dot1.setSelected(false);
			dot2.setSelected(false);
			dot3.setSelected(false);
			dot4.setSelected(false);
			dot5.setSelected(false);
			dot6.setSelected(false);
			break;
		case 1:
			dot1.setSelected(true);
			dot2.setSelected(false);
			dot3.setSelected(false);
			dot4.setSelected(false);
			dot5.setSelected(false);
			dot6.setSelected(false);
			break;
		case 2:
			dot1.setSelected(true);
			dot2.setSelected(true);
			dot3.setSelected(false);
			dot4.setSelected(false);
			dot5.setSelected(false);
			dot6.setSelected(false);
			break;
		case 3:
			dot1.setSelected(true);
			dot2.setSelected(true);
			dot3.setSelected(true);
			dot4.setSelected(false);
			dot5.setSelected(false);
			dot6.setSelected(false);
			break;
		case 4:
			dot1.setSelected(true);
			dot2.setSelected(true);
			dot3.setSelected(true);
			dot4.setSelected(true);
			dot5.setSelected(false);
			dot6.setSelected(false);
			break;
		case 5:
			dot1.setSelected(true);
			dot2.setSelected(true);
			dot3.setSelected(true);
			dot4.setSelected(true);
			dot5.setSelected(true);
			dot6.setSelected(false);
			break;
		case 6:
			dot1.setSelected(true);
			dot2.setSelected(true);
			dot3.setSelected(true);
			dot4.setSelected(true);
			dot5.setSelected(true);
			dot6.setSelected(true);
			// Reaching six characters sends the request at once, with no separate confirm; a null
			// safeCardNo does not equal the empty string, so it proceeds as well.
			if(!"".equals(activity.getIntent().getStringExtra("safeCardNo"))){
				activity.sinaDepositWithdraw(OpeningBankActivity.getUserCode(activity), activity.getIntent().getStringExtra("Money"), CommonUtil.getString(OpeningBankActivity.getAmountEdit(activity)), 
						activity.getIntent().getStringExtra("safeCardNo"),    
				     "get_content",OpeningBankActivity.getProvinceCode(activity),CommonUtil.getString(passwordInput),OpeningBankActivity.getCityCode(activity),
				     activity.getIntent().getStringExtra("full_card_numder"),OpeningBankActivity.getAuthenticName(activity),OpeningBankActivity.getBankId(activity));
			}else{
				// An empty safeCardNo toasts a failure and leaves all six dots lit.
				CommonUtil.getToast("提现失败", OpeningBankActivity.getActivity(activity));
			}
		
			break;
		}
	}

}
