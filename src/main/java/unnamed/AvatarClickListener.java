/*
 * Click handler that passes the fragment's assignee view, fetched via
 * TagEditFragment.getAssigneeView, to that fragment's onReportView.
 */
package unnamed;

import android.view.View;

import com.bugtags.library.fragment.TagEditFragment;

public class AvatarClickListener implements View.OnClickListener {
    final TagEditFragment fragment;

    public AvatarClickListener(TagEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onReportView(TagEditFragment.getAssigneeView(this.fragment));
    }
}
