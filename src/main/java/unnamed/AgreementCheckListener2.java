package unnamed;

import android.widget.Button;
import android.widget.CompoundButton;

import com.ixvovan.market.activitys.PasswordSetActivity;

/**
 * The agreement checkbox of the register screen: the register button is enabled exactly while the
 * box is checked.
 */
public class AgreementCheckListener2 implements CompoundButton.OnCheckedChangeListener {

	final PasswordSetActivity activity;
	final Button registerButton;

	public AgreementCheckListener2(PasswordSetActivity activity, Button registerButton) {
		this.activity = activity;
		this.registerButton = registerButton;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		registerButton.setEnabled(isChecked);
	}
}
