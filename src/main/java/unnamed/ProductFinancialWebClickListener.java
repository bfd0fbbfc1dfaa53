/*
 * Opens WebViewActivity with page 31 and, as its url extra, the dialog value the financial
 * response handler set from the reply's guarantee_summary, so the page shown follows the last
 * loaded detail.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductFinancialActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class ProductFinancialWebClickListener implements OnClickListener {
	final ProductFinancialActivity activity;

	public ProductFinancialWebClickListener(ProductFinancialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(ProductFinancialActivity
				.getSelfActivity(activity), WebViewActivity.class);
		intent.putExtra("page", 31);
		intent.putExtra("url", ProductFinancialActivity
				.getDialogAmount(activity));
		activity.startActivity(intent);
	}
}
