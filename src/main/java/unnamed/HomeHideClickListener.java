/*
 * Click handler that sets the home fragment's bottom layout to GONE, which removes it from layout
 * and frees its space.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.HomeFragment;

public class HomeHideClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    public HomeHideClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        homeFragment.bottomLayout.setVisibility(View.GONE);
    }
}
