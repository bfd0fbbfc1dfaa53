/*
 * Receives the product list reply for AllFragment. Every callback stops the list refresh and
 * closes the loading dialog, then either replaces the fragment's products and refreshes the
 * adapter or shows the "nothing" toast.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.fragments.AllFragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 接口访问返回处理器
 */
public class AllFragmentResponseHandler extends JsonHttpResponseHandler {
    final AllFragment fragment;

    public AllFragmentResponseHandler(AllFragment allFragment) {
        super();
        fragment = allFragment;
    }

    @Override
    public void onSuccess(final int statusCode, Header[] headers, JSONObject response) {
        LogUtils.i("xiao", "response:" + response.toString());
        AllFragment.getLoadingDialog(fragment).cancel();
        AllFragment.stopListRefresh(fragment);
        String body = response.toString();
        if (!StringUtil.isEmpty(body)) {
            int code = JsonUtils.getCode(body);
            // Only status 10000 loads data; the "array" field is converted to ProductBean objects,
            // stored on the fragment, then read back from it for the adapter.
            if (code == 10000) {
                AllFragment.setProducts(fragment, JsonUtils.jsonToArray(
                        JsonUtils.getMessageByName(body, "array"), ProductBean.class));
                AllFragment.getProductAdapter(fragment).updateList(AllFragment.getProducts(fragment));
            } else {
                CommonUtil.showToast(fragment.getActivity(), fragment.getString(R.string.nothing));
            }
        } else {
            CommonUtil.showToast(fragment.getActivity(), fragment.getString(R.string.nothing));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
        AllFragment.stopListRefresh(fragment);
        AllFragment.getLoadingDialog(fragment).cancel();
        CommonUtil.showToast(fragment.getActivity(), fragment.getString(R.string.nothing));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
        // Routes the JSON-body failure into the String overload so both failure callbacks share
        // the same teardown and toast; the cast selects that overload.
        onFailure(statusCode, headers, (String) null, t);
    }
}
