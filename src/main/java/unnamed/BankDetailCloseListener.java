package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankDetailActivity;

/**
 * Click listener that closes BankDetailActivity
 * 
 */
public class BankDetailCloseListener implements View.OnClickListener
{
	// The wrapper activity
	final BankDetailActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankDetailCloseListener(BankDetailActivity activity)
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
