/*
 * Click listener that empties the EditText it was built with; the click does not use the stored
 * activity reference.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.activitys.VerificationCodeActivity;

public class ClearTextClickListener implements View.OnClickListener {

	final VerificationCodeActivity activity;
	final EditText text;

	public ClearTextClickListener(VerificationCodeActivity parent,
			EditText text) {
		this.activity = parent;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		text.setText("");
	}
}
