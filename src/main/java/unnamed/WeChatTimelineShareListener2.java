/*
 * WeChat timeline share action. It logs an invitefriends analytics event and closes the share
 * popup. It then sends the same web-page message as the one-to-one WeChat share, with the scene
 * set to timeline.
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
import com.umeng.analytics.MobclickAgent;

public class WeChatTimelineShareListener2 implements View.OnClickListener {
    final InvitationActivity activity;

    public WeChatTimelineShareListener2(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The analytics event is recorded on each click, before the popup closes and whether or
        // not the share then succeeds.
        MobclickAgent.onEvent(activity.activity, "invitefriends");
        
        InvitationActivity.getSharePopup(activity).dismiss();

        Log.d("SHARE", "WeChat");
        activity.wxApi = WXAPIFactory.createWXAPI(activity.activity, "YOUR_WECHAT_APP_ID", true);
        activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = activity.shareUrl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "示例应用";
        msg.description = activity.getString(R.string.share_text);

        // Any failure decoding or scaling the launcher icon just leaves the message without a
        // thumbnail.
        try {
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
            // The source bitmap is recycled once the 150 by 150 copy exists; only the copy is
            // kept.
            thumb.recycle();
            msg.setThumbImage(thumbBmp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneTimeline posts to the timeline rather than a chat, the one difference from
        // WeChatShareListener apart from the analytics event.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        activity.wxApi.sendReq(req);
    }

}
