/*
 * List adapter over a JSON array of members for TagEditFragment, and also the list's item-click
 * handler. Each row shows the member's nickname, a check mark driven by the x-client-member-check
 * flag and an avatar loaded through CachedHttp at the fragment's icon size. A click passes that
 * row's member object to dispatchSelectMember.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bugtags.library.fragment.TagEditFragment;
import com.bugtags.library.ui.rounded.CircleImageView;

public class MemberAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    final TagEditFragment fragment;
    /**
     * May be null, which the adapter treats as an empty list.
     */
    private JsonWrapper members;

    public MemberAdapter(TagEditFragment fragment, JsonWrapper members) {
        this.fragment = fragment;
        this.members = members;
    }

    public JsonWrapper getMember(int position) {
        return this.members == null ? null : this.members.getItem(position);
    }

    @Override
    public int getCount() {
        return this.members == null ? 0 : this.members.length();
    }

    @Override
    public Object getItem(int position) {
        return this.getMember(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so an item's id changes if the array is reordered.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JsonWrapper member = this.getMember(position);
        MemberViewHolder holder;
        // Views are inflated and looked up only for a fresh row; recycled rows reuse the holder
        // kept in the view tag, so that tag must always be a MemberViewHolder.
        if (convertView == null) {
            convertView = View.inflate(this.fragment.getBaseActivity(), BtgLayoutIds.btg_view_member, null);
            holder = new MemberViewHolder(this.fragment);
            holder.avatarView = (CircleImageView) convertView.findViewById(ViewIds.iconImage);
            holder.checkedView = (ImageView) convertView.findViewById(ViewIds.checkedImage);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.nameText);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }

        holder.nameView.setText(member.getString("nickname"));
        // INVISIBLE rather than GONE keeps the check mark's space in the row layout.
        holder.checkedView.setVisibility(member.getBoolean("x-client-member-check") ? View.VISIBLE : View.INVISIBLE);
        CachedHttp.display(holder.avatarView, ImageUrls.getImageUrl(member.getString("avatar"), TagEditFragment.getIconSize(this.fragment)));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        JsonWrapper member = this.getMember(position);
        TagEditFragment.dispatchSelectMember(this.fragment, member);
    }
}
