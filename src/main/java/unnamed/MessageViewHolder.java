/*
 * Holds the views of one message row, so MessageAdapter looks them up once at inflation and then
 * reads them back from the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MessageViewHolder {
		ImageView thumbnail;
		ImageView clickedIndicator;
		LinearLayout container;
		ImageView icon;
		TextView typeText;
		TextView timeText;
		TextView contentText;
		TextView statusText;
		TextView idText;

		MessageViewHolder() {}
	}
