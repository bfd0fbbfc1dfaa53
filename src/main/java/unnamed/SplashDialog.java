/*
 * A fullscreen, untitled dialog with a transparent background that shows the splash_frame layout.
 * Its indicator view starts the splash_alpha animation as soon as the dialog is constructed.
 */
package unnamed;

import com.ixvovan.market.R;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class SplashDialog extends Dialog {

	Context context;

	public SplashDialog(Context context) {
		super(context);

		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.splash_frame);
		
		this.context = context;
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.splash_alpha);
		findViewById(R.id.indicator).startAnimation(anim);
	}

}
