package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.ixvovan.market.activitys.BankCardManageActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Click listener of BankCardManageActivity for adding a bank card
 * 
 */
public class BankCardManageAddListener implements View.OnClickListener
{
	// The wrapper activity
	final BankCardManageActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankCardManageAddListener(BankCardManageActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * The clicking operation, which is basically converting into BankCardBoundActivity
	 * for adding a new bank card
	 */
	@Override
	public void onClick(View v)
	{
		// Statistics on every time user clicks this button
		HashMap<String, String> map = new HashMap<String, String>();
		// The picker screen sends the same "addbankcard" event and key with a different value, and
		// the value is what tells the two entry points apart.
		map.put("购买页/银行卡管理", "银行卡管理");
		MobclickAgent.onEvent(BankCardManageActivity.getActivity(activity), "addbankcard", map );
		
		// Convert into BankCardBoundActivity
		Intent intent = new Intent(BankCardManageActivity.getActivity(activity), BankCardBoundActivity.class);
		// The card list travels as JSON text. It reflects the last successful load in
		// BankCardListResponseHandler2.
		intent.putExtra("map", activity.cardsJson.toString());
		activity.startActivity(intent);
	}
}
