/*
 * Caches a member row's avatar, check mark and name views; MemberAdapter stores it as the row's
 * tag so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.bugtags.library.fragment.TagEditFragment;
import com.bugtags.library.ui.rounded.CircleImageView;

class MemberViewHolder {
    final TagEditFragment fragment;
    CircleImageView avatarView;
    ImageView checkedView;
    TextView nameView;

    MemberViewHolder(TagEditFragment fragment) {
        this.fragment = fragment;
    }
}
