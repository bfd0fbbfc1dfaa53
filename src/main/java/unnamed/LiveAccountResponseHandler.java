/*
 * Handles the live-orders HTTP response for Livefragment. On success it cancels the loading dialog
 * and stops the list refresh. On code 10000 it parses the "array" field into ProductBean items,
 * feeds them to the order adapter and shows the header text only when the list is empty. Every
 * success path ends by broadcasting the account intent, which carries live_accout=1 only when
 * orders were found. Both failure overloads stop the refresh, cancel the dialog and show a
 * request-error toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.fragments.Livefragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class LiveAccountResponseHandler extends JsonHttpResponseHandler {

    final Livefragment liveFragment;

    public LiveAccountResponseHandler(Livefragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // The intent is built before the branches, so the broadcast at the end still goes out on
        // empty or error results, just without the extra.
        Intent intent = new Intent("com.jucatcat.market.accout");
        Livefragment.getLoadingDialog(liveFragment).cancel();
        Livefragment.stopListRefresh(liveFragment);
        final String result = response.toString();
        if (StringUtil.isEmpty(result)) {
            CommonUtil.getToast(liveFragment.getString(R.string.request_error), liveFragment.getActivity());
        } else if (JsonUtils.getCode(result) == 10000) {
            String data = JsonUtils.getMessageByName(result, "array");
            Livefragment.setOrderList(liveFragment, JsonUtils.jsonToArray(data, ProductBean.class));
            Livefragment.getOrderAdapter(liveFragment).updateList(Livefragment.getOrderList(liveFragment));
            if (Livefragment.getOrderList(liveFragment).size() == 0) {
                Livefragment.getHeaderText(liveFragment).setVisibility(View.VISIBLE);
            } else {
                Livefragment.getHeaderText(liveFragment).setVisibility(View.GONE);
                intent.putExtra("live_accout", 1);
            }
        } else {
            CommonUtil.getToast(liveFragment.getString(R.string.request_error), liveFragment.getActivity());
        }
        Livefragment.getHostActivity(liveFragment).sendBroadcast(intent);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Livefragment.stopListRefresh(liveFragment);
        Livefragment.getLoadingDialog(liveFragment).cancel();
        CommonUtil.getToast(liveFragment.getString(R.string.request_error), liveFragment.getActivity());
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The JSON-error overload forwards to the string overload, so both kinds of failure share
        // one cleanup path.
        onFailure(statusCode, headers, (String) null, throwable);
    }
}
