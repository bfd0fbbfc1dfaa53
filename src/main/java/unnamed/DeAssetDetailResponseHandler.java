/*
 * Turns the JSON reply for DeAssetDetailActivity into list rows. After dismissing the loading
 * dialog, it walks the response's array and, for each element, appends one map to detailList and
 * another to recordList. It then redraws through bankAdapter and resizes the record list view.
 * Both row maps hold amount, capital and profit as strings; the detail row adds bank_card_number
 * and the record row adds bank_name. The lists are appended to and never cleared here, so each
 * successful reply adds to the rows already present. A code other than 10000, or a JSON error,
 * logs the response and shows an error toast.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.DeAssetDetailActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* Json response handler.
*/
public class DeAssetDetailResponseHandler extends JsonHttpResponseHandler {
    final DeAssetDetailActivity activity;

    public DeAssetDetailResponseHandler(DeAssetDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        LogUtils.i("XJ", "response:" + response.toString());
        activity.loadingDialog.dismiss();
        try {
            int statusCodeRet = response.getInt("status_code");
            if (statusCodeRet == 10000) {
                JSONArray array = response.getJSONArray("array");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject map = array.getJSONObject(i);
                    Map<String, Object> bankMap = new HashMap<String, Object>();
                    // get throws for an absent key, while optString on bank_card_number yields an
                    // empty string, so bank_card_number is the only field here that an element may
                    // lack without ending the loop.
                    bankMap.put("amount", map.get("amount").toString());
                    bankMap.put("capital", map.get("capital").toString());
                    bankMap.put("profit", map.get("profit").toString());
                    bankMap.put("bank_card_number", map.optString("bank_card_number"));
                    activity.detailList.add(bankMap);

                    Map<String, Object> itemMap = new HashMap<String, Object>();
                    itemMap.put("amount", map.get("amount").toString());
                    itemMap.put("capital", map.get("capital").toString());
                    itemMap.put("profit", map.get("profit").toString());
                    itemMap.put("bank_name", map.get("bank_name").toString());
                    activity.recordList.add(itemMap);
                }
                activity.bankAdapter.notifyDataSetChanged();
                CommonUtil.setListViewHeightBasedOnChildren(DeAssetDetailActivity.getRecordListView(activity));
            } else {
                DeAssetDetailActivity.getLogger(activity).e("服务器出现错误，请稍后重试:" + response.toString());
                CommonUtil.getToast("服务器出现错误，请稍后重试", DeAssetDetailActivity.getActivity(activity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Rows appended before the failing element stay in the lists, and this notify shows
            // them; for example, a bad third element leaves two rows.
            activity.bankAdapter.notifyDataSetChanged();
            DeAssetDetailActivity.getLogger(activity).e("服务器出现错误，请稍后重试:" + response.toString());
            CommonUtil.getToast("服务器出现错误，请稍后重试", DeAssetDetailActivity.getActivity(activity));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject responseString) {
        activity.loadingDialog.dismiss();
        CommonUtil.getToast(DeAssetDetailActivity.getActivity(activity).getString(R.string.error_message), DeAssetDetailActivity.getActivity(activity));
    }
}
