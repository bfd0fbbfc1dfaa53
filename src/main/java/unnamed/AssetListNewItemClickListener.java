/*
 * Opens a detail screen for the tapped row of AssetListActivityNew's asset list. The screen
 * depends on the row's product type, and the intent carries the row itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import org.json.JSONObject;

import com.ixvovan.market.activitys.AssetDetailActivity;
import com.ixvovan.market.activitys.AssetListActivityNew;
import com.ixvovan.market.activitys.CurrentDetailActivity;

public class AssetListNewItemClickListener implements OnItemClickListener {
	final AssetListActivityNew assetListNew;

	public AssetListNewItemClickListener(AssetListActivityNew assetListNew) {
		this.assetListNew = assetListNew;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		Intent intent;
		// The cast needs product_type_id to be held as an Integer under that key. Type 9 goes to
		// CurrentDetailActivity, and every other value goes to AssetDetailActivity.
		if ((int) assetListNew.assetList.get(position).get("product_type_id") == 9) {
			intent = new Intent(AssetListActivityNew.getActivity(assetListNew),
					CurrentDetailActivity.class);
		} else {
			intent = new Intent(AssetListActivityNew.getActivity(assetListNew),
					AssetDetailActivity.class);
		}
		// The whole item map is passed as JSON text.
		intent.putExtra("MAP",
				new JSONObject(assetListNew.assetList.get(position)).toString());
		assetListNew.startActivity(intent);
	}
}
