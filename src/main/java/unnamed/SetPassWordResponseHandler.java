/*
 * Handles the reply to the password submission from a SetPassWordFragment. Both callbacks close
 * the loading dialog and re-enable the confirm button before anything else. A positive status_code
 * broadcasts the balance action with index 0. Any other code shows the server's ret_msg, and a
 * parsing error shows a busy-server toast. An HTTP failure shows the shared network error string.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.fragments.SetPassWordFragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class SetPassWordResponseHandler extends JsonHttpResponseHandler{
	final SetPassWordFragment target;
	public SetPassWordResponseHandler(SetPassWordFragment t){
		this.target = t;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		SetPassWordFragment.getLoadingDialog(target).dismiss();
		SetPassWordFragment.getConfirmButton(target).setEnabled(true);
		try{
			// A code of zero or below counts as a failure.
			if(response.getInt("status_code")>0){
				Intent intent=new Intent("com.jucatcat.market.balance");
				intent.putExtra("index", 0);
				//发送显示绑定成功页面
				SetPassWordFragment.getHostActivityRef(target).sendBroadcast(intent);
			}else{
				CommonUtil.getToast(response.getString("ret_msg"), SetPassWordFragment.getHostActivityRef(target));
			}

		}catch(Exception e){
			e.printStackTrace();
			CommonUtil.getToast("服务器繁忙,请稍后再试", SetPassWordFragment.getHostActivityRef(target));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		SetPassWordFragment.getLoadingDialog(target).dismiss();
		SetPassWordFragment.getConfirmButton(target).setEnabled(true);
		CommonUtil.getToast(SetPassWordFragment.getHostActivityRef(target).getString(R.string.http_json_exception), SetPassWordFragment.getHostActivityRef(target));
	}

}
