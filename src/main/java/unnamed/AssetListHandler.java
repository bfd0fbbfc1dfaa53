/*
 * Handles the asset list response. When status_code is 10000, each element of "array" becomes a
 * key/value map that is appended to the activity's assetList, and listAdapter is refreshed. Other
 * codes and JSON errors log the body and show a toast. Both failure callbacks dismiss the loading
 * dialog and show the network hint. Nothing here clears assetList, so a repeated request appends
 * the same rows again unless the caller clears the list first.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AssetListActivityNew;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetListHandler extends JsonHttpResponseHandler {

	final AssetListActivityNew activity;

	public AssetListHandler(AssetListActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		AssetListActivityNew.getLogger(activity).v("onSuccess:" + response.toString());
		// The dialog is dismissed before parsing, so it closes on every success path, including
		// the error and exception branches.
		activity.loadingDialog.dismiss();
		try {
			if (response.getInt("status_code") == 10000) {
				JSONArray jsonArray = response.getJSONArray("array");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Map<String, Object> map = new HashMap<String, Object>();
					// getString/getInt throw on a missing key, aborting the loop; rows added
					// earlier stay and the adapter is notified in the catch block.
					map.put("product_id", jsonObject.getString("product_id"));
					map.put("product_name", jsonObject.getString("product_name"));
					// get(...).toString() accepts the value whether the server sends a number or a
					// string, storing 1500 as "1500" either way.
					map.put("holding_capital", jsonObject.get("holding_capital").toString());
					map.put("holding_profit", jsonObject.get("holding_profit").toString());
					map.put("repayment_status", jsonObject.getString("repayment_status"));
					map.put("repayment_status_id", jsonObject.getInt("repayment_status_id"));
					map.put("fake_repayment_time", jsonObject.getString("fake_repayment_time"));
					// These opt* reads are optional fields: a missing key gives "" for optString
					// and 0 for optInt instead of aborting the row.
					map.put("repayment_display", jsonObject.optString("repayment_display"));
					map.put("product_type_id", jsonObject.optInt("product_type_id"));
					map.put("expire_profit", jsonObject.optString("expire_profit"));
					// Rows with product_type_id 9 get a drawable resource id under demand_ioc and
					// no amount fields. Every other type, including a missing id read as 0, gets
					// coupon_money and actual_payment_amount.
					if (jsonObject.optInt("product_type_id") == 9) {
						map.put("demand_ioc", 2130837667);
					} else {
						map.put("coupon_money", jsonObject.optString("coupon_money"));
						map.put("actual_payment_amount", jsonObject.optString("actual_payment_amount"));
					}
					activity.assetList.add(map);
				}
				activity.listAdapter.notifyDataSetChanged();
			} else {
				AssetListActivityNew.getLogger(activity).e("服务器出现错误，请稍后重试:" + response.toString());
				CommonUtil.getToast("服务器出现错误，请稍后重试", AssetListActivityNew.getActivity(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.listAdapter.notifyDataSetChanged();
			AssetListActivityNew.getLogger(activity).e("服务器出现错误，请稍后重试:" + response.toString());
			CommonUtil.getToast("服务器出现错误，请稍后重试", AssetListActivityNew.getActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.loadingDialog.dismiss();
		CommonUtil.getToast(AssetListActivityNew.getActivity(activity).getString(R.string.hint_network_not_connected), AssetListActivityNew.getActivity(activity));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// The cast selects the JSONObject overload above, since a bare null would also match the
		// base class's JSONArray variant.
		onFailure(statusCode, headers, throwable, (JSONObject) null);
	}

}
