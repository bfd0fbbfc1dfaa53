package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardPickerActivity;

/**
 * Click listener that closes BankCardPickerActivity
 * 
 */
public class BankCardPickerCloseListener implements View.OnClickListener
{
	// The wrapper activity
	final BankCardPickerActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankCardPickerCloseListener(BankCardPickerActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * The clicking operation, which basically exits the current Activity
	 * with a transition animation
	 */
	@Override
	public void onClick(View v)
	{
		activity.finish();
		// This is called right after finish(), so these animations replace the default exit
		// transition.
		activity.overridePendingTransition(2130968580, 2130968577);
	}
}
