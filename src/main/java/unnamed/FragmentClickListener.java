/*
 * Click handler that pops the top fragment off GuideFragment's navigator, returning to whichever
 * fragment sits beneath it.
 */
package unnamed;

import android.view.View;

import com.bugtags.library.fragment.GuideFragment;

public class FragmentClickListener implements View.OnClickListener {
    final GuideFragment fragment;

    public FragmentClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GuideFragment.getNavigator(this.fragment).popTopFragment();
    }
}
