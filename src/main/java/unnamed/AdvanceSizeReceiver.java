/*
 * Broadcast receiver that swaps which of a ProductTabFragemet's two labels is shown, based on the
 * integer extra advance_size.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvovan.market.fragments.ProductTabFragemet;

public class AdvanceSizeReceiver extends BroadcastReceiver{

	final ProductTabFragemet fragment;
	
	public AdvanceSizeReceiver(ProductTabFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra reads as 0, so it takes the else branch like any count of zero or less:
		// the header is shown and the footer hidden.
		int advance_size = intent.getIntExtra("advance_size", 0);
		if(advance_size > 0 ){
			ProductTabFragemet.getFooterLabel(this.fragment).setVisibility(View.VISIBLE); 
			ProductTabFragemet.getHeaderLabel(this.fragment).setVisibility(View.GONE); 
		}else{
			ProductTabFragemet.getHeaderLabel(this.fragment).setVisibility(View.VISIBLE); 
			ProductTabFragemet.getFooterLabel(this.fragment).setVisibility(View.GONE); 
		}
	}
	
}
