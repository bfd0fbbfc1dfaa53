package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardUnboundActivity;

/**
 * Click listener that closes the dialog of BankCardUnboundActivity
 * 
 */
public class BankCardUnboundDismissListener implements View.OnClickListener
{
	// The wrapper activity
	final BankCardUnboundActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankCardUnboundDismissListener(BankCardUnboundActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * The clicking operation, which will close the dialog without further operation
	 */
	@Override
	public void onClick(View v)
	{
		// This only dismisses the dialog. No request is sent and the activity stays open.
		BankCardUnboundActivity.getUnbindDialog(activity).dismiss();
	}
}
