/*
 * Click handler that explains VIP status in the fragment's tip dialog, using the pending amount
 * AssetInfoResponseHandler stores as the purchase still needed to reach 100000.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.AssetFragmentNew;

public class VipClickListener implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public VipClickListener(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A pending value of -1 shows nothing; any other nonzero value shows the remaining amount,
        // for example 75000 after 25000 purchased, and 0 shows the already-VIP text.
        if (AssetFragmentNew.getPendingRequest(assetFragment) != -1 &&
            AssetFragmentNew.getPendingRequest(assetFragment) != 0) {
            AssetFragmentNew.getTipText(assetFragment).setText("您再累计投资固定期限项目" + AssetFragmentNew.getPendingRequest(assetFragment) + "即可成为VIP客户。\nVIP用户可购买高收益VIP特权投资项目。");
            AssetFragmentNew.getTipConfirmButton(assetFragment).setText("我知道了");
            AssetFragmentNew.getTipDialog(assetFragment).show();
        } else if (AssetFragmentNew.getPendingRequest(assetFragment) != -1 &&
                   AssetFragmentNew.getPendingRequest(assetFragment) == 0) {
            AssetFragmentNew.getTipText(assetFragment).setText("您已经是VIP客户了！");
            AssetFragmentNew.getTipConfirmButton(assetFragment).setText("我知道了");
            AssetFragmentNew.getTipDialog(assetFragment).show();
        }
    }
}
