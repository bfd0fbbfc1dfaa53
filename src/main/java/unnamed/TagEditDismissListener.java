/*
 * Click handler that asks TagEditFragment to dismiss through its static dispatchDismiss helper.
 */
package unnamed;

import android.view.View;

import com.bugtags.library.fragment.TagEditFragment;

public class TagEditDismissListener implements View.OnClickListener {
    final TagEditFragment fragment;

    public TagEditDismissListener(TagEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TagEditFragment.dispatchDismiss(this.fragment);
    }
}
