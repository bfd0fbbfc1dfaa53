/*
 * Click handler that opens WebViewActivity with page 16 and the fragment's user id; unlike the
 * other WebViewActivity listeners it records no analytics event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.fragments.AssetFragmentNew;

public class WebPageClickListener implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public WebPageClickListener(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AssetFragmentNew.getHostActivity(assetFragment),
                WebViewActivity.class);
        intent.putExtra("page", 16);
        // The user id is fetched from the fragment on each tap, so it reflects any change since
        // the listener was created.
        intent.putExtra("user_id", AssetFragmentNew.getUserId(assetFragment));
        assetFragment.startActivity(intent);
    }
}
