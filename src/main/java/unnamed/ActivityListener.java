package unnamed;

import android.view.View;

/**
 * Told of each view the user clicks in an activity; the view may be null when none was hit.
 */
public interface ActivityListener {
    void onViewClicked(View view);
}
