package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardManageActivity;

/**
 * Click listener that closes BankCardManageActivity
 * 
 */
public class BankCardManageCloseListener implements View.OnClickListener
{
	// The wrapper activity
	final BankCardManageActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankCardManageCloseListener(BankCardManageActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * The clicking operation, which basically exits the current Activity
	 */
	@Override
	public void onClick(View v)
	{
		// No result is set before finishing.
		activity.finish();
	}
}
