/*
 * Qzone share action on the invitation screen. It closes the share popup and creates a Tencent API
 * instance on the activity. It then shares an image-and-text item whose summary comes from a
 * string resource and whose link is the activity's share URL.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.InvitationActivity;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QzoneShareListener2 implements View.OnClickListener {
    final InvitationActivity activity;

    public QzoneShareListener2(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        
        InvitationActivity.getSharePopup(activity).dismiss();

        Log.d("SHARE", "Qz");
        activity.tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity.activity.getApplicationContext());

        Bundle params = new Bundle();
        // 图文分享类型
        params.putInt("req_type", 1);
        params.putString("title", "示例应用");
        params.putString("summary", activity.getString(R.string.share_invitation_to_qq_desc));
        params.putString("targetUrl", activity.shareUrl);
        // Unlike the QQ share, the image URL is passed as a string list, here holding one image.
        ArrayList<String> image = new ArrayList<String>();
        image.add("http://download.example/2014/image/other/1022.152611.cat2.jpg");
        params.putStringArrayList("imageUrl", image);
        params.putString("appName", "示例应用");
        activity.tencentApi.shareToQzone(activity.activity, params, null);
    }

}
