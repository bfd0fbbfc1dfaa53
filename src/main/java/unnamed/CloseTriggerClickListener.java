package unnamed;

import android.view.View;

/**
 * Click on the full-screen layer behind the menu: a tap outside the menu closes it.
 */
class CloseTriggerClickListener implements View.OnClickListener {
    final FloatingButtonManager owner;

    CloseTriggerClickListener(FloatingButtonManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onDismissClick();
    }
}
