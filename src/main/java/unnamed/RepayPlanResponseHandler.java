/*
 * Loads a repayment plan into RepayPlanActivity. On code 10000, it parses the reply's "array" into
 * PlanDetail items, stores them, refreshes the view and updates the adapter. Every other outcome,
 * including an empty reply and both failure overloads, cancels the loading dialog and shows the
 * data_fail toast.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.RepayPlanActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class RepayPlanResponseHandler extends JsonHttpResponseHandler{

	final RepayPlanActivity activity;
	
	public RepayPlanResponseHandler(RepayPlanActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		RepayPlanActivity.getLoadingDialog(activity).cancel();
		String responseString = response.toString();
		if (!StringUtil.isEmpty(responseString)) {
			if (JsonUtils.getCode(responseString) == 10000) {
				// The items are stored before refreshView and updateList, because updateList
				// receives them back through getPlanItems.
				RepayPlanActivity.setPlanItems(activity, JsonUtils.jsonToArray(JsonUtils.getMessageByName(responseString, "array"), PlanDetail.class));
				RepayPlanActivity.refreshView(activity);
				RepayPlanActivity.getPlanAdapter(activity).updateList(RepayPlanActivity.getPlanItems(activity));
			}else {
				CommonUtil.showToast(activity, activity.getString(R.string.data_fail));
			}
		}else {
			CommonUtil.showToast(activity, activity.getString(R.string.data_fail));
		}		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		// The JSONObject failure forwards to the String overload with a null body, so both failure
		// kinds share one handling.
		onFailure(statusCode, headers, (String) null, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		RepayPlanActivity.getLoadingDialog(activity).cancel();
		CommonUtil.showToast(activity, activity.getString(R.string.data_fail));
	}
	
}
