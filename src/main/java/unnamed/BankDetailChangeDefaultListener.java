package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankDetailActivity;

/**
 * Click listener of BankDetailActivity for the "change_default" request
 * 
 */
public class BankDetailChangeDefaultListener implements View.OnClickListener
{
	// The wrapper activity
	final BankDetailActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankDetailChangeDefaultListener(BankDetailActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * The clicking operation, which will merely pass the request
	 * of changing default card to a general method
	 */
	@Override
	public void onClick(View v)
	{
		// This uses the same method as BankDetailQueryInfoListener. Only the action string
		// differs.
		this.activity.BankCardInfoChange("change_default");
	}
}
