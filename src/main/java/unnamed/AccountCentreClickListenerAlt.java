/*
 * Behaves the same as AccountCentreClickListener: it records the "accountcenter" analytics event
 * and then launches AccountCentreActivity, expecting a result back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.fragments.AssetFragmentNew;
import com.umeng.analytics.MobclickAgent;

public class AccountCentreClickListenerAlt implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public AccountCentreClickListenerAlt(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the intent is built, so a tap is counted even if the launch
        // then fails.
        MobclickAgent.onEvent(AssetFragmentNew.getHostActivity(assetFragment), "accountcenter");
        Intent intent = new Intent(AssetFragmentNew.getHostActivity(assetFragment),
                AccountCentreActivity.class);
        // The result returns to the fragment under rechargeRequestCode.
        assetFragment.startActivityForResult(intent, assetFragment.rechargeRequestCode);
    }
}
