package unnamed;

import com.ixvovan.market.widget.LinearRefreshableView;

/**
 * Told when a LinearRefreshableView is released past its header and starts refreshing.
 */
public interface OnLinearRefreshableViewListener {

	public void onRefresh(LinearRefreshableView view);
}
