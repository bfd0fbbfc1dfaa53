/*
 * Click handler that closes the invite popup and shares the current page to QQ through the Tencent
 * SDK, using the static title, content, image URL and page URL kept on the web activity.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.tencent.tauth.Tencent;

public class QqShareListener implements View.OnClickListener {		//qq分享监听器

	final WebViewActivity activity;
	public QqShareListener(WebViewActivity activity){this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		WebViewActivity.showInvitationPopup = false;
		WebViewActivity.getPopupWindow(activity).dismiss();
		Log.d("SHARE", "QQ");
		// A new SDK instance is created on every click and stored on the activity, replacing any
		// earlier one.
		activity.tencentApi = Tencent.createInstance("QQ_APP_ID", WebViewActivity.getActivity(activity).getApplicationContext());
		Bundle params = new Bundle();
		params.putString("imageUrl", WebViewActivity.shareUrl);
		params.putString("targetUrl", WebViewActivity.currentUrl);
		params.putString("title", WebViewActivity.shareTitle);
		params.putString("summary", WebViewActivity.shareDefaultContent);
		params.putString("appName", "示例应用");
		activity.tencentApi.shareToQQ(WebViewActivity.getActivity(activity), params, null);
	}
}
