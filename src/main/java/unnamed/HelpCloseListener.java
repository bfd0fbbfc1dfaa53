/*
 * Click handler that finishes HelpActivity with the default transition.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.HelpActivity;

public class HelpCloseListener implements View.OnClickListener{
	final HelpActivity activity;
	public HelpCloseListener(HelpActivity h){
		activity = h;
	}
	
	@Override
	public void onClick(View vView){
		activity.finish();
	}
}
