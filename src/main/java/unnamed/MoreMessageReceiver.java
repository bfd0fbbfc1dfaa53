/*
 * Broadcast receiver that rebuilds the More menu. It builds menu items from the intent's msg
 * extra, or 0 if absent. It wraps them in a new SimpleAdapter that binds four map keys to four row
 * views, stores the adapter on the fragment and sets it on the menu list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.SimpleAdapter;

import com.ixvovan.market.R;
import com.ixvovan.market.fragments.MoreFragment;

public class MoreMessageReceiver extends BroadcastReceiver {

    final MoreFragment moreFragment;

    public MoreMessageReceiver(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MoreFragment.setMenuAdapter(moreFragment, new SimpleAdapter(moreFragment.activity
                , MoreFragment.buildMenuItemsOf(moreFragment, intent.getIntExtra("msg", 0))
                , R.layout.menu_list_item
                , new String[]{"content_icon", "content_title", "content_message", "content_versions"}
                , new int[]{R.id.content_icon, R.id.content_title, R.id.content_message, R.id.content_versions}));
        // Setting the newly stored adapter replaces the previous one, so the list redraws with the
        // rebuilt items.
        MoreFragment.getMenuListView(moreFragment).setAdapter(MoreFragment.getMenuAdapter(moreFragment));
    }
}
