package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardUnboundActivity;

/**
 * Click listener that closes BankCardUnboundActivity
 * 
 */
public class BankCardUnboundCloseListener implements View.OnClickListener
{
	// The wrapper activity
	final BankCardUnboundActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankCardUnboundCloseListener(BankCardUnboundActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * The clicking operation, which basically exits the current Activity
	 */
	@Override
	public void onClick(View v)
	{
		// This finishes without setting a result.
		activity.finish();
	}
}
