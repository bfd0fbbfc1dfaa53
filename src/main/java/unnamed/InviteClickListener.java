package unnamed;

import android.view.View;

import com.bugtags.library.fragment.TagEditFragment;

/**
 * Click handler that dismisses the tag editor of TagEditFragment.
 */
public class InviteClickListener implements View.OnClickListener {
    final TagEditFragment fragment;

    public InviteClickListener(TagEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TagEditFragment.dispatchDismiss(this.fragment);
    }
}
