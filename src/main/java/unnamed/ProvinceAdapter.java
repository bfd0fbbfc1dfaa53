/*
 * Feeds a list of provinces into a list view, one row per entry, showing each entry's province
 * name, its code and the text from getArr. The adapter keeps the caller's list itself rather than
 * a copy, so the count and rows reflect the list's contents at each call.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ProvinceAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ProvinceInfo> provinces;
	
	
	public ProvinceAdapter(Context context,
			ArrayList<ProvinceInfo> provinces) {
		super();
		this.context = context;
		this.provinces = provinces;
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions, so they shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder holder=null;
		
		// Rows are inflated and their text views looked up only when no recycled view is given;
		// reused rows get the holder back from the tag.
		if (convertView == null) {
			holder=new ProvinceViewHolder();
			convertView = View.inflate(context, R.layout.layout_mytaketaxbackbank_lv, null);
			
			
			holder.provinceName = (TextView)convertView.findViewById(R.id.tv_mytaketaxbackbank_province);
			holder.provinceCodeView = (TextView)convertView.findViewById(R.id.codeTextView);
			holder.arrView=(TextView)convertView.findViewById(R.id.tv_city);
			
			convertView.setTag(holder);
		}
		else{
			holder=(ProvinceViewHolder) convertView.getTag();
		}
		holder.provinceName.setText(provinces.get(position).getProvince());
		// Concatenating an empty string passes a String, so setText takes the text overload
		// whatever type the code has.
		holder.provinceCodeView.setText(provinces.get(position).getProvinceCode()+"");
		holder.arrView.setText(provinces.get(position).getArr());
		
		return convertView;
	}
}
