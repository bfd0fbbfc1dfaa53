/*
 * Fills the contact screen's list from a JSON response through the activity's static accessors.
 * Every outcome first clears the activity's data list and then stores a fresh list that
 * activity.getData builds from nine strings, either taken from the response or a fixed default
 * set, after which the adapter is told to redraw. A positive status_code selects the server
 * values. A zero or negative code, a missing key or a transport failure selects the defaults.
 */
package unnamed;

import com.ixvovan.market.activitys.ContactActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfoResponseHandler extends JsonHttpResponseHandler {
    final ContactActivity activity;

    public ContactInfoResponseHandler(ContactActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ContactActivity.getDataList(activity).clear();
        try {
            // Any getString below that throws on a missing key jumps to the catch, so a partial
            // response still ends with the default list rather than an empty one.
            if (response.getInt("status_code") > 0) {
                ContactActivity.getTitleText(activity).setText(response.getString("title"));
                ContactActivity.setDataList(activity, activity.getData(response.getString("phone_desc"), "cs@company.example", response.getString("qq_desc"), response.getString("bqq"), response.getString("wechar_desc"), response.getString("weibo_desc"), response.getString("website_desc"), response.getString("bd_desc"), "market@company.example"));
            } else {
                ContactActivity.setDataList(activity, activity.getData("400-000-0000", "cs@company.example", "12345678", "4000000000", "example_wechat", "示例账号", "www.company.example", "BD@company.example", "market@company.example"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ContactActivity.setDataList(activity, activity.getData("400-000-0000", "cs@company.example", "12345678", "4000000000", "example_wechat", "示例账号", "www.company.example", "BD@company.example", "market@company.example"));
        }
        ContactActivity.getAdapter(activity).notifyDataSetChanged();
        // Resizes the list view to fit its rows after the adapter change; the failure path does
        // not take this step.
        CommonUtil.setListViewHeightBasedOnChildren(ContactActivity.getListView(activity));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject responseString) {
        ContactActivity.getDataList(activity).clear();
        ContactActivity.setDataList(activity, activity.getData("400-000-0000", "cs@company.example", "12345678", "4000000000", "example_wechat", "示例账号", "www.company.example", "BD@company.example", "market@company.example"));
        ContactActivity.getAdapter(activity).notifyDataSetChanged();
    }

}
