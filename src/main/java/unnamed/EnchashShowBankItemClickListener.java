/*
 * Item click handler for EnchashShowBankActivity's bank list. It hands the clicked position, along
 * with values read from that activity, to otherEnchash.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.EnchashShowBankActivity;

import org.json.JSONException;

public class EnchashShowBankItemClickListener implements AdapterView.OnItemClickListener{
	final EnchashShowBankActivity activity;
	public EnchashShowBankItemClickListener(EnchashShowBankActivity e){
		activity = e;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View dropdown, int position, long id){
		try{
			// If otherEnchash throws JSONException, the error is only printed, so the click shows
			// no visible result.
			activity.otherEnchash(position, EnchashShowBankActivity.getBankData(activity),
				EnchashShowBankActivity.getEnchashMessage(activity), EnchashShowBankActivity.getEnchashAmount(activity),
				EnchashShowBankActivity.getPrincipal(activity), EnchashShowBankActivity.getSourceActivity(activity));
		}catch (JSONException e){
			e.printStackTrace();
		}
	}
}
