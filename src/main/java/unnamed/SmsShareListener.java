/*
 * Click handler that clears the invite flag and opens an SMS composer prefilled with the share
 * content.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;

public class SmsShareListener implements View.OnClickListener {		//短信分享监听器

	final WebViewActivity activity;
	public SmsShareListener(WebViewActivity activity){this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		WebViewActivity.showInvitationPopup = false;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.putExtra("sms_body", WebViewActivity.shareDefaultContent);
			intent.setType("vnd.android-dir/mms-sms");
			activity.startActivity(intent);
		} catch (Exception e) {
			Uri uri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra("sms_body", WebViewActivity.shareDefaultContent);
			activity.startActivity(intent);
		}
	}
}
