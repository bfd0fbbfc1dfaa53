/*
 * Stores the city code of whichever row an adapter view selects in OpeningBankActivity, where
 * getCityCode reads it back for the withdraw requests.
 */
package unnamed;

import com.ixvovan.market.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixvovan.market.activitys.OpeningBankActivity;

public class CitySelectedListener implements AdapterView.OnItemSelectedListener{
	final OpeningBankActivity activity;
	public CitySelectedListener(OpeningBankActivity activity){this.activity = activity;}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		TextView city_code = (TextView) view.findViewById(R.id.codeTextView);
		// The code is read from the selected row's codeTextView view, not looked up by position.
		OpeningBankActivity.setCityCode(activity, city_code.getText().toString()); 
        
    }

	/**
	 * Nothing is cleared when the selection empties, so the last stored city code stays in effect.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
        
    }
	
}
