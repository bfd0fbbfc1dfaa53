/*
 * Click handler that clears the given text field on the phone number screen by setting its text to
 * an empty string when tapped.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.activitys.PhoneNumberActivity;

public class ClearTextClickListener2 implements View.OnClickListener{

	final PhoneNumberActivity activity;
	final EditText editText;
	
	public ClearTextClickListener2(PhoneNumberActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}
	
	@Override
	public void onClick(View v) {
		editText.setText("");
	}

}
