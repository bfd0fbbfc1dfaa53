/*
 * Click handler that logs the "accountingrecords" analytics event and opens WebViewActivity with
 * page 12 and the current user id as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.fragments.AssetFragmentNew;
import com.umeng.analytics.MobclickAgent;

public class AccountingRecordsClickListener implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public AccountingRecordsClickListener(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(AssetFragmentNew.getHostActivity(assetFragment), "accountingrecords");
        Intent intent = new Intent(AssetFragmentNew.getHostActivity(assetFragment),
                WebViewActivity.class);
        // The sibling listeners open the same activity with page 10, 11 or 16, so this value is
        // what distinguishes this destination.
        intent.putExtra("page", 12);
        intent.putExtra("user_id", AssetFragmentNew.getUserId(assetFragment));
        assetFragment.startActivity(intent);
    }
}
