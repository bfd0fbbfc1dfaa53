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
     * Passes every touch to the object HorizontalListView.a returns, and its result decides
     * consumption.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return HorizontalListView.a(this.listView).onTouchEvent(event);
    }
}
