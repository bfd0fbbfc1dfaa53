package unnamed;

import com.bugtags.library.ui.tag.TagCloudView;

/**
 * Runnable whose only job is to call TagCloudView.fitTagLabels on the given view.
 */
public class TagCloudRunnable implements Runnable {
    final TagCloudView view;

    public TagCloudRunnable(TagCloudView view) {
        this.view = view;
    }

    @Override
    public void run() {
        TagCloudView.fitTagLabels(this.view);
    }
}
