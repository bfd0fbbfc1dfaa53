/*
 * Turns the JSON reply for a product's bank-card holdings into two lists on the owning
 * AssetDeDetailActivity. Each array element yields one raw detail map and one display map for the
 * card list. After the loop the card adapter is notified and the list view is resized to fit its
 * rows. The loading dialog is dismissed on success and failure alike. Any status other than 10000,
 * or a parse error, is logged and shown as a toast.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AssetDeDetailActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetDeDetailResponseHandler extends JsonHttpResponseHandler {
	final AssetDeDetailActivity assetDeDetail;

	public AssetDeDetailResponseHandler(AssetDeDetailActivity assetDeDetail) {
		this.assetDeDetail = assetDeDetail;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
		AssetDeDetailActivity.getLogger(assetDeDetail).v("onSuccess:" + response.toString());
        assetDeDetail.loadingDialog.dismiss();
		try {
			LogUtils.i("jdoe","onSuccess:" + response.toString());
			LogUtils.i("jdoe","productId:" + assetDeDetail.productId + "userId:" + assetDeDetail.userId);
			// Only status 10000 counts as success. Any other code goes to the error branch and
			// nothing is added to either list.
			if (10000 == response.getInt("status_code")) {
				JSONArray array = response.getJSONArray("array");
				for (int i = 0; i < array.length(); i++) {
					JSONObject cmp = array.getJSONObject(i);
					// add detail amount data
					Map<String, Object> detail = new HashMap<>();
					// This map keeps the raw card number, read with opt. The card-list map below
					// masks the number and wraps it in parentheses, e.g. "(" + masked + ")".
					detail.put("amount", cmp.opt("amount").toString());
					detail.put("capital", cmp.opt("capital").toString());
					detail.put("profit", cmp.opt("profit").toString());
					// bank_id is used as an index into the activity's logo resource array, so it
					// must lie within that array's bounds.
					detail.put("bank_card_logo", assetDeDetail.bankLogoResIds[cmp.optInt("bank_id")]);
					detail.put("bank_card_number", cmp.optString("bank_card_number"));
                    // Both lists are appended to and never cleared here, so a repeated reply adds
                    // rows after those already present.
                    assetDeDetail.detailItems.add(detail);
					// add card list data
					Map<String, Object> item = new HashMap<>();
					// The same fields are read again with get, which throws JSONException if one
					// is absent. That sends control to the catch block, after any earlier elements
					// were already added.
					item.put("amount", cmp.get("amount").toString());
					item.put("capital", cmp.get("capital").toString());
					item.put("profit", cmp.get("profit").toString());
					item.put("bank_card_logo", assetDeDetail.bankLogoResIds[cmp.getInt("bank_id")]);
					item.put("bank_card_number", "(" + BankCardUtils.maskBankCardNumber(
							cmp.getString("bank_card_number")) + ")");
					assetDeDetail.bankCardItems.add(item);
				}
                assetDeDetail.bankCardAdapter.notifyDataSetChanged();
                // The list height is computed from its child rows, so this call must come after
                // the adapter has been notified of the new data.
                CommonUtil.setListViewHeightBasedOnChildren(AssetDeDetailActivity.getBankCardList(assetDeDetail));
			} else {
				AssetDeDetailActivity.getLogger(assetDeDetail).e("服务器出现错误，请稍后重试:" + response.toString());
				CommonUtil.getToast("服务器出现错误，请稍后重试", AssetDeDetailActivity.getActivity(assetDeDetail));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AssetDeDetailActivity.getLogger(assetDeDetail).e("服务器出现错误，请稍后重试:" + response.toString());
			CommonUtil.getToast("服务器出现错误，请稍后重试", AssetDeDetailActivity.getActivity(assetDeDetail));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        assetDeDetail.loadingDialog.dismiss();
		CommonUtil.getToast(AssetDeDetailActivity.getActivity(assetDeDetail).getString(R.string.hint_network_not_connected), AssetDeDetailActivity.getActivity(assetDeDetail));
	}
}
