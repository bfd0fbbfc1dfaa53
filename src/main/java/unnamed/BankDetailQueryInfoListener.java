package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankDetailActivity;

/**
 * Click listener of BankDetailActivity for the "query_card_info" request
 * 
 */
public class BankDetailQueryInfoListener implements View.OnClickListener
{
	// The wrapper activity
	final BankDetailActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankDetailQueryInfoListener(BankDetailActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * The clicking operation, which will merely pass the request
	 * of querying card info to a general method
	 */
	@Override
	public void onClick(View v)
	{
		// This uses the same method as BankDetailChangeDefaultListener. Only the action string
		// differs.
		this.activity.BankCardInfoChange("query_card_info");
	}
}
