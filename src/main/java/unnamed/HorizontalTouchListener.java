package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bugtags.library.ui.HorizontalListView;

public class HorizontalTouchListener implements View.OnTouchListener {
    final HorizontalListView listView;

    public HorizontalTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Passes every touch to the object HorizontalListView.getGestureDetector returns, and its result decides
     * consumption.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return HorizontalListView.getGestureDetector(this.listView).onTouchEvent(event);
    }
}
