/*
 * Click handler for retrying, with the same action as the other network listener: it calls the web
 * activity's network check.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;

public class NetworkInfoRetryClickListener implements View.OnClickListener {		//网络信息设置链接利器

	final WebViewActivity activity;
	public NetworkInfoRetryClickListener(WebViewActivity activity){ this.activity = activity; }
	
	@Override
	public void onClick(View v) {
		activity.isNetworkInfo();
	}
}
