/*
 * Click handler that closes the invite popup and posts the share content followed by the page URL
 * to Weibo as text, with the share image attached when it can be built.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class WeiboShareListener implements View.OnClickListener {		//微博分享监听器

	final WebViewActivity activity;
	public WeiboShareListener(WebViewActivity activity){this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		WebViewActivity.showInvitationPopup = false;
		WebViewActivity.getPopupWindow(activity).dismiss();
		Log.d("SHARE", "Weibo");
		// A new API object is created and registered on each click.
		activity.weiboApi = WeiboShareSDK.createWeiboAPI(WebViewActivity.getActivity(activity), "WEIBO_APP_KEY");
		activity.weiboApi.registerApp();
		TextObject textObject = new TextObject();
		// Content and URL are joined with no separator.
		textObject.text = WebViewActivity.shareDefaultContent + WebViewActivity.currentUrl;
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.textObject = textObject;
		// If building the image object throws, the request is still sent without the media object
		// set.
		try {
			message.mediaObject = WebViewActivity.createImageObject(activity, WebViewActivity.shareUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		activity.weiboApi.sendRequest(request);
	}
}
