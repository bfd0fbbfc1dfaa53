/*
 * Handles the VIP status response. It logs the response, and when status_code is zero or above it
 * stores is_VIP and trade_ever in the USER_DATA preferences, logs them and passes them to
 * SessionHelper.setAddtionalTags.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvovan.market.fragments.HomeFragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class VipStatusResponseHandler extends JsonHttpResponseHandler {

    final HomeFragment homeFragment;

    public VipStatusResponseHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        HomeFragment.getLogger(homeFragment).v("onSuccess:" + response.toString());
        try {
            int status_code = response.getInt("status_code");
            // optInt gives 0 when is_VIP or trade_ever is missing, so those zeros are saved and
            // tagged.
            int isVIP = response.optInt("is_VIP");
            int tradeEver = response.optInt("trade_ever");
            if (status_code >=0) {
                SharedPreferences sharedPreferences = HomeFragment.getHostActivity(homeFragment).getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("is_VIP", isVIP);
                editor.putInt("trade_ever", tradeEver);
                // commit writes synchronously, so the stored values are in place before the tags
                // are set.
                editor.commit();

                HomeFragment.getLogger(homeFragment).v("isVip:"+ isVIP +", tradeEver:" + tradeEver);

                new SessionHelper().setAddtionalTags(HomeFragment.getHostActivity(homeFragment), isVIP, tradeEver);

            }
        } catch (JSONException e) {
            // A missing status_code skips the save and the tagging entirely; only a stack trace is
            // printed.
            e.printStackTrace();
        }
    }
}
