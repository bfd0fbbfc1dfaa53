/*
 * Stores the user_process value from a response in AppConfig. A missing or non-integer field is
 * printed and ignored. Network failures are dropped silently, so AppConfig is not updated.
 */
package unnamed;

import com.ixvovan.market.activitys.LoginActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProcessHandler2 extends JsonHttpResponseHandler {
    final LoginActivity activity;

    public UserProcessHandler2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            AppConfig.setUserProcess(response.getInt("user_process"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

}
