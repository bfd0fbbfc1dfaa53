/*
 * Broadcast receiver that picks which of three tabs AccountAssetActivity shows, and it acts only
 * while AppConfig.getIsOther() is true. It copies the die_accout, live_accout and de_accout intent
 * extras into the activity's static defaultTab fields. It then selects the first tab whose field
 * equals that tab's own index, in both the tab bar and the view pager.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvovan.market.activitys.AccountAssetActivity;

public class AccountReceiver extends BroadcastReceiver {
    final AccountAssetActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppConfig.getIsOther()) {
            // A field is overwritten only while it does not already hold its own index, so once it
            // matches, later broadcasts leave it alone. A missing extra reads as -1.
            if (AccountAssetActivity.defaultTabOne != 0) {
                AccountAssetActivity.defaultTabOne = intent.getIntExtra("die_accout", -1);
            }
            if (AccountAssetActivity.defaultTabTwo != 1) {
                AccountAssetActivity.defaultTabTwo = intent.getIntExtra("live_accout", -1);
            }
            if (AccountAssetActivity.defaultTabThree != 2) {
                AccountAssetActivity.defaultTabThree = intent.getIntExtra("de_accout", -1);
            }
            // The checks run in the order 0, 1, 2, so when several fields match, the lowest tab
            // wins. When none match, the current tab stays as it is.
            if (AccountAssetActivity.defaultTabOne == 0) {
                AccountAssetActivity.selectTab(this.activity, 0);
                AccountAssetActivity.getViewPager(this.activity).setCurrentItem(0);
            } else if (AccountAssetActivity.defaultTabTwo == 1) {
                AccountAssetActivity.selectTab(this.activity, 1);
                AccountAssetActivity.getViewPager(this.activity).setCurrentItem(1);
            } else if (AccountAssetActivity.defaultTabThree == 2) {
                AccountAssetActivity.selectTab(this.activity, 2);
                AccountAssetActivity.getViewPager(this.activity).setCurrentItem(2);
            }
        }
    }

    public AccountReceiver(AccountAssetActivity activity) {
        this.activity = activity;
    }
}
