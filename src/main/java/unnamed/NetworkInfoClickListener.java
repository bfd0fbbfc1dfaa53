/*
 * Click handler that asks the web activity to run its network check again; it keeps nothing but
 * that activity.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;

public class NetworkInfoClickListener implements View.OnClickListener {		//网络信息监听器

	final WebViewActivity activity;
	public NetworkInfoClickListener(WebViewActivity activity){ this.activity = activity; }
	
	@Override
	public void onClick(View v) {
		activity.isNetworkInfo();
	}
}
