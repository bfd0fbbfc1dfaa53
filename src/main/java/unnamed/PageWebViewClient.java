/*
 * Web view client for the web screen that keeps link navigation inside the view, hides the view
 * when a load fails, and sets the title for one page mode after each load.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvovan.market.activitys.WebViewActivity;

public class PageWebViewClient extends WebViewClient {		//web界面链接监听器

	final WebViewActivity activity;
	public PageWebViewClient(WebViewActivity activity){this.activity = activity;}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps every link inside this web view.
		view.loadUrl(url);
		return true;
	}
	
	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		super.onScaleChanged(view, oldScale, newScale);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		WebViewActivity.getWebView(activity).setVisibility(View.GONE);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Only page mode 11 retitles, choosing a title by whether the finished URL contains
		// UserRepaymentDetailsNew.
		if (WebViewActivity.getPage(activity) == 11) {
			if (url.contains("UserRepaymentDetailsNew")) {
				WebViewActivity.getTitleView(activity).setText("还款明细");
			} else {
				WebViewActivity.getTitleView(activity).setText("购买记录");
			}
		}
	}
}
