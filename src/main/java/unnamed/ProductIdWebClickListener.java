/*
 * Opens WebViewActivity page 5 for the current product, passing the user's stored phone number
 * with it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class ProductIdWebClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    public ProductIdWebClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The number comes from the private "USER_DATA" preferences. When none is saved, an empty
        // string is sent in its place.
        String phoneNumber = ProductDetailActivity.getContext().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE)
                .getString("PHONE_NUMBER", "");

        Intent intent = new Intent(ProductDetailActivity.getContext(), WebViewActivity.class);
        intent.putExtra("page", 5);
        intent.putExtra("product_id", ProductDetailActivity.productId);
        intent.putExtra("phone_number", phoneNumber);

        activity.startActivity(intent);
    }
}
