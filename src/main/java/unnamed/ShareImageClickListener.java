/*
 * Click handler that starts the share flow: it shows the loading dialog and loads the share image,
 * handing the result to a loading listener that continues the flow.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShareImageClickListener implements View.OnClickListener {		//分享图片点击监听器

	final WebViewActivity activity;
	public ShareImageClickListener(WebViewActivity activity){this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		CommonUtil.imageAnimation(WebViewActivity.getActivity(activity), WebViewActivity.getLoadingDialog(activity));
		WebViewActivity.getLoadingDialog(activity).show();
		ImageLoader.getInstance().loadImage(WebViewActivity.shareUrl, new ShareImageLoadingListener(this));
	}
}
