/*
 * Click handler that submits the tag being edited through TagEditFragment's static
 * dispatchSubmitTag helper.
 */
package unnamed;

import android.view.View;

import com.bugtags.library.fragment.TagEditFragment;

public class TagEditSubmitListener implements View.OnClickListener {
    final TagEditFragment fragment;

    public TagEditSubmitListener(TagEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TagEditFragment.dispatchSubmitTag(this.fragment);
    }
}
