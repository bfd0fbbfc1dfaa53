package unnamed;

/**
 * Callbacks of XListView. getCoutitm is the page shown last and getArrList the number of pages, so
 * the list can tell whether a further page is left to load.
 */
public interface XListViewListener {

	public void onRefresh();

	public void onLoadMore();

	public int getCoutitm();

	public int getArrList();
}
