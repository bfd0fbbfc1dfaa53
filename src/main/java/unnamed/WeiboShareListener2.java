/*
 * Shares the invitation screen's text and image to Weibo: the share popup closes, a Weibo API is
 * created and registered, and one request carrying both the text and the image object is sent.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.ixvovan.market.activitys.InvitationActivity;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class WeiboShareListener2 implements View.OnClickListener {
    final InvitationActivity activity;

    public WeiboShareListener2(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InvitationActivity.getSharePopup(activity).dismiss();

        Log.d("SHARE", "Weibo");
        // The API is kept on the activity rather than in a local, so it outlives this click.
        activity.weiboApi = WeiboShareSDK.createWeiboAPI(activity.activity, "YOUR_WEIBO_APP_KEY");
        activity.weiboApi.registerApp();

        TextObject textObject = new TextObject();
        textObject.text = activity.shareText;

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;
        weiboMessage.mediaObject = InvitationActivity.getShareImage(activity);

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The transaction id is the current time in milliseconds, e.g. "1430000000000".
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        activity.weiboApi.sendRequest(request);

    }

}
