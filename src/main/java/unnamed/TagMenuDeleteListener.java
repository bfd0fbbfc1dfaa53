/*
 * Dialog handler that removes ReportFragment's currently selected tag view from the tag cloud and
 * cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.bugtags.library.fragment.ReportFragment;

public class TagMenuDeleteListener implements DialogInterface.OnClickListener {
    final ReportFragment fragment;

    public TagMenuDeleteListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ReportFragment.getTagCloudView(this.fragment).removeTag(ReportFragment.getCurrentTagView(this.fragment));
        // Clearing the selection after removal stops the fragment from pointing at a tag that is
        // no longer in the cloud.
        ReportFragment.setCurrentTagView(this.fragment, (TagView) null);
    }
}
