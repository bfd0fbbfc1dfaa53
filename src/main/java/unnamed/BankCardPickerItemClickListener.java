package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.ixvovan.market.activitys.BankCardPickerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Listener for the ListView of BankCardPickerActivity
 * 
 */
public class BankCardPickerItemClickListener implements AdapterView.OnItemClickListener
{
	// The wrapper activity
	final BankCardPickerActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankCardPickerItemClickListener(BankCardPickerActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Clicking task of one of the items in the bank card list. The item after the last card
	 * opens BankCardBoundActivity when coming from PurchaseActivity; otherwise the
	 * selected index is returned as result
	 * 
	 * @param parent: The AdapterView that has been clicked
	 * @param view: The View containing the current list item that has been clicked
	 * @param position: Zero-based position of the item in adapter
	 * @param id: Row id of the item that has been clicked
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A position equal to the card count is the row after the last card.
		activity.selectedIndex = position;
		// That row opens the binding screen only when the source is "PurchaseActivity". From
		// "BalanceBankFragemet" it returns result 11. Every card row, and that row from any other
		// source, returns 10.
		if (activity.selectedIndex == BankCardPickerActivity.getPickerCardList(activity).size() && "PurchaseActivity".equals(activity.sourceActivity))
		{
			// Convert into BankCardBoundActivity for adding a new bank card
			
			// Statistics on every time user clicks this button
			HashMap<String, String> map = new HashMap<String, String>();
			// The event name and key are the same as on the manage screen. This value marks the
			// purchase entry point.
			map.put("购买页/银行卡管理", "购买页");
			MobclickAgent.onEvent(BankCardPickerActivity.getSelfActivity(activity), "addbankcard", map );
			
			Intent intent = new Intent(activity, BankCardBoundActivity.class);
			
			// Identifier for the source activity
			intent.putExtra("SOURCE_ACTIVITY", "BankCardPicker");
			
			// Information that will be passed further
			intent.putExtra("map", BankCardPickerActivity.getPendingIntent(activity).getStringExtra("map"));
			// The purchase details are copied unchanged from the picker into the binding screen.
			intent.putExtra("product_id", BankCardPickerActivity.getProductId(activity));
			intent.putExtra("product_name", BankCardPickerActivity.getProductName(activity));
			intent.putExtra("amount", BankCardPickerActivity.getAmount(activity));
			intent.putExtra("coupon_amount", BankCardPickerActivity.getCouponAmount(activity));
			intent.putExtra("coupon_id", BankCardPickerActivity.getCouponId(activity));
			intent.putExtra("coupon_code", BankCardPickerActivity.getCouponCode(activity));
			intent.putExtra("coupon_key", BankCardPickerActivity.getCouponKey(activity));
			
			// Start the new Activity
			activity.startActivity(intent);
		}
		else if (activity.selectedIndex == BankCardPickerActivity.getPickerCardList(activity).size() && "BalanceBankFragemet".equals(activity.sourceActivity)) 
		{
			// Return the selected index with result code 11
			Intent intent = new Intent();
			intent.putExtra("bankIndex", activity.selectedIndex);
			// Results 11 and 10 both carry bankIndex and differ only in the result code.
			activity.setResult(11, intent);
		}	
		else
		{
			// Return the selected index with result code 10
			Intent intent = new Intent();
			intent.putExtra("bankIndex", activity.selectedIndex);
			activity.setResult(10, intent);
		}
		// Finishing runs on every path, including after starting BankCardBoundActivity. On that
		// path no result is set here.
		activity.finish();
		activity.overridePendingTransition(2130968580, 2130968577);
	}
}
