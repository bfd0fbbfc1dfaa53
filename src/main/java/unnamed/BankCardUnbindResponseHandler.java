package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BankCardUnboundActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Listener for HTTP response of BankCardUnboundActivity
 * 
 */
class BankCardUnbindResponseHandler extends JsonHttpResponseHandler
{
	// The click listener that sent the request
	final BankCardUnbindClickListener owner;

	/**
	 * Constructor
	 *
	 * @param owner: The listener from which this handler is created
	 */
	BankCardUnbindResponseHandler(BankCardUnbindClickListener owner)
	{
		super();
		this.owner = owner;
	}
	
	/**
	 * This will be called when the Request successfully returns
	 *
	 * @param statusCode: HTTP response status line
	 * @param headers: Return headers, if any
	 * @param response: The JSON object containing response data
	 * 
	 * Close the loading dialog and finish the activity
	 * as long as the data response carries success ret_code
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		BankCardUnboundActivity.getUnboundLogger(this.owner.activity).v("onSuccess:" + response.toString());
		// The dialog is dismissed before the reply is checked, so it closes on every server reply.
		this.owner.activity.loadingDialog.dismiss();
		
		// Success is the exact string "0000" in ret_code. Any other value, or a missing field,
		// takes the failure branch.
		if ("0000".equals(response.optString("ret_code")))
		{
			// Show success tip and close the activity
			CommonUtil.getToast("您已经成功解除绑定了银行卡。", BankCardUnboundActivity.getUnboundActivity(this.owner.activity));
			// The activity finishes only on success. On failure the user stays on this screen with
			// the dialog shown.
			this.owner.activity.finish();
		}
		else
		{
			// Otherwise show a failure message in the dialog
			BankCardUnboundActivity.getUnbindMessage(this.owner.activity).setText("解除绑定失败，请确保当前银行卡上的余额已经全部取出。");
			// The failure text is set before showing the dialog. BankCardUnboundDismissListener
			// closes it.
			BankCardUnboundActivity.getUnbindDialog(this.owner.activity).show();
		}
	}
	
	/**
	 * This method will be called if the request fails
	 *
	 * @param statusCode: HTTP response status line
	 * @param headers: Return headers, if any
	 * @param response: The JSON object containing error message
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response)
	{
		// On transport failure, only a toast is shown, and the dialog text is not touched.
		this.owner.activity.loadingDialog.dismiss();
		CommonUtil.getToast(BankCardUnboundActivity.getUnboundActivity(this.owner.activity).getString(R.string.hint_network_not_connected), BankCardUnboundActivity.getUnboundActivity(this.owner.activity));
	}
}
