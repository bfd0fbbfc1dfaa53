/*
 * Drives the web screen's progress bar from page load progress: hidden at 100, otherwise shown and
 * set to the current value.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixvovan.market.activitys.WebViewActivity;

public class ProgressChromeClient extends WebChromeClient {		//web界面链接

	final WebViewActivity activity;
	public ProgressChromeClient(WebViewActivity activity){this.activity = activity;}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (100 == newProgress) {
			WebViewActivity.getProgressBar(activity).setVisibility(View.GONE);
		} else {
			// Re-shows a bar hidden by an earlier completed load before the new load's progress is
			// drawn.
			if (View.GONE == WebViewActivity.getProgressBar(activity).getVisibility()) {
				WebViewActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
			}
			WebViewActivity.getProgressBar(activity).setProgress(newProgress);
		}
	}
}
