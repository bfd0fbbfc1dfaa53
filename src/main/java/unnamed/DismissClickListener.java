package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;

public class DismissClickListener implements View.OnClickListener {			//关闭点击监听器

	final WebViewActivity ðis;
	public DismissClickListener(WebViewActivity activity){ this.ðis = activity; }
	
	@Override
	public void onClick(View v) {
		WebViewActivity.getPopupWindow(ðis).dismiss();
	}
}
