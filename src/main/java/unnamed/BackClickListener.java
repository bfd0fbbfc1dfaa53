/*
 * Handles a back button click for the web screen: steps back through the page history when there
 * is one, otherwise closes the activity.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;

public class BackClickListener implements View.OnClickListener {		//返回点击监听器

	final WebViewActivity activity;
	public BackClickListener(WebViewActivity activity){ this.activity = activity; }
	
	@Override
	public void onClick(View view) {
		if (WebViewActivity.getWebView(activity).canGoBack()) {
			WebViewActivity.getWebView(activity).goBack();
		} else {
			activity.finish();
		}
	}

}
