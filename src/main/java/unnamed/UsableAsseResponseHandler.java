/*
 * Response handler for the asset query. The loading dialog is dismissed first on both paths. Then
 * a positive status_code with a non-empty result fills three text views, and a non-positive code
 * shows the server's ret_msg.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.UsableAsseActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class UsableAsseResponseHandler
  extends JsonHttpResponseHandler
{
  final UsableAsseActivity activity;

  public UsableAsseResponseHandler(UsableAsseActivity usableAsseActivity)
  {
    activity = usableAsseActivity;
  }

  public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
  {
    UsableAsseActivity.getLoadingDialog(activity).dismiss();
    CommonUtil.getToast(UsableAsseActivity.getActivity(activity).getString(R.string.hint_network_not_connected), UsableAsseActivity.getActivity(activity));
  }

  public void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
    UsableAsseActivity.getLoadingDialog(activity).dismiss();
    try
    {
      // A positive code with an empty result object changes no text and shows no toast.
      if (response.getInt("status_code") > 0)
      {
        JSONObject result = response.getJSONObject("result");
        if (result.length() > 0)
        {
          // current_asset goes to the total-assets view, available_balance to the account-assets
          // view and fix_asset to the total-profit view, each passed through
          // rate2KSeparatorPoint2.
          UsableAsseActivity.getTotalAssetsText(activity).setText(NumberFormatUtil.rate2KSeparatorPoint2(result.getString("current_asset")));
          UsableAsseActivity.getAccountAssetsText(activity).setText(NumberFormatUtil.rate2KSeparatorPoint2(result.getString("available_balance")));
          UsableAsseActivity.getTotalProfitText(activity).setText(NumberFormatUtil.rate2KSeparatorPoint2(result.getString("fix_asset")));
          return;
        }
      }
      else
      {
        CommonUtil.getToast(response.getString("ret_msg"), UsableAsseActivity.getActivity(activity));
        return;
      }
    }
    catch (Exception exception)
    {
      // Catching Exception covers JSON errors as well as anything the number formatter throws.
      exception.printStackTrace();
      CommonUtil.getToast("服务器开小差了，请重试", UsableAsseActivity.getActivity(activity));
    }
  }
}
