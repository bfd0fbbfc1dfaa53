package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardManageActivity;

/**
 * Click listener of BankCardManageActivity
 * 
 */
public class BankCardManageReloadListener implements View.OnClickListener
{
	// The wrapper activity
	final BankCardManageActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankCardManageReloadListener(BankCardManageActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Each click calls invokeRefresh again, with no check for a refresh already running.
	 */
	@Override
	public void onClick(View v)
	{
		BankCardManageActivity.invokeRefresh(activity);
	}
}
