package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;

public class CloseClickListener implements View.OnClickListener {		//关闭点击监听器

	final WebViewActivity ðis;
	public CloseClickListener(WebViewActivity activity){ this.ðis = activity; }

	@Override
	public void onClick(View v) {
		ðis.finish();
	}

}
