/*
 * Handles the JSON reply of the asset list request for the fragment. A success reply stops the
 * loading dialog and pull-to-refresh first. When the reply's code is 10000, its "array" field
 * becomes a ProductBean list that is stored on the fragment and pushed to the adapter, and the
 * empty text is toggled. A broadcast is sent after every success reply, but it carries the extra
 * only when the list is non-empty. Every failure overload funnels into the String variant, which
 * stops refresh, cancels the dialog and shows the data-error toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.fragments.DeFragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <Pre>
 *   用于处理返回的我的产品列表的数据
 * </Pre>
 *
 */

public class DeAccountListHandler extends JsonHttpResponseHandler {

    final DeFragment deFragment;

    public DeAccountListHandler(DeFragment deFragment) {
        this.deFragment = deFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        DeFragment.getLoadingDialog(deFragment).cancel();
        // Built before parsing so that one intent is broadcast at the end whatever branch runs;
        // error paths send it without any extra.
        Intent intent = new Intent("com.jucatcat.market.accout");
        DeFragment.stopListRefresh(deFragment);
        String result = response.toString();
        if (!StringUtil.isEmpty(result)) {
            int code = JsonUtils.getCode(result);
            // Only 10000 counts as success; any other code, including a missing one as JsonUtils
            // reports it, falls to the toast.
            if (code == 10000) {
                String successMessage = JsonUtils.getMessageByName(result, "array");
                // The list is stored on the fragment before the adapter reads it back, so the
                // adapter and the empty check below see the same list.
                DeFragment.setAssetList(deFragment, JsonUtils.jsonToArray(successMessage, ProductBean.class));
                DeFragment.getAssetAdapter(deFragment).updateList(DeFragment.getAssetList(deFragment));
                if (DeFragment.getAssetList(deFragment).size() == 0) {
                    DeFragment.getEmptyText(deFragment).setVisibility(View.VISIBLE);
                } else {
                    DeFragment.getEmptyText(deFragment).setVisibility(View.GONE);
                    // The extra is added only when there are assets, so receivers can tell an
                    // empty or failed load by its absence.
                    intent.putExtra("de_accout", 2);
                }
            } else {
            	CommonUtil.getToast(deFragment.getString(R.string.data_error),
				deFragment.getActivity());
            }
        } else {
        	CommonUtil.getToast(deFragment.getString(R.string.data_error),
			deFragment.getActivity());
        }
        DeFragment.getHostActivity(deFragment).sendBroadcast(intent);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String result, Throwable e) {
        DeFragment.stopListRefresh(deFragment);
        DeFragment.getLoadingDialog(deFragment).cancel();
        CommonUtil.getToast(deFragment.getString(R.string.data_error),
        deFragment.getActivity());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable e, JSONObject errorResponse) {
        // JSON error bodies are dropped and handled exactly like a plain-text failure.
        onFailure(statusCode, headers, (String) null, e);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable e, JSONArray errorResponse) {
        onFailure(statusCode, headers, (String) null, e);
    }
}
