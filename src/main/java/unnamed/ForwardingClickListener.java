package unnamed;

import android.view.View;

/**
 * Click on the tick item of the publish menu: submits the report.
 */
class ForwardingClickListener implements View.OnClickListener {
    final FloatingButtonManager owner;

    ForwardingClickListener(FloatingButtonManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onSubmitClick();
    }
}
