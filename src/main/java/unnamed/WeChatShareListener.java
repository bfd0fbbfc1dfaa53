/*
 * WeChat share action on the invitation screen. It closes the share popup and registers a WeChat
 * API on the activity. It then sends a web-page message with the share URL, a fixed title, a
 * description from resources and a 150 by 150 launcher-icon thumbnail.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.InvitationActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatShareListener implements View.OnClickListener {
    final InvitationActivity activity;

    public WeChatShareListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        
        InvitationActivity.getSharePopup(activity).dismiss();

        Log.d("SHARE", "WeChat");
        activity.wxApi = WXAPIFactory.createWXAPI(activity.activity, "YOUR_WECHAT_APP_ID", true);
        activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = activity.shareUrl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "示例应用";
        msg.description = activity.getString(R.string.share_text);

        // Thumbnail creation is wrapped, so any failure only drops the thumbnail and the message
        // is still sent.
        try {
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
            // The full-size bitmap is recycled right after scaling, since only the scaled copy is
            // attached.
            thumb.recycle();
            msg.setThumbImage(thumbBmp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds becomes the transaction id that tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // No scene is set, so the request goes out with the SDK's default scene, unlike the
        // timeline variant.
        activity.wxApi.sendReq(req);
    }

}
