/*
 * Handles the purchase precheck reply from the product detail flow. It dismisses the loading
 * dialog, and when status_code is positive it opens PurchaseActivity. The intent carries the
 * source tag, the shared HomeFragment.productInfo serialised as JSON text, and the reply's
 * available amount. A non-positive code shows the server's ret_msg, and any exception during this
 * work shows a generic busy toast. Network failure dismisses the dialog and shows the server-error
 * toast.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.fragments.HomeFragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class HomeDetailPurchaseResponseHandler extends JsonHttpResponseHandler {

    final HomeFragment homeFragment;

    public HomeDetailPurchaseResponseHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        try {
            // Dismissed first so the dialog closes whichever branch follows, including the catch.
            HomeFragment.getLoadingDialog(homeFragment).dismiss();
            // getInt throws when status_code is absent, which lands in the catch and its generic
            // toast.
            int code = response.getInt("status_code");
            if (code > 0) {
                // 继续下一步
                Intent intent = new Intent(HomeFragment.getHostActivity(homeFragment),
                        PurchaseActivity.class);
                intent.putExtra("SOURCE_ACTIVITY", "PRODUCT_DETAIL_ACTIVITY");
                // productInfo is the static product object that HomeInfoResponseHandler fills;
                // toString serialises it so it can travel as a string extra.
                intent.putExtra("map", HomeFragment.productInfo.toString());
                // getString throws when availableamount is missing, so the activity is then never
                // started.
                intent.putExtra("availableamount", response.getString("availableamount"));
                homeFragment.startActivity(intent);
            } else {
                String msg = response.getString("ret_msg");
                CommonUtil.getToast(msg, HomeFragment.getHostActivity(homeFragment));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtil.getToast("服务器繁忙，请稍后再试", HomeFragment.getHostActivity(homeFragment));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        HomeFragment.getLoadingDialog(homeFragment).dismiss();
        CommonUtil.getToast(
                HomeFragment.getHostActivity(homeFragment).getString(R.string.server_error),
                HomeFragment.getHostActivity(homeFragment));
    }

}
