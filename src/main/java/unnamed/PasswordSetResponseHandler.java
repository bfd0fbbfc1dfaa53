/*
 * Base for the register screen's JSON reply handlers: subclasses supply onSuccess and use
 * showMessage or showServerError, and this failure callback is shared by all of them.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PasswordSetActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * What the register screen's reply handlers share: the message dialog, the server-error message
 * and the network-failure toast.
 */
abstract class PasswordSetResponseHandler extends JsonHttpResponseHandler {

	final PasswordSetActivity screen;

	PasswordSetResponseHandler(PasswordSetActivity screen) {
		this.screen = screen;
	}

	void showMessage(String message) {
		PasswordSetActivity.getDialogTitle(screen).setText(message);
		PasswordSetActivity.getMessageDialog(screen).show();
	}

	/**
	 * The full JSON goes only to the log; the user sees a fixed message.
	 */
	void showServerError(JSONObject json) {
		PasswordSetActivity.getLogger(screen).e("服务器出现错误，请稍后重试:" + json.toString());
		showMessage("服务器错误，请稍后重试。");
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		// The progress dialog is dismissed first so the spinner does not stay up after a failed
		// request.
		PasswordSetActivity.getProgressDialog(screen).dismiss();
		CommonUtil.getToast(PasswordSetActivity.getActivity(screen).getString(R.string.hint_network_not_connected),
				PasswordSetActivity.getActivity(screen));
	}
}
