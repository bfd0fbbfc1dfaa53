package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.ixvovan.market.activitys.BankCardUnboundActivity;

/**
 * Click listener of BankCardUnboundActivity that requests the unbinding of the bank card
 * 
 */
public class BankCardUnbindClickListener implements View.OnClickListener
{
	// The wrapper activity
	final BankCardUnboundActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankCardUnbindClickListener(BankCardUnboundActivity activity)
	{
		this.activity = activity;
	}
	
	/** 
	 * The clicking operation, which basically posts a new request for
	 * bank card unbinding to the server
	 */
	@Override
	public void onClick(View v)
	{
		// The user id is read from the SharedPreferences
		SharedPreferences account = BankCardUnboundActivity.getUnboundActivity(activity).getSharedPreferences("USER_DATA", Activity.MODE_PRIVATE);
		// If USER_ID is missing, the fallback is 0, and the unbind request is still sent with that
		// id.
		int userId = account.getInt("USER_ID", 0);
		
		BankCardRequest request = new BankCardRequest(activity.bankCardId, userId, activity.noAgree);
		// The handler keeps this listener so it can reach the activity when the reply arrives.
		request.bankCardUnbind(new BankCardUnbindResponseHandler(this));
	}
}
