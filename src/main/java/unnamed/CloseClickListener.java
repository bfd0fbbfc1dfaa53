/*
 * Click handler that closes the web activity outright, skipping any page history the web view
 * holds.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;

public class CloseClickListener implements View.OnClickListener {		//关闭点击监听器

	final WebViewActivity activity;
	public CloseClickListener(WebViewActivity activity){ this.activity = activity; }

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
