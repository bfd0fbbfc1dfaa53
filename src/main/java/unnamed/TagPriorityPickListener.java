package unnamed;

import com.bugtags.library.ui.report.TagPriorityPickView;

/**
 * Callback that reports the priority value picked in a TagPriorityPickView.
 */
public interface TagPriorityPickListener {
    void onPriorityPicked(TagPriorityPickView view, int priority);
}
