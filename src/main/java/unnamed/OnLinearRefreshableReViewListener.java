package unnamed;

import com.ixvovan.market.widget.LinearRefreshableReView;

/**
 * Told when a LinearRefreshableReView is released past its header and starts refreshing.
 */
public interface OnLinearRefreshableReViewListener {

	public void onRefresh(LinearRefreshableReView view);
}
