/*
 * Response handler for the unbind request. Both paths first dismiss the loading dialog and
 * re-enable the unbind button, so the user can retry. A positive status_code logs an analytics
 * event, shows a success toast and finishes the activity; otherwise the server's ret_msg is shown.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.UnbindBankActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UnbindBankResponseHandler
  extends JsonHttpResponseHandler
{
  final UnbindBankActivity activity;

  public UnbindBankResponseHandler(UnbindBankActivity activity)
  {
    this.activity = activity;
  }

  public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
  {
    UnbindBankActivity.getLoadingDialog(activity).dismiss();
    UnbindBankActivity.getUnbindButton(activity).setEnabled(true);
    CommonUtil.getToast(activity.getString(R.string.hint_network_not_connected), UnbindBankActivity.getActivity(activity));
  }

  public void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
    UnbindBankActivity.getLoadingDialog(activity).dismiss();
    UnbindBankActivity.getUnbindButton(activity).setEnabled(true);
    try
    {
      // A zero or negative status code counts as a refusal; a JSON error, such as a missing
      // ret_msg, falls through to the generic "unbind failed" toast.
      if (response.getInt("status_code") > 0)
      {
    	MobclickAgent.onEvent(UnbindBankActivity.getActivity(activity), "unbundingbankcard");
        CommonUtil.getToast("解绑成功", UnbindBankActivity.getActivity(activity));
        activity.finish();
        return;
      }
      CommonUtil.getToast(response.getString("ret_msg"), UnbindBankActivity.getActivity(activity));
      return;
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
      CommonUtil.getToast("解绑失败", UnbindBankActivity.getActivity(activity));
    }
  }
}
