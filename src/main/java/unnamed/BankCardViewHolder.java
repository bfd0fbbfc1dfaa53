package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.activitys.BankCardManageActivity;

/**
 * View holder for the ListView items, in which
 * the views for bank logo and name are stored
 * 
 */
public final class BankCardViewHolder
{
	// The wrapper activity
	final BankCardManageActivity activity;

	/**
	 * These are set once when a row is inflated, then reused each time the row is recycled.
	 */
	public ImageView logoView;
	public TextView nameView;
	
	/**
	 * Constructor
	 *
	 * @param activity: The activity this holder belongs to
	 */
	BankCardViewHolder(BankCardManageActivity activity)
	{
		this.activity = activity;
	}
}
