package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;

public class BackClickListener implements View.OnClickListener {		//返回点击监听器

	final WebViewActivity ðis;
	public BackClickListener(WebViewActivity activity){ this.ðis = activity; }
	
	@Override
	public void onClick(View view) {
		if (WebViewActivity.getWebView(ðis).canGoBack()) {
			WebViewActivity.getWebView(ðis).goBack();
		} else {
			ðis.finish();
		}
	}

}
