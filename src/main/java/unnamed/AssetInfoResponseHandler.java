/*
 * Fills the asset page from the account summary reply. On status 10000 it saves user_code, writes
 * the three amount fields, records user_process, sets the recharge area by that stage, sizes a
 * progress bar toward the 100000 purchase threshold, stores the amount still missing for
 * VipClickListener, and shows the nearest expiry count. Any other status or a JSONException ends
 * the refresh, logs the reply and shows a server-error toast; a network failure only ends the
 * refresh.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.ixvovan.market.R;
import com.ixvovan.market.fragments.AssetFragmentNew;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetInfoResponseHandler extends JsonHttpResponseHandler {

    final AssetFragmentNew assetFragment;

    public AssetInfoResponseHandler(AssetFragmentNew fragment) {
        super();
        assetFragment = fragment;
    }

    @Override
    public void onSuccess(final int statusCode, Header[] headers, JSONObject response) {
        LogUtils.i("xiao", "assetFrag response:" + response.toString());
        try {
            int code = response.getInt("status_code");
            if (code == 10000) {
                SharedPreferences.Editor userPrefsEdit = AssetFragmentNew.getUserPrefs(assetFragment).edit();
                userPrefsEdit.putString("USER_CODE", response.getString("user_code"));
                // commit writes synchronously, so USER_CODE is stored before the views are
                // updated.
                userPrefsEdit.commit();
                AssetFragmentNew.getRefreshView(assetFragment).finishRefresh(false);

                JSONObject assetInfo = response.getJSONObject("map");

                AssetFragmentNew.getTotalAssetText(assetFragment).setText(NumberFormatUtil.rate2KSeparatorPoint2(assetInfo.get("profit_daily").toString()));
                AssetFragmentNew.getAvailableText(assetFragment).setText(NumberFormatUtil.rate2KSeparatorPoint2(assetInfo.get("holding_amount").toString()));
                AssetFragmentNew.getFrozenText(assetFragment).setText("累计收益 " + NumberFormatUtil.rate2KSeparatorPoint2(assetInfo.get("accumulative_profit").toString()));

                // getInt throws JSONException if the field is missing or not convertible to a
                // number, which sends the reply to the error branch after the amount texts above
                // are already set.
                int totalBiao = assetInfo.getInt("total_purchase_amount");
                assetFragment.assetType = response.getInt("user_process");
                AppConfig.setUserProcess(assetFragment.assetType);

                // A user_process of -1 leaves the recharge text and toggle icon untouched; other
                // values up to 2 show the unopened state, and anything above 2 shows
                // deposit_total_amount.
                if (assetFragment.assetType != -1) {
                    if (assetFragment.assetType <= 2) {
                        SharedPreferences userOpenPrefs = AssetFragmentNew.getHostActivity(assetFragment).getSharedPreferences("USER_OPEN", 0);
                        // Only the exact string "Y" counts as set; a missing key defaults to "N",
                        // which starts the countdown by posting message 0 and shows the toggle
                        // icon.
                        boolean isOpen = "Y".equals(userOpenPrefs.getString("IS_ONE_OPEN_USABLE", "N"));

                        if (isOpen) {
                            AssetFragmentNew.getToggleIcon(assetFragment).setVisibility(View.GONE);
                        } else {
                            AssetFragmentNew.getEventHandler(assetFragment).sendEmptyMessage(0);
                            AssetFragmentNew.getToggleIcon(assetFragment).setVisibility(View.VISIBLE);
                        }

                        AssetFragmentNew.getRechargeText(assetFragment).setText("未开通");
                        AssetFragmentNew.getRechargeText(assetFragment).setTextColor(assetFragment.getResources().getColor(R.color.invest_info));
                    } else {
                        AssetFragmentNew.getRechargeText(assetFragment).setText(NumberFormatUtil.rate2KSeparatorPoint2(assetInfo.get("deposit_total_amount").toString()));
                        AssetFragmentNew.getToggleIcon(assetFragment).setVisibility(View.GONE);
                        AssetFragmentNew.getRechargeText(assetFragment).setTextColor(assetFragment.getResources().getColor(R.color.black_with_alpha));
                    }
                }

                AssetFragmentNew.getBalanceLayout(assetFragment).setVisibility(View.VISIBLE);
                AssetFragmentNew.setOpenState(assetFragment, assetInfo.getString("is_have_current"));

                // getWidth returns 0 before the layout has been measured, which makes the bar
                // width 0 on an early reply.
                int totalWidth = AssetFragmentNew.getOptionsLayout(assetFragment).getWidth();
                ViewGroup.LayoutParams params = AssetFragmentNew.getInfoIcon(assetFragment).getLayoutParams();
                // The long cast keeps width times amount from overflowing int. Example: a width of
                // 1080 and 25000 purchased gives 1080*25000/100000 = 270 px, and amounts of 100000
                // or more fill the full width.
                params.width = (int) ((long) totalWidth * Math.min(totalBiao, 100000) / 100000);
                int max = 100000;
                // For example, 100000 - 25000 = 75000 remains; 100000 or more leaves 0, which
                // VipClickListener treats as already VIP.
                AssetFragmentNew.setPendingRequest(assetFragment, Math.max(0, max - assetInfo.getInt("total_purchase_amount")));
                AssetFragmentNew.getInfoIcon(assetFragment).setLayoutParams(params);

                // Example: 60000 shows the amount in detailText1, 80000 shows it in detailText2,
                // and 120000 shows the VIP layout; the first two branches leave the VIP layouts as
                // they were.
                if (totalBiao < 75000) {
                    AssetFragmentNew.getDetailText1(assetFragment).setText("\uffe5" + NumberFormatUtil.rate2KSeparator(assetInfo.get("total_purchase_amount").toString()));
                    AssetFragmentNew.getDetailText2(assetFragment).setText("");
                } else if (totalBiao < 100000) {
                    AssetFragmentNew.getDetailText2(assetFragment).setText("\uffe5" + NumberFormatUtil.rate2KSeparator(assetInfo.get("total_purchase_amount").toString()));
                    AssetFragmentNew.getDetailText1(assetFragment).setText("");
                } else {
                    AssetFragmentNew.getVipLayout(assetFragment).setVisibility(View.VISIBLE);
                    AssetFragmentNew.getVipHintLayout(assetFragment).setVisibility(View.GONE);
                }

                // optInt returns 0 when recent_expire is absent or not numeric, so the overlay is
                // hidden rather than the reply failing.
                int expires_days = assetInfo.optInt("recent_expire");
                if (expires_days > 0) {
                    AssetFragmentNew.getOverlayLayout(assetFragment).setVisibility(View.VISIBLE);
                    AssetFragmentNew.getHeaderText(assetFragment).setText(String.valueOf(expires_days));
                } else {
                    AssetFragmentNew.getOverlayLayout(assetFragment).setVisibility(View.GONE);
                }

            } else {
                AssetFragmentNew.getRefreshView(assetFragment).finishRefresh(false);
                AssetFragmentNew.getLogger(assetFragment).e("服务器出现错误，请稍后重试:" + response.toString());
                CommonUtil.getToast("服务器出现错误，请稍后重试", AssetFragmentNew.getHostActivity(assetFragment));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AssetFragmentNew.getRefreshView(assetFragment).finishRefresh(false);
            AssetFragmentNew.getLogger(assetFragment).e("服务器出现错误，请稍后重试:" + response.toString());
            CommonUtil.getToast("服务器出现错误，请稍后重试", AssetFragmentNew.getHostActivity(assetFragment));
        }
    }

    @Override
    public void onFailure(final int statusCode, Header[] headers, Throwable error, JSONObject response) {
        // A network or HTTP failure only ends the refresh; no toast is shown and the displayed
        // values stay as they were.
        AssetFragmentNew.getRefreshView(assetFragment).finishRefresh(false);
    }
}
