package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankDetailActivity;

/**
 * Click listener that closes the dialog of BankDetailActivity
 * 
 */
public class BankDetailDismissListener implements View.OnClickListener
{
	// The wrapper activity
	final BankDetailActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankDetailDismissListener(BankDetailActivity activity)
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
		BankDetailActivity.getBankDialog(activity).dismiss();
	}
}
