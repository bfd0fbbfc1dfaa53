/*
 * QQ share action on the invitation screen. It closes the share popup and creates a Tencent API
 * instance, which it stores on the activity. It then shares a link card with a fixed image, title
 * and app name, using the activity's share URL and share text.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixvovan.market.activitys.InvitationActivity;
import com.tencent.tauth.Tencent;

public class QqShareListener2 implements View.OnClickListener {
    final InvitationActivity activity;

    public QqShareListener2(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        
        InvitationActivity.getSharePopup(activity).dismiss();

        Log.d("SHARE", "QQ");
        activity.tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity.activity.getApplicationContext());

        Bundle params = new Bundle();
        params.putString("imageUrl",
                "http://download.example/2014/other/1020.143921.ic_launcher.png");
        params.putString("targetUrl", activity.shareUrl);
        params.putString("title", "示例应用");
        params.putString("summary", activity.shareText);
        params.putString("appName", "示例应用");
        // A null listener is passed, so the share result is not reported back to this code.
        activity.tencentApi.shareToQQ(activity.activity, params, null);
    }

}
