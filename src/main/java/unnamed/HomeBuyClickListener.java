/*
 * Handles the home page buy button. It logs an analytics event, then checks the USER_DATA
 * preferences. If the user is logged in, it routes by the product_type_id in the static
 * HomeFragment.productInfo to verifyBalance or buyCheckUserIsVIP. Otherwise it opens
 * PhoneNumberActivity for a result with request code 2.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.fragments.HomeFragment;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

public class HomeBuyClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    public HomeBuyClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(homeFragment.getActivity(), "homepageBuy");
        SharedPreferences preferences = HomeFragment.getHostActivity(homeFragment).getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        // USER_IS_LOGIN defaults to false, so a missing preference sends the user to the phone
        // number screen.
        if (preferences.getBoolean("USER_IS_LOGIN", false)) {
            try {
                if (HomeFragment.productInfo.getInt("product_type_id") == 9) {
                    // Type 9 goes to the balance check with the stored id card; USER_ID falls back
                    // to 0 and USER_ID_CARD to an empty string when absent.
                    homeFragment.verifyBalance(preferences.getInt("USER_ID", 0), preferences.getString("USER_ID_CARD", ""));
                } else {
                    homeFragment.buyCheckUserIsVIP(preferences.getInt("USER_ID", 0), HomeFragment.productInfo.getString("restriction"));
                }
            } catch (JSONException e) {
                // A missing product_type_id or restriction key in productInfo lands here, so no
                // purchase step runs and only a busy-server toast is shown.
                e.printStackTrace();
                CommonUtil.getToast("服务器繁忙，请稍后再试", HomeFragment.getHostActivity(homeFragment));
            }
        } else {
            Intent intent = new Intent(HomeFragment.getHostActivity(homeFragment), PhoneNumberActivity.class);
            homeFragment.startActivityForResult(intent, 2);
        }
    }
}
