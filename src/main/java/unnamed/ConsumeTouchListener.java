/*
 * Blocks all touch input on whichever view it is set on by reporting every event as already
 * handled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that consumes every touch event
 */
public class ConsumeTouchListener implements View.OnTouchListener
{
	final com.bugtags.library.base.BaseFragment bugtagsBase;

	public ConsumeTouchListener(com.bugtags.library.base.BaseFragment bugtagsBaseFragment)
	{
		this.bugtagsBase = bugtagsBaseFragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motion)
	{
		// Returning true marks the event consumed, so the view's own touch and click handling
		// never runs.
		return true;
	}
}
