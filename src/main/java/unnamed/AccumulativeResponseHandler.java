/*
 * Handles the JSON reply to the accumulative records request for the AccumulativeActivity it was
 * built with. Both callbacks dismiss that activity's loading dialog first. On success the record
 * list is rebuilt from the reply and the adapter redraws it. A refused status, a parse error or a
 * network failure each end in a toast.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccumulativeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccumulativeResponseHandler extends JsonHttpResponseHandler {
	final AccumulativeActivity accumulative;

	public AccumulativeResponseHandler(AccumulativeActivity accumulative) {
		this.accumulative = accumulative;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
	                      JSONObject response) {
		AccumulativeActivity.getLoadingDialog(accumulative).dismiss();
		try {
			// Any positive status_code counts as success. Zero or a negative code leaves the
			// current list as it is and shows the server's ret_msg instead.
			if (response.getInt("status_code") > 0) {
				// The list is cleared first, so each successful reply replaces the records rather
				// than adding to them.
				AccumulativeActivity.getItems(accumulative).clear();
				String result = response.getString("result");
				// The records arrive as a JSON array encoded inside the "result" string, so that
				// string is parsed a second time here.
				JSONArray array = new JSONArray(result);
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					AccumulativeRecord item = new AccumulativeRecord(json.getString("type"),
							json.getString("name"), json.getString("time"),
							json.getString("amount"));
					AccumulativeActivity.getItems(accumulative).add(item);
				}
				AccumulativeActivity.refreshEmptyState(accumulative);
				AccumulativeActivity.getAdapter(accumulative).notifyDataSetChanged();
			} else {
				CommonUtil.getToast(response.getString("ret_msg"), AccumulativeActivity.getActivity(accumulative));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// If parsing fails partway, the records added so far stay in the list, so the empty
			// state and adapter are still refreshed to match them.
			AccumulativeActivity.refreshEmptyState(accumulative);
			AccumulativeActivity.getAdapter(accumulative).notifyDataSetChanged();
			CommonUtil.getToast("服务器开小差了，请重试", AccumulativeActivity.getActivity(accumulative));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
	                      Throwable throwable, JSONObject errorResponse) {
		AccumulativeActivity.getLoadingDialog(accumulative).dismiss();
		CommonUtil.getToast(AccumulativeActivity.getActivity(accumulative).getString(R.string.hint_network_not_connected), AccumulativeActivity.getActivity(accumulative));
	}
}
