/*
 * Click handler that logs a Umeng analytics "accountcenter" event and opens AccountCentreActivity
 * for a result, using the fragment's host activity as the context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.fragments.AssetFragmentNew;
import com.umeng.analytics.MobclickAgent;

public class AccountCentreClickListener implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public AccountCentreClickListener(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(AssetFragmentNew.getHostActivity(assetFragment), "accountcenter");
        Intent intent = new Intent(AssetFragmentNew.getHostActivity(assetFragment),
                AccountCentreActivity.class);
        // Started with the fragment's rechargeRequestCode, so the fragment's onActivityResult
        // receives the outcome under that code.
        assetFragment.startActivityForResult(intent, assetFragment.rechargeRequestCode);
    }
}
