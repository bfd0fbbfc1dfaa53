package unnamed;

import com.bugtags.library.ui.HorizontalListView;

/**
 * Runnable whose run asks the given HorizontalListView for a new layout pass.
 */
public class RequestLayoutTask implements Runnable {
    final HorizontalListView listView;

    public RequestLayoutTask(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
