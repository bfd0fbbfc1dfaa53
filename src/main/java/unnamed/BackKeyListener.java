/*
 * Turns the hardware back key on the web screen into history navigation, closing the activity once
 * no earlier page is left.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;

public class BackKeyListener implements View.OnKeyListener {		//返回键监听器

	final WebViewActivity activity;
	public BackKeyListener(WebViewActivity activity){ this.activity = activity; }
	
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only the key-down half is acted on, so one press moves back a single page; after
		// finishing, false lets the event carry on.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (WebViewActivity.getWebView(activity).canGoBack())) {
				WebViewActivity.getWebView(activity).goBack();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				activity.finish();
			}
		}
		return false;
	}
}
