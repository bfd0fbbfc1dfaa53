/*
 * Click handler that logs the "accumulatedincome" analytics event, then opens WebViewActivity with
 * page 10 and the user id taken from the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.fragments.AssetFragmentNew;
import com.umeng.analytics.MobclickAgent;

public class AccumulatedIncomeClickListener implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public AccumulatedIncomeClickListener(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(AssetFragmentNew.getHostActivity(assetFragment), "accumulatedincome");
        Intent intent = new Intent(AssetFragmentNew.getHostActivity(assetFragment),
                WebViewActivity.class);
        intent.putExtra("page", 10);
        // The user id is read from the fragment at click time rather than at construction, so it
        // reflects the value current when tapped.
        intent.putExtra("user_id", AssetFragmentNew.getUserId(assetFragment));
        assetFragment.startActivity(intent);
    }
}
