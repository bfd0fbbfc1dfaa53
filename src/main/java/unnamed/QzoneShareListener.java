/*
 * Click handler that closes the invite popup and shares the current page to QQ zone through the
 * Tencent SDK, reading the same static share fields on the web activity as the QQ listener.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QzoneShareListener implements View.OnClickListener {		//qq空间分享

	final WebViewActivity activity;
	public QzoneShareListener(WebViewActivity activity){this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		WebViewActivity.showInvitationPopup = false;
		WebViewActivity.getPopupWindow(activity).dismiss();
		Log.d("SHARE", "Qz");
		activity.tencentApi = Tencent.createInstance("QQ_APP_ID", WebViewActivity.getActivity(activity).getApplicationContext());
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", WebViewActivity.shareTitle);
		params.putString("summary", WebViewActivity.shareDefaultContent);
		params.putString("targetUrl", WebViewActivity.currentUrl);
		// The image goes in as a one-item list under imageUrl, unlike the QQ share, which passes a
		// single string.
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(WebViewActivity.shareUrl);
		params.putStringArrayList("imageUrl", imageUrls);
		params.putString("appName", "示例应用");
		activity.tencentApi.shareToQzone(WebViewActivity.getActivity(activity), params, null);
	}
}
