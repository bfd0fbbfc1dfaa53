/*
 * Handles the asset list reply for the fragment, mirroring the other account list handler. It logs
 * the raw response, closes the loading dialog and pull-refresh, and parses "array" into
 * ProductBean items when the code is 10000. The empty text is then toggled. The broadcast is sent
 * after every success reply and carries its extra only when items exist. Only the JSONObject error
 * variant is routed to the String failure path, which stops refresh, cancels the dialog and
 * toasts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.fragments.DieFragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class DieAccountListHandler extends JsonHttpResponseHandler {

    final DieFragment dieFragment;

    public DieAccountListHandler(DieFragment dieFragment) {
        this.dieFragment = dieFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        // The whole response is logged before any parsing, so malformed replies still appear in
        // the log.
        LogUtils.i("demo", "response:" + response.toString());
        Intent intent = new Intent("com.jucatcat.market.accout");
        DieFragment.getLoadingDialog(dieFragment).cancel();
        DieFragment.stopListRefresh(dieFragment);
        String result = response.toString();
        if (!StringUtil.isEmpty(result)) {
            int code = JsonUtils.getCode(result);
            // Only 10000 is treated as success; any other code shows the data-error toast and
            // leaves the previous list in place.
            if (code == 10000) {
                String successMessage = JsonUtils.getMessageByName(result, "array");
                DieFragment.setAssetList(dieFragment, JsonUtils.jsonToArray(successMessage, ProductBean.class));
                DieFragment.getAssetAdapter(dieFragment).updateList(DieFragment.getAssetList(dieFragment));
                if (DieFragment.getAssetList(dieFragment).size() == 0) {
                    DieFragment.getEmptyText(dieFragment).setVisibility(View.VISIBLE);
                } else {
                    DieFragment.getEmptyText(dieFragment).setVisibility(View.GONE);
                    // Unlike the other handler this extra's value is 0, and it is set only for a
                    // non-empty list.
                    intent.putExtra("die_accout", 0);
                }
            } else {
                CommonUtil.getToast(dieFragment.getString(R.string.data_error),
                        dieFragment.getActivity());
            }
        } else {
            CommonUtil.getToast(dieFragment.getString(R.string.data_error),
                    dieFragment.getActivity());
        }
        DieFragment.getHostActivity(dieFragment).sendBroadcast(intent);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String result, Throwable e) {
        DieFragment.stopListRefresh(dieFragment);
        DieFragment.getLoadingDialog(dieFragment).cancel();
        CommonUtil.getToast(dieFragment.getString(R.string.data_error),
                dieFragment.getActivity());
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // JSON error bodies are discarded and handled like a plain-text failure.
        onFailure(statusCode, headers, (String) null, throwable);
    }
}
