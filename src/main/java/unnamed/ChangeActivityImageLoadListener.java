package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.ixvovan.market.activitys.ChangeActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Shows the loaded celebration image and moves on to MainActivity 3 s later, unless the user taps
 * the image or "skip" first. A failed load moves on at once.
 */
public class ChangeActivityImageLoadListener extends SimpleImageLoadingListener {

	final ChangeActivity activity;

	public ChangeActivityImageLoadListener(ChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		ChangeActivity.getImageView(activity).setImageBitmap(bitmap);
		ChangeActivity.getHandler(activity).postDelayed(ChangeActivity.getJumpRunnable(activity), 3000L);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.otherActivity(0);
	}
}
