/*
 * Receives the reply to the feedback post started by FeedbackSubmitListener and reaches
 * FeedbackActivity through that listener's activity field. Each callback dismisses the loading
 * dialog that the listener showed. Status 2401 counts as success, which toasts thanks and finishes
 * the activity. Any other code or a JSON error logs the response and shows a server-error alert.
 */
package unnamed;

import com.ixvovan.market.activitys.FeedbackActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FeedbackPostHandler extends JsonHttpResponseHandler {
	final FeedbackSubmitListener owner;
	FeedbackPostHandler(FeedbackSubmitListener fsl){
			owner = fsl;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		FeedbackActivity.getLogger(owner.activity).v("onSuccess:"+response.toString());
		//关闭加载动画
		owner.activity.loadingDialog.dismiss();
		try{
			// Only this exact code counts as success, and every other value goes to the error
			// alert.
			if(response.getInt("status_code")==2401){
				CommonUtil.getToast("反馈成功，感谢您的宝贵建议。",owner.activity.activity);
				owner.activity.finish();
			}else{
				FeedbackActivity.getLogger(owner.activity).e("服务器出现错误，请稍后重试:"+response.toString());
				FeedbackActivity.getAlertMessageView(owner.activity).setText("服务器错误，请稍后重试。");
				FeedbackActivity.getAlertDialog(owner.activity).show();
			}
		}catch (JSONException e){
			FeedbackActivity.getLogger(owner.activity).e("服务器出现错误，请稍后重试:"+response.toString());
			e.printStackTrace();
			FeedbackActivity.getAlertMessageView(owner.activity).setText("服务器错误，请稍后重试。");
			FeedbackActivity.getAlertDialog(owner.activity).show();
		}
  }
	
	@Override
  public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		owner.activity.loadingDialog.dismiss();
		FeedbackActivity.getAlertMessageView(owner.activity).setText("网络了连接失败，请稍后重试。");
		// Any exception from show is caught and only logged, so it cannot propagate out of the
		// network callback.
		try {
			FeedbackActivity.getAlertDialog(owner.activity).show();
		} catch (Exception e) {
      FeedbackActivity.getLogger(owner.activity).e("onFailure, alertDialog.show fail!");
		}
	}

}
