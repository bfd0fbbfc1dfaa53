/*
 * Fills two lists on the owning AssetDetailActivity from the JSON reply for a product's bank-card
 * holdings. Each array element becomes one detail map and one display map for the card list. The
 * card adapter is then notified and the list view is resized to its rows. The loading dialog is
 * dismissed in both callbacks. A status other than 10000, or a JSONException, is logged and then
 * shown as a toast.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AssetDetailActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetDetailResponseHandler extends JsonHttpResponseHandler {
	final AssetDetailActivity assetDetail;

	public AssetDetailResponseHandler(AssetDetailActivity assetDetail) {
		this.assetDetail = assetDetail;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
	                      JSONObject response) {
		AssetDetailActivity.getLogger(assetDetail).v("onSuccess:" + response.toString());
		assetDetail.loadingDialog.dismiss();
		try {
			// Status 10000 is the only success code; any other leaves detailList and bankCardList
			// untouched.
			if (10000 == response.getInt("status_code")) {
				JSONArray array = response.getJSONArray("array");
				for (int i = 0; i < array.length(); i++) {
					JSONObject cmp = array.getJSONObject(i);
					// add detail amount data
					Map<String, Object> detail = new HashMap<>();
					// The detail map is built with opt reads and keeps the card number unmasked.
					// The display map below uses get reads and shows the number masked inside
					// parentheses.
					detail.put("amount", cmp.opt("amount").toString());
					detail.put("capital", cmp.opt("capital").toString());
					detail.put("profit", cmp.opt("profit").toString());
					// optInt gives 0 when bank_id is missing, so element 0 of bankLogoResourceIds
					// is used then. Any id must be within that array's bounds.
					detail.put("bank_card_logo", assetDetail.bankLogoResourceIds[cmp
							.optInt("bank_id")]);
					detail.put("bank_card_number",
							cmp.optString("bank_card_number"));
					assetDetail.detailList.add(detail);
					// add card list data
					Map<String, Object> item = new HashMap<>();
					// get throws JSONException for an absent field, so a bad element stops the
					// loop. The rows added before it remain in both lists.
					item.put("amount", cmp.get("amount").toString());
					item.put("capital", cmp.get("capital").toString());
					item.put("profit", cmp.get("profit").toString());
					item.put("bank_card_logo", assetDetail.bankLogoResourceIds[cmp
							.getInt("bank_id")]);
					item.put("bank_card_number", "("
							+ BankCardUtils.maskBankCardNumber(cmp
							.getString("bank_card_number")) + ")");
					// Rows are appended without clearing, so each reply adds to what the lists
					// already hold.
					assetDetail.bankCardList.add(item);
				}
				assetDetail.bankCardAdapter.notifyDataSetChanged();
				// The height is measured from the adapter's current rows, which is why it follows
				// notifyDataSetChanged.
				CommonUtil.setListViewHeightBasedOnChildren(AssetDetailActivity.getBankCardListView(assetDetail));
			} else {
				AssetDetailActivity.getLogger(assetDetail).e("服务器出现错误，请稍后重试:" + response.toString());
				CommonUtil.getToast("服务器出现错误，请稍后重试", AssetDetailActivity.getActivity(assetDetail));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AssetDetailActivity.getLogger(assetDetail).e("服务器出现错误，请稍后重试:" + response.toString());
			CommonUtil.getToast("服务器出现错误，请稍后重试", AssetDetailActivity.getActivity(assetDetail));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
	                      Throwable throwable, JSONObject errorResponse) {
		assetDetail.loadingDialog.dismiss();
		CommonUtil.getToast(AssetDetailActivity.getActivity(assetDetail).getString(R.string.hint_network_not_connected), AssetDetailActivity.getActivity(assetDetail));
	}
}
