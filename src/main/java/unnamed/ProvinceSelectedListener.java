/*
 * When a province row is selected, rebuilds the city list from the JSON array held as that row's
 * tv_city text. It stores the row's code as the province code, clears the cities list and
 * bankIndex, then adds a ProvinceInfo for each entry and maps each city name to its index. For a
 * BankDetailActivity caller with a saved city, province and branch, it preselects the saved city
 * and then clears it.
 */
package unnamed;

import com.ixvovan.market.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixvovan.market.activitys.OpeningBankActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener{
	final OpeningBankActivity activity;
	public ProvinceSelectedListener(OpeningBankActivity activity){this.activity = activity;}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {		
		// Both collections are cleared first so no city from the previous province remains.
		OpeningBankActivity.getCities(activity).clear();
		activity.bankIndex.clear();
		TextView city_code = (TextView) view.findViewById(R.id.codeTextView);
		OpeningBankActivity.setProvinceCode(activity, city_code.getText().toString());
		TextView tv_city = (TextView) view.findViewById(R.id.tv_city);
		JSONArray city_array = null;
		try {
			city_array = new JSONArray(tv_city.getText().toString());
			String city_name = null;
			int code =0;
			for (int j = 0; j < city_array.length(); j++) {
				JSONObject jsonObject =city_array.getJSONObject(j);
				city_name = jsonObject.getString("city");
				code =jsonObject.getInt("city_code");
				ProvinceInfo info = new ProvinceInfo(city_name, code);
				OpeningBankActivity.getCities(activity).add(info);
				// A repeated city name keeps only its last index, e.g. entries at 2 and 5 map to
				// 5.
				activity.bankIndex.put(city_name,j); 
			}
			OpeningBankActivity.getCityAdapter(activity).notifyDataSetChanged();
			if(!"".equals(OpeningBankActivity.getCity(activity))&&!"".equals(OpeningBankActivity.getProvince(activity))&&!"".equals(OpeningBankActivity.getBranch(activity))&&"BankDetailActivity".equals(activity.getIntent().getStringExtra("other"))) {
				OpeningBankActivity.getCitySpinner(activity).setSelection(activity.bankIndex.get(OpeningBankActivity.getCity(activity)));
				// Clearing the saved city means the preselection happens only once.
				OpeningBankActivity.setCity(activity, "");
		    }
		} catch (Exception e) {
			// Malformed JSON, a missing key or a saved city absent from bankIndex ends here,
			// keeping whatever cities were added before the failure.
			e.printStackTrace();
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
}
