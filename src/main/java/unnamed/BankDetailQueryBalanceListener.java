package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankDetailActivity;

/**
 * Click listener of BankDetailActivity for querying the card balance
 * 
 */
public class BankDetailQueryBalanceListener implements View.OnClickListener
{
	// The wrapper activity
	final BankDetailActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankDetailQueryBalanceListener(BankDetailActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * The clicking operation, which will merely pass the request
	 * of querying card balance to a general method
	 */
	@Override
	public void onClick(View v)
	{
		// Unlike the other detail actions, the balance query has its own method rather than an
		// action string.
		this.activity.bankCardQueryBalance();
	}
}
