/*
 * Opens a detail screen for the tapped row of AssetListActivity's asset list. The screen chosen
 * depends on the row's product type, and the whole row is passed along.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import org.json.JSONObject;

import com.ixvovan.market.activitys.AssetDetailActivity;
import com.ixvovan.market.activitys.AssetListActivity;
import com.ixvovan.market.activitys.CurrentDetailActivity;

public class AssetListItemClickListener implements OnItemClickListener {
	final AssetListActivity assetList;

	public AssetListItemClickListener(AssetListActivity assetList) {
		this.assetList = assetList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		Intent intent;
		// AssetListResponseHandler always stores product_type_id as an Integer, using 0 when the
		// reply lacks it, so the cast unboxes it. Type 9 opens CurrentDetailActivity; any other
		// type, including 0, opens AssetDetailActivity.
		if ((int) assetList.assetList.get(position).get("product_type_id") == 9) {
			intent = new Intent(AssetListActivity.getActivity(assetList),
					CurrentDetailActivity.class);
		} else {
			intent = new Intent(AssetListActivity.getActivity(assetList),
					AssetDetailActivity.class);
		}
		// The item map is sent as JSON text under "MAP".
		intent.putExtra("MAP",
				new JSONObject(assetList.assetList.get(position)).toString());
		assetList.startActivity(intent);
	}
}
