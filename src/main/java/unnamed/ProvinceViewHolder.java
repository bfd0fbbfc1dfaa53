/*
 * Holds one province row's text views so that getView looks them up only once per inflated row.
 */
package unnamed;

import android.widget.TextView;

class ProvinceViewHolder {
	TextView provinceName;
	TextView provinceCodeView;
	TextView arrView;
}
