/*
 * Edit button of a ReportFragment dialog: it cancels the dialog, then opens TagEditFragment
 * through the fragment's navigator, passing the current tag view's data.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.bugtags.library.fragment.ReportFragment;
import com.bugtags.library.fragment.TagEditFragment;

public class TagMenuEditListener implements DialogInterface.OnClickListener {
    final ReportFragment fragment;

    public TagMenuEditListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike dismiss(), cancel() also runs any OnCancelListener set on the dialog.
        dialog.cancel();
        Bundle extras = new Bundle();
        // Needs a current tag view; its data reaches TagEditFragment under the "tag" key.
        extras.putParcelable("tag", ReportFragment.getCurrentTagView(this.fragment).getData());
        ReportFragment.getNavigator(this.fragment).pushFragment(TagEditFragment.class, extras, false, 200);
    }
}
