/*
 * Click handler that closes the web activity's popup window while leaving the activity and its
 * page in place.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;

public class DismissClickListener implements View.OnClickListener {			//关闭点击监听器

	final WebViewActivity activity;
	public DismissClickListener(WebViewActivity activity){ this.activity = activity; }
	
	@Override
	public void onClick(View v) {
		WebViewActivity.getPopupWindow(activity).dismiss();
	}
}
