package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShareImageClickListener implements View.OnClickListener {		//分享图片点击监听器

	final WebViewActivity ðis;
	public ShareImageClickListener(WebViewActivity activity){this.ðis = activity;}
	
	@Override
	public void onClick(View v) {
		CommonUtil.imageAnimation(WebViewActivity.getActivity(ðis), WebViewActivity.getLoadingDialog(ðis));
		WebViewActivity.getLoadingDialog(ðis).show();
		ImageLoader.getInstance().loadImage(WebViewActivity.shareUrl, new ShareImageLoadingListener(this));
	}
}
