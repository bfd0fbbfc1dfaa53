/*
 * Caches the six text views of one product row so ProductListAdapter can refill a recycled row
 * without looking them up again.
 */
package unnamed;

import android.widget.TextView;

class ProductViewHolder
{
    final ProductListAdapter adapter;
    TextView experienceAmount;
    TextView experienceProfit;
    TextView holdingCapital;
    TextView holdingProfit;
    TextView productName;
    TextView repaymentDisplay;

    ProductViewHolder(ProductListAdapter productlistadapter)
    {
        adapter = productlistadapter;
    }
}
