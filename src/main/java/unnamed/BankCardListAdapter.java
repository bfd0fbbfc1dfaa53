package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BankCardManageActivity;

import java.util.Map;

/**
 * The adapter, which adapts the bank card list to the ListView of BankCardManageActivity
 * 
 */
public class BankCardListAdapter extends BaseAdapter
{
	// The wrapper activity
	final BankCardManageActivity activity;

	/**
	 * This is used only to inflate new rows.
	 */
	private Context context;
	
	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 * @param context: The context used for inflating the item views
	 */
	public BankCardListAdapter(BankCardManageActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}
	
	/**
	 * Get the size of the list that stores bank card information
	 */
	@Override
	public int getCount()
	{
		// The count reads the activity's list directly. Any change to that list must be followed
		// by notifyDataSetChanged.
		return BankCardManageActivity.getCardList(activity).size();
	}

	/**
	 * Get the Object from the list at the specific position
	 */
	@Override
	public Object getItem(int position)
	{
		return BankCardManageActivity.getCardList(activity).get(position);
	}

	/**
	 * Get the corresponding id of the Object from the specific position
	 */
	@Override
	public long getItemId(int position)
	{
		// The position serves as the id, so ids follow list order and shift after a reload.
		return position;
	}

	/**
	 * Get the necessary views for ListView
	 *
	 * @param position: The position of the item within the adapter's data set whose view we want
	 * @param convertView: View to reuse
	 * @param parent: The parent that this view will eventually be attached to
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// bank_id must be a valid index into both AppConfig arrays. Otherwise reading the logo or
		// name throws.
		BankCardViewHolder holder;
		
		// Cache the view objects in the holder
		if (convertView == null)
		{
			holder = new BankCardViewHolder(activity);
			convertView = View.inflate(context, R.layout.list_item_bank_card, null);
			holder.logoView = (ImageView) convertView.findViewById(R.id.bank_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.bank_name);
			// The holder goes in the tag, so a recycled row skips the findViewById calls.
			convertView.setTag(holder);
		}
		else
		{
			holder = (BankCardViewHolder) convertView.getTag();
		}
		
		// Get the bank id of given position
		int bankId = Integer.parseInt(((Map) BankCardManageActivity.getCardList(activity).get(position)).get("bank_id").toString());
		
		// Get the corresponding bank logo
		holder.logoView.setImageResource(AppConfig.getBankLogoResourceId()[bankId]);
		
		// Get the bank name
		String bankName = AppConfig.getBankNames()[bankId];
		
		// The bank name in front and card number masked on the back
		String bank_number = ((Map) BankCardManageActivity.getCardList(activity).get(position)).get("bank_card_number").toString();
		// The row text is two leading spaces, the bank name, then the masked number in
		// parentheses.
		holder.nameView.setText("  " + bankName + " (" + BankCardUtils.maskBankCardNumberWithStars(bank_number) + ")");
		
		return convertView;
	}
}
