/*
 * Caches one row's subviews so RecordListAdapter skips repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表容器类
 *
 */
class RecordViewHolder{
	
	TextView title;
	TextView time;
	TextView amount;
	TextView extra;
	ImageView icon;

}
