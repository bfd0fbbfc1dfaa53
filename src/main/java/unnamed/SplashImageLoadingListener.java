/*
 * Image-loader callback for the splash screen. When the launch image arrives, it becomes the
 * splash layout background and the activity's jump runnable is posted with a 500 ms delay. A
 * failed load sends the activity to toFailure instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.ixvovan.market.activitys.SplashActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class SplashImageLoadingListener extends SimpleImageLoadingListener
{
  final SplashResponseHandler splashResponse;

  SplashImageLoadingListener(SplashResponseHandler handler)
  {
    splashResponse = handler;
  }

  public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
  {
    BitmapDrawable drawable = new BitmapDrawable(bitmap);
    SplashActivity.getSplashLayout(splashResponse.splashActivity).setBackgroundDrawable(drawable);
    SplashActivity.getHandler(splashResponse.splashActivity).postDelayed(SplashActivity.getJumpRunnable(splashResponse.splashActivity), 500L);
  }

  public void onLoadingFailed(String imageUri, View view, FailReason failReason)
  {
    splashResponse.splashActivity.toFailure();
  }

  /**
   * Overridden with an empty body, so nothing happens when loading begins.
   */
  public void onLoadingStarted(String imageUri, View view)
  {
  }
}
