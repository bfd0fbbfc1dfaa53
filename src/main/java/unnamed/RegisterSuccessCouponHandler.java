/*
 * Handles the JSON reply to a new-user coupon query on the registration-success screen. Every
 * outcome closes the loading dialog. Only code 8001 fills the title and subtitle with HTML-styled
 * coupon text and shows the voucher dialog; other codes and transport failures show nothing
 * further.
 */
package unnamed;

import android.text.Html;

import com.ixvovan.market.activitys.RegisterSuccessActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class RegisterSuccessCouponHandler extends JsonHttpResponseHandler{

	final RegisterSuccessActivity activity;
	
	public RegisterSuccessCouponHandler(RegisterSuccessActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		RegisterSuccessActivity.getLoadingDialog(activity).dismiss();
		// The code is read by JsonUtils.getCode from the reply re-serialized as a string.
		if (JsonUtils.getCode(response.toString()) == 8001) {
			// coupon_money and valid_end_time use optString, so a missing key leaves an empty
			// string in the text rather than throwing.
			String content1 = "<html><font color=\"#000\">获得</font><font color=\"#F84E52\">"+response.optString("coupon_money")+"元</font><font color=\"#000\">新手代金券</font></html>";
			RegisterSuccessActivity.getTitleView(activity).setText(Html.fromHtml(content1));
			String content2 = "<html><font color=\"#999999\">代金券仅适用于购买定期产品(新手标除外)作抵扣使用，</font><font color=\"#F84E52\">"+response.optString("valid_end_time")+"</font><font color=\"#999999\">前有效</font></html>";
			RegisterSuccessActivity.getSubtitleView(activity).setText(Html.fromHtml(content2));
			RegisterSuccessActivity.getVoucherDialog(activity).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject response) {
		// A failed request is silent apart from closing the dialog.
		RegisterSuccessActivity.getLoadingDialog(activity).dismiss();
	}
	
}
