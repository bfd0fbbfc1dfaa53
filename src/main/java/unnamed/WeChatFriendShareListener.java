/*
 * Click handler that closes the invite popup and sends the current page as a web page message to a
 * WeChat chat, with title, content and thumbnail read from the web activity.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatFriendShareListener implements View.OnClickListener {		//微信好友分享监听器

	final WebViewActivity activity;
	public WeChatFriendShareListener(WebViewActivity activity){this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		WebViewActivity.showInvitationPopup = false;
		WebViewActivity.getPopupWindow(activity).dismiss();
		Log.d("SHARE", "WeChat");
		// A new API object is created and registered on each click and kept on the activity.
		activity.weixinApi = WXAPIFactory.createWXAPI(WebViewActivity.getActivity(activity), "WECHAT_APP_ID", true);
		activity.weixinApi.registerApp("WECHAT_APP_ID");
		WXWebpageObject webpageObject = new WXWebpageObject();
		webpageObject.webpageUrl = WebViewActivity.currentUrl;
		WXMediaMessage message = new WXMediaMessage(webpageObject);
		message.title = WebViewActivity.shareTitle;
		message.description = WebViewActivity.shareDefaultContent;
		// The thumbnail is the bitmap stored when the share image finished loading.
		message.thumbData = CommonUtil.getBitmapBytes(WebViewActivity.shareThumbnail, false);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		activity.weixinApi.sendReq(req);
	}
}
