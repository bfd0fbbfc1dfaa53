package unnamed;

import android.view.View;

/**
 * Click on the cross item of the publish menu: discards the report.
 */
class ProxyClickListener implements View.OnClickListener {
    final FloatingButtonManager owner;

    ProxyClickListener(FloatingButtonManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onCloseClick();
    }
}
