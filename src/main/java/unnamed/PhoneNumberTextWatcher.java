/*
 * Watches the phone number field and mirrors its trimmed text into the screen's link view, grouped
 * with spaces, hiding that view whenever the field is empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.activitys.PhoneNumberActivity;

public class PhoneNumberTextWatcher implements TextWatcher {
	final PhoneNumberActivity activity;
	final EditText editText;
	
	public PhoneNumberTextWatcher(PhoneNumberActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

		String phoneNumber = editText.getText().toString().trim();
		String phoneNumber_leak = "";
		if (!"".equals(phoneNumber)) {
			PhoneNumberActivity.getLinkView(activity).setVisibility(View.VISIBLE);

			// 按3-4-4的格式插入空格
			for (int i = 0; i < phoneNumber.length(); i++) {
				// Each pass starts from the current text, so an earlier insertion carries over and
				// the loop bound grows with it.
				phoneNumber_leak = phoneNumber;
				// A space goes in before index 3, then before index 8 of the already spaced text,
				// giving 3-4-4 groups: 13800138000 becomes 138 0013 8000.
				if (i == 3) {
					phoneNumber_leak = CommonUtil.Stringinsert(phoneNumber,
							" ", i);
				}
				if (i == 8) {
					phoneNumber_leak = CommonUtil.Stringinsert(phoneNumber_leak,
							" ", i);
				}
				phoneNumber = phoneNumber_leak;
			}

			// Only the link view shows the spaced form; the field itself keeps the digits as
			// typed.
			PhoneNumberActivity.getLinkView(activity).setText(phoneNumber);
		} else {
			PhoneNumberActivity.getLinkView(activity).setVisibility(View.GONE);
		}
	}

}
