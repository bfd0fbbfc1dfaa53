package unnamed;

import com.ixvovan.market.widget.ScrollRefreshableView;

/**
 * Told when a ScrollRefreshableView is released past its header and starts refreshing.
 */
public interface OnScrollRefreshableViewListener {

	public void onRefresh(ScrollRefreshableView view);
}
