/*
 * Click handler for the back control of AccumulativeActivity: each click finishes that activity
 * and closes the screen.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AccumulativeActivity;

public class AccumulativeBackListener implements OnClickListener {
	final AccumulativeActivity accumulative;

	public AccumulativeBackListener(AccumulativeActivity accumulative) {
		this.accumulative = accumulative;
	}

	@Override
	public void onClick(View v) {
		accumulative.finish();
	}
}
