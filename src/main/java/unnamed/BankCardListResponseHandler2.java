package unnamed;

import com.ixvovan.market.R;

import android.text.Html;
import android.view.View;

import com.ixvovan.market.activitys.BankCardManageActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for HTTP response of BankCardManageActivity
 * 
 */
public class BankCardListResponseHandler2 extends JsonHttpResponseHandler
{
	// The wrapper activity
	final BankCardManageActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankCardListResponseHandler2(BankCardManageActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	/**
	 * This will be called when the Request successfully returns
	 *
	 * @param statusCode: HTTP response status line
	 * @param headers: Return headers, if any
	 * @param response: The JSON object containing response data
	 * 
	 * Refresh the interface by loading the response data into
	 * the bank card list after the loading dialog is closed.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		// Reset the list as well as the JSONArray
		BankCardManageActivity.getCardList(activity).clear();
		// The list and cardsJson are cleared before the status check. Any error reply or malformed
		// reply leaves both empty.
		activity.cardsJson = null;
		activity.cardsJson = new JSONArray();
		BankCardManageActivity.getManageLogger(activity).v("onSuccess:" + statusCode);
		
		// The loading dialog is dismissed as long as the response is returned
		activity.loadingDialog.dismiss();
		
		try
		{
			// Only status_code 10000 counts as success. A missing status_code throws and goes to
			// the catch below.
			if (response.getInt("status_code") == 10000)
			{
				JSONArray bankCardArray = response.getJSONArray("array");
				
				// optString returns an empty string for an absent field, so saveBankInfo can
				// receive empty values.
				String id_card = response.optString("id_card");
				String user_name = response.optString("user_name");
				BankCardManageActivity.saveBankInfo(activity, id_card, user_name);
				
				// getString or getInt throws on any missing field. Cards added before the bad one
				// stay in the list, while cardsJson stays empty.
				for (int i = 0; i < bankCardArray.length(); i++)
				{
					JSONObject bankcard = bankCardArray.getJSONObject(i);
					
					Map<String, Object> item = new HashMap<String, Object>();
					
					item.put("bank_card_id", bankcard.getString("bank_card_id"));
					item.put("bank_card_number", bankcard.getString("bank_card_number"));
					item.put("no_agree", bankcard.getString("no_agree"));
					// bank_id is kept as an Integer. The adapter and the item click listener
					// convert it back through toString.
					item.put("bank_id", bankcard.getInt("bank_id"));
					item.put("bank_card_phone_number", bankcard.getString("bank_card_phone_number"));
					item.put("is_safe_card", bankcard.getString("is_safe_card"));
					item.put("card_code", bankcard.getString("card_code"));
					BankCardManageActivity.getCardList(activity).add(item);
				}
				
				// cardsJson is built from the finished list, so it has the same order and fields.
				for (int k = 0; k < BankCardManageActivity.getCardList(activity).size(); k++)
				{
					JSONObject item = new JSONObject((Map) BankCardManageActivity.getCardList(activity).get(k));
					activity.cardsJson.put(item);
				}
				
				// Notify the changes
				activity.adapter.notifyDataSetChanged();
				
				// Show "no data" information when current card list is blank
				if (BankCardManageActivity.getCardList(activity).size() == 0)
				{
					BankCardManageActivity.getBankLogoView(activity).setVisibility(View.GONE);
					activity.addCardView.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
				}
				else
				{
					// tipHtml is parsed as HTML on every successful, non-empty load.
					activity.addCardView.setText(Html.fromHtml(activity.tipHtml));
					BankCardManageActivity.getBankLogoView(activity).setVisibility(View.VISIBLE);
					activity.addCardView.setVisibility(View.VISIBLE);
					activity.emptyView.setVisibility(View.GONE);
				}
			}
			else
			{
				// Any other status code only logs and toasts, and the list stays empty.
				activity.adapter.notifyDataSetChanged();
				BankCardManageActivity.getManageLogger(activity).e("服务器出现错误，请稍后重试:" + response.toString());
				CommonUtil.getToast("服务器出现错误，请稍后重试", BankCardManageActivity.getActivity(activity));
			}
		}
		catch (JSONException e)
		{
			// Log the error and show a toast if any JSONException is caught
			e.printStackTrace();
			activity.adapter.notifyDataSetChanged();
			BankCardManageActivity.getManageLogger(activity).e("服务器出现错误，请稍后重试:" + response.toString());
			CommonUtil.getToast("服务器出现错误，请稍后重试", BankCardManageActivity.getActivity(activity));
		}
	}
	
	/**
	 * This method will be called if the request fails
	 *
	 * @param statusCode: HTTP response status line
	 * @param headers: Return headers, if any
	 * @param response: The JSON object containing error message
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response)
	{
		// On transport failure, the card list is left as it was.
		activity.loadingDialog.dismiss();
		CommonUtil.getToast(BankCardManageActivity.getActivity(activity).getString(R.string.hint_network_not_connected), BankCardManageActivity.getActivity(activity));
	}
}
