/*
 * Opens PhoneNumberActivity for a result with request code 4, so the fragment's result handling
 * sees it under that code; the banner listener uses code 1 for the same activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.fragments.HomeFragment;

/**
 * <Pre>
 *   手机号的点击监听
 * </Pre>
 *
 */
public class HomePhoneNumberClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    public HomePhoneNumberClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(HomeFragment.getHostActivity(homeFragment),
                PhoneNumberActivity.class);
        homeFragment.startActivityForResult(intent, 4);
    }
}
