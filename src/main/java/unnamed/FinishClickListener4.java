package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.ProductDetailActivity;

/**
 * Finishes the product detail activity when the bound view is tapped.
 */
public class FinishClickListener4 implements View.OnClickListener {

    final ProductDetailActivity activity;

    public FinishClickListener4(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
