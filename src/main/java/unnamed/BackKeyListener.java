package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;

public class BackKeyListener implements View.OnKeyListener {		//返回键监听器

	final WebViewActivity ðis;
	public BackKeyListener(WebViewActivity activity){ this.ðis = activity; }
	
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (WebViewActivity.getWebView(ðis).canGoBack())) {
				WebViewActivity.getWebView(ðis).goBack();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				ðis.finish();
			}
		}
		return false;
	}
}
