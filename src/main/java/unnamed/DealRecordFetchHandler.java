/*
 * Handles the JSON reply to a deal-record request for DealRecordActivity, using that activity's
 * static accessors to reach its loading dialog, record list, adapter and alert views. Both
 * callbacks first dismiss the loading dialog. A positive status_code rebuilds the list from the
 * user_fund_deposit array and refreshes the adapter, and any other code toasts status_msg. A parse
 * error or a transport failure ends in a user-visible message instead of a crash.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.DealRecordActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealRecordFetchHandler extends JsonHttpResponseHandler {
	final DealRecordActivity activity;

	public DealRecordFetchHandler(DealRecordActivity recordActivity) {
		activity = recordActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		DealRecordActivity.getLoadingDialog(activity).dismiss();
		
		try
		{
			// Any status_code above zero counts as success, and zero or a negative value takes the
			// toast branch.
			if(response.getInt("status_code") > 0){
				
				AccumulativeRecord timeData = null;
				JSONArray jSonArray = null;
				// The list is cleared before the loop, so a repeated fetch replaces the rows
				// instead of appending duplicates.
				DealRecordActivity.getRecordList(activity).clear();
				jSonArray = new JSONArray(response.getString("user_fund_deposit"));
				for (int i = 0; i < jSonArray.length(); i++){
					JSONObject jSon = jSonArray.getJSONObject(i);
					// bank_card_number and bank_name use optString, so records without them still
					// parse, while a missing required field throws JSONException and stops the
					// loop.
					timeData = new AccumulativeRecord(jSon.getString("deposit_type"), jSon.getString("deposit_dec"),
						jSon.getString("deposit_time"), jSon.getString("amount"), jSon.getString("status_array"),
						jSon.optString("bank_card_number"), jSon.optString("bank_name"));
					DealRecordActivity.getRecordList(activity).add(timeData);
				}
				DealRecordActivity.getRecordAdapter(activity).notifyDataSetChanged();
			}else{
				CommonUtil.getToast(response.getString("status_msg"), DealRecordActivity.getContext(activity));
			}
		}catch (JSONException e){
			e.printStackTrace();
			// The adapter is refreshed even on a parse error, because the list may already be
			// cleared or only partly refilled.
			DealRecordActivity.getRecordAdapter(activity).notifyDataSetChanged();
			DealRecordActivity.getAlertMessageView(activity).setText("服务器开小差了，请稍后重试");
			DealRecordActivity.getAlertDialog(activity).show();
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
	{
		DealRecordActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(DealRecordActivity.getContext(activity).getString(R.string.hint_network_not_connected), DealRecordActivity.getContext(activity));
	}
}
