package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.BankCardManageActivity;
import com.ixvovan.market.activitys.WebViewActivity;

/**
 * Click listener of BankCardManageActivity that opens a web page
 * 
 */
public class BankCardManageHelpListener implements View.OnClickListener
{
	// The wrapper activity
	final BankCardManageActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankCardManageHelpListener(BankCardManageActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * The clicking operation,
	 * which will switch over to WebViewActivity
	 */
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(BankCardManageActivity.getActivity(activity), WebViewActivity.class);
		// The page is put as an int extra. A reader must use getIntExtra with the key "page", or
		// it will get its default.
		intent.putExtra("page", 30);
		activity.startActivity(intent);
	}
}
