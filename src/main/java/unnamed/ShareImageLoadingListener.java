/*
 * Continues the share flow once the share image has loaded. The bitmap is stored as the shared
 * thumbnail that the WeChat listeners read; logged-in users then see the share popup at the bottom
 * of the web view, others are sent to the phone-number screen with request code 2. A failed load
 * only hides the loading dialog.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class ShareImageLoadingListener extends SimpleImageLoadingListener {

	final ShareImageClickListener owner;
	ShareImageLoadingListener(ShareImageClickListener owner){this.owner = owner;}

	@Override		//开始加载
	public void onLoadingStarted(String imageUri, View view) {
		WebViewActivity.getLoadingDialog(owner.activity).show();
	}
	
	@Override		//加载失败
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		WebViewActivity.getLoadingDialog(owner.activity).dismiss();
	}

	@Override		//加载完成
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		WebViewActivity.getLoadingDialog(owner.activity).dismiss();
		// Stored even when the user is not logged in.
		WebViewActivity.shareThumbnail = loadedImage;
		if (WebViewActivity.getUserPreferences(owner.activity).getBoolean("USER_IS_LOGIN", false)) {
			WebViewActivity.showInvitationPopup = true;
			// Anchored to the web view, bottom-centred with no offset.
			WebViewActivity.getPopupWindow(owner.activity).showAtLocation((View) WebViewActivity.getActivity(owner.activity).findViewById(R.id.web_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			Intent intent = new Intent(WebViewActivity.getActivity(owner.activity), PhoneNumberActivity.class);
			owner.activity.startActivityForResult(intent, 2);
		}
	}
}
