/*
 * Home page product detail click handler. It reads product_type_id from the static
 * HomeFragment.productInfo to pick the activity: 9 gives CheckingProductActivity, 1
 * ProductFinancialActivity, 6 ProductDetailDeActivity with the fixdDay term, and any other value
 * ProductDetailActivity. It then logs an analytics event keyed by product id and starts the
 * activity with productId and productName. A JSONException from a missing key shows a busy-server
 * toast and starts nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.CheckingProductActivity;
import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.ixvovan.market.activitys.ProductFinancialActivity;
import com.ixvovan.market.fragments.HomeFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;

public class ProductDetailClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    public ProductDetailClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent;
            // product_type_id is read again in each else-if, and each read throws the same way if
            // the key is absent.
            if (HomeFragment.productInfo.getInt("product_type_id") == 9) {
                intent = new Intent(HomeFragment.getHostActivity(homeFragment), CheckingProductActivity.class);
            }else if (HomeFragment.productInfo.getInt("product_type_id") == 1){
                intent = new Intent(HomeFragment.getHostActivity(homeFragment), ProductFinancialActivity.class);
            }else if(HomeFragment.productInfo.getInt("product_type_id") == 6){
                intent = new Intent(HomeFragment.getHostActivity(homeFragment), ProductDetailDeActivity.class);
                intent.putExtra("term",HomeFragment.productInfo.getString("fixdDay"));//定期天
            }else {
                intent = new Intent(HomeFragment.getHostActivity(homeFragment), ProductDetailActivity.class);
            }
            HashMap<String, String> map = new HashMap<>();
            // A missing product_id throws here, before any event is logged. A missing product_name
            // throws only after the analytics event has already been sent.
            map.put("产品ID", HomeFragment.productInfo.getString("product_id"));

            MobclickAgent.onEvent(homeFragment.getActivity(), "homePageProductDetail", map);


            intent.putExtra("productId", HomeFragment.productInfo.getString("product_id"));
            intent.putExtra("productName", HomeFragment.productInfo.getString("product_name"));

            homeFragment.startActivity(intent);
        } catch (JSONException e) {
            CommonUtil.getToast("服务器繁忙，请稍后再试",HomeFragment.getHostActivity(homeFragment));
            e.printStackTrace();
        }
    }
}
