/*
 * Feeds a list view with AccumulativeRecord rows, inflating record_list_item only when no recycled
 * view is given and caching its subviews in a RecordViewHolder stored as the view's tag. Each row
 * shows the record's name, time and a signed amount whose colour and sign come from the record's
 * tag.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class RecordListAdapter extends BaseAdapter  {

	private List<AccumulativeRecord> records;
	private Context context;
	private boolean showExtra;

	public RecordListAdapter(List<AccumulativeRecord> records, Context context, boolean showExtra) {
 		this.records = records;
		this.context = context;
		this.showExtra = showExtra;
	}

	public int getCount() {
		return records.size();
	}

	public Object getItem(int position) {
		return records.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder = null;
		if (convertView == null) {
			holder = new RecordViewHolder();

			convertView = View.inflate(context, R.layout.record_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.rli_title);
			holder.time = (TextView) convertView.findViewById(R.id.rli_time);
			holder.amount = (TextView) convertView
					.findViewById(R.id.rli_amount);
			holder.extra = (TextView) convertView.findViewById(R.id.rli_extra);
			holder.icon = (ImageView) convertView.findViewById(R.id.rli_icon);

			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}

		// Only the exact tag "OUT" gives an orange, minus-signed amount; any other value,
		// including null, gives green with a plus. For example, "OUT" with money 100 shows "-100".
		if ("OUT".equals(records.get(position).getRecordtag())) {
			holder.amount.setTextColor(context.getResources().getColor(
					R.color.orange));
			holder.amount.setText("-" + records.get(position).getRecordMoney());
		} else {
			holder.amount.setTextColor(context.getResources().getColor(
					R.color.green));
			holder.amount.setText("+" + records.get(position).getRecordMoney());
		}
		// When showExtra is false, the icon and extra text are left untouched and keep whatever
		// the layout set.
		if (showExtra) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.extra.setText(records.get(position).getRecordArry());
		} 
		
		holder.title.setText(records.get(position).getRecordName());
		holder.time.setText(records.get(position).getRecordTime());

		return convertView;
	}
}
