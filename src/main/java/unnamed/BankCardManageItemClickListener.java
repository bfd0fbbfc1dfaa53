package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.BankCardManageActivity;
import com.ixvovan.market.activitys.BankDetailActivity;

import java.util.Map;

/**
 * Listener for the ListView of BankCardManageActivity
 * 
 */
public class BankCardManageItemClickListener implements AdapterView.OnItemClickListener
{
	// The wrapper activity
	final BankCardManageActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankCardManageItemClickListener(BankCardManageActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Clicking task of one of the items in the bank card list, which will trigger the switch over
	 * from BankCardManageActivity to BankDetailActivity, together with
	 * the necessary information bundled up
	 * 
	 * @param parent: The AdapterView that has been clicked
	 * @param view: The View containing the current list item that has been clicked
	 * @param position: Zero-based position of the item in adapter
	 * @param id: Row id of the item that has been clicked
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The position indexes the activity's card list directly. This matches the adapter, whose
		// rows are exactly that list in order.
		Intent intent = new Intent(BankCardManageActivity.getActivity(activity), BankDetailActivity.class);
		
		// The "" prefix turns every value into a String. bank_id is stored as an Integer, and a
		// missing key becomes the text "null" rather than null.
		intent.putExtra("bank_card_id", "" + ((Map) BankCardManageActivity.getCardList(activity).get(position)).get("bank_card_id"));
		intent.putExtra("bank_id", "" + ((Map) BankCardManageActivity.getCardList(activity).get(position)).get("bank_id"));
		intent.putExtra("bank_card_number", "" + ((Map) BankCardManageActivity.getCardList(activity).get(position)).get("bank_card_number"));
		intent.putExtra("no_agree", "" + ((Map) BankCardManageActivity.getCardList(activity).get(position)).get("no_agree"));
		intent.putExtra("bank_card_phone_number", "" + ((Map) BankCardManageActivity.getCardList(activity).get(position)).get("bank_card_phone_number"));
		// userId is put with whatever type getUserId returns, not stringified like the other
		// extras.
		intent.putExtra("userId", BankCardManageActivity.getUserId(activity));
		intent.putExtra("is_safe_card", "" + ((Map) BankCardManageActivity.getCardList(activity).get(position)).get("is_safe_card"));
		intent.putExtra("card_code", "" + ((Map) BankCardManageActivity.getCardList(activity).get(position)).get("card_code"));
		activity.startActivity(intent);
	}
}
