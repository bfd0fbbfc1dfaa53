/*
 * Caches the title, arrow and count views of a section header, as used by DeProductAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class HeaderViewHolder {
    TextView titleText;
    ImageView arrowImage;
    TextView countText;

    HeaderViewHolder() {}
}
