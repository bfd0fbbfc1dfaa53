/*
 * Runnable that hides the menu view of the given FloatingButtonManager by setting it to GONE.
 */
package unnamed;

import android.view.View;

class HideViewRunnable implements Runnable {

    final FloatingButtonManager holder;

    HideViewRunnable(FloatingButtonManager holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.menu.setVisibility(View.GONE);
    }
}
