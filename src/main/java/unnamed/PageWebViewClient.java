package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvovan.market.activitys.WebViewActivity;

public class PageWebViewClient extends WebViewClient {		//web界面链接监听器

	final WebViewActivity ðis;
	public PageWebViewClient(WebViewActivity activity){this.ðis = activity;}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
		WebViewActivity.getWebView(ðis).setVisibility(View.GONE);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (WebViewActivity.getPage(ðis) == 11) {
			if (url.contains("UserRepaymentDetailsNew")) {
				WebViewActivity.getTitleView(ðis).setText("还款明细");
			} else {
				WebViewActivity.getTitleView(ðis).setText("购买记录");
			}
		}
	}
}
