/*
 * Click listener that passes every click to its FloatingButtonManager owner's onPublishSuccess.
 */
package unnamed;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {

	final FloatingButtonManager owner;

	RefreshClickListener2(FloatingButtonManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onPublishSuccess();
	}
}
