/*
 * Holds a product row's title, subtitle, container and three icon views so a recycled row can skip
 * findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProductListViewHolder {
	TextView titleText;
	TextView subtitleText;
	RelativeLayout container;
	ImageView icon1Image;
	ImageView icon2Image;
	ImageView icon3Image; 

	ProductListViewHolder() {}
}
