package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.activitys.BankDetailActivity;
import com.ixvovan.market.activitys.UnbindBankActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for HTTP response of BankDetailActivity
 * 
 */
public class BankDetailUnbindResponseHandler extends JsonHttpResponseHandler
{
	// The wrapper activity
	final BankDetailActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity: The activity from which this listener is called
	 */
	public BankDetailUnbindResponseHandler(BankDetailActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * This will be called when the Request successfully returns
	 *
	 * @param statusCode: HTTP response status line
	 * @param headers: Return headers, if any
	 * @param response: The JSON object containing response data
	 * 
	 * It will switch over to UnbindBankActivity when the
	 * response carries a positive status_code
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		// The dialog is dismissed first, so it closes whatever the reply holds.
		BankDetailActivity.getLoadingDialog(activity).dismiss();
		
		try
		{
			// Any positive status_code counts as success. Zero or a negative value shows the busy
			// toast.
			if (response.getInt("status_code") > 0)
			{
				Intent intent = new Intent(BankDetailActivity.getActivity(activity), UnbindBankActivity.class);
				
				// The card extras are re-read as strings, which matches how
				// BankCardManageItemClickListener stored them.
				intent.putExtra("bank_card_id", activity.getIntent().getStringExtra("bank_card_id"));
				intent.putExtra("bank_card_number", activity.getIntent().getStringExtra("bank_card_number"));
				intent.putExtra("no_agree", activity.getIntent().getStringExtra("no_agree"));
				intent.putExtra("bank_card_phone_number", activity.getIntent().getStringExtra("bank_card_phone_number"));
				// This is read as an int with 0 as the fallback. If the extra holds another type,
				// the read returns 0.
				intent.putExtra("userId", activity.getIntent().getIntExtra("userId", 0));
				// amounts is required. getString throws when it is missing, and then the catch
				// runs and no screen opens.
				intent.putExtra("amounts", response.getString("amounts"));
				intent.putExtra("is_safe_card", activity.getIntent().getStringExtra("is_safe_card"));
				intent.putExtra("card_code", activity.getIntent().getStringExtra("card_code"));
				
				activity.startActivity(intent);
				// Because this screen finishes after starting UnbindBankActivity, going back from
				// there skips the detail screen.
				activity.finish();
			}
			else
			{
				CommonUtil.getToast("服务器繁忙，请稍后再试！", BankDetailActivity.getActivity(activity));
			}
		}
		catch (JSONException e)
		{
			// Show a toast if any JSONException is caught
			e.printStackTrace();
			CommonUtil.getToast("服务器开小差了，请稍后再试！", BankDetailActivity.getActivity(activity));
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
		BankDetailActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(activity.getString(R.string.hint_network_not_connected), BankDetailActivity.getActivity(activity));
	}
}
