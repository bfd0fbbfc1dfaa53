/*
 * Click handler that closes the fragment's tip dialog, the same dialog VipClickListener fills and
 * shows; a click on any view wired to it closes the dialog.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.AssetFragmentNew;

public class DismissDialogClickListener implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public DismissDialogClickListener(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AssetFragmentNew.getTipDialog(assetFragment).dismiss();
    }
}
