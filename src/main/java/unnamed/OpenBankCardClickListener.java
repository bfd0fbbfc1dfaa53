/*
 * Click handler that opens BankCardManageActivity from the fragment's host activity with no
 * extras; unlike most sibling listeners it sends no analytics event and passes no user id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.BankCardManageActivity;
import com.ixvovan.market.fragments.AssetFragmentNew;

public class OpenBankCardClickListener implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public OpenBankCardClickListener(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AssetFragmentNew.getHostActivity(assetFragment),
                BankCardManageActivity.class);
        assetFragment.startActivity(intent);
    }
}
