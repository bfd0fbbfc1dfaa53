package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixvovan.market.activitys.WebViewActivity;

public class ProgressChromeClient extends WebChromeClient {		//web界面链接

	final WebViewActivity ðis;
	public ProgressChromeClient(WebViewActivity activity){this.ðis = activity;}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (100 == newProgress) {
			WebViewActivity.getProgressBar(ðis).setVisibility(View.GONE);
		} else {
			if (View.GONE == WebViewActivity.getProgressBar(ðis).getVisibility()) {
				WebViewActivity.getProgressBar(ðis).setVisibility(View.VISIBLE);
			}
			WebViewActivity.getProgressBar(ðis).setProgress(newProgress);
		}
	}
}
