/*
 * Click handler that empties the given amount input of the product detail calculator by setting
 * its text to an empty string.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.activitys.ProductDetailActivity;

public class ClearAmountClickListener implements View.OnClickListener {
	
	final ProductDetailActivity activity;
	final EditText calcInput;
	
	public ClearAmountClickListener(ProductDetailActivity activity, EditText calcInput) {
		this.activity = activity;
		this.calcInput = calcInput;
	}
	@Override
	public void onClick(View v) {
		calcInput.setText("");
	}

}
