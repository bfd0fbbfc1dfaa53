/*
 * Drives screens that start only through WebViewActivity's JavaScript bridge, plus the AllFragment
 * list and a report page, against seeded Backend.state. bridge builds a web screen, calls the
 * bridge's invokeMethod with a class name and extras, and returns the Intent it started. Each test
 * then opens that Intent with Robolectric and checks the requests Backend logged and the rows
 * shown. withHoldings gives every user the same two purchases, so row counts and positions follow
 * from it.
 */
package com.ixvovan.market.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccountAssetActivity;
import com.ixvovan.market.activitys.AssetDeDetailActivity;
import com.ixvovan.market.activitys.AssetDetailActivity;
import com.ixvovan.market.activitys.AssetListActivity;
import com.ixvovan.market.activitys.DeAssetDetailActivity;
import com.ixvovan.market.activitys.AssetListActivityNew;
import com.ixvovan.market.activitys.CurrentDetailActivity;
import com.ixvovan.market.activitys.UsableAsseActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.fragments.AllFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;

import stub.server.Account;
import stub.server.Backend;
import stub.server.Card;
import stub.server.User;
import unnamed.JsBridge;

/**
 * The screens only a web page opens (through the JS bridge of WebViewActivity): the asset lists
 * and the account assets; the AllFragment list; and a report page loading the user's page.
 */
public class BridgeScreensJobsTest extends AssetTestCase {

	/** A web page (the fund-safety page of the assets tab) asks the bridge for class_name; returns what it starts. */
	private static Intent bridge(String className, String... extras) throws Exception {
		// Built fresh on each call, so every bridge request starts from a new web screen that has
		// set up page 20.
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
				new Intent(app(), WebViewActivity.class).putExtra("page", 20)).setup().get();
		JsBridge js = (JsBridge) shadowOf(WebViewActivity.getWebView(web)).getJavascriptInterface("jsInterface");
		JSONArray array = new JSONArray();
		for (int i = 0; i < extras.length; i++) {
			// Each extra is wrapped as its own object keyed by its index: the extras sumProfit and
			// 18.60 become [{"0":"sumProfit"},{"1":"18.60"}], which the account-assets test
			// expects to arrive as the extra sumProfit=18.60.
			array.put(new JSONObject().put(String.valueOf(i), extras[i]));
		}
		js.invokeMethod(new JSONObject().put("class_name", className).put("array", array).toString());
		// The bridge call is expected to finish the web screen as it starts the target.
		assertTrue(web.isFinishing());
		return shadowOf(web).getNextStartedActivity();
	}

	private static User withHoldings(String phone) {
		User u = loginAs(phone);
		// One bank 2 card pays for both purchases, so each detail screen lists a single card.
		Card card = card(u, 2, "6225880000001212");
		// Fixed product 1002 and current product 2001, both five days old; the lists show the
		// fixed one at row 0 and the current one at row 1.
		bought(u, "1002", 20000, card, 5);
		bought(u, "2001", 3000, card, 5);
		return u;
	}

	@Test
	public void assetListsOpenFromAWebPage() throws Exception {
		User u = withHoldings("13800000041");
		Intent list = bridge("AssetListActivity");
		assertEquals(AssetListActivity.class.getName(), list.getComponent().getClassName());
		AssetListActivity a = Robolectric.buildActivity(AssetListActivity.class, list).setup().get();
		// This screen's request is the first one logged, so index 0 belongs to it; the newer list
		// below adds index 1.
		idleUntilRequests("UserAssetsDetailsListCoupon", 1);
		assertEquals(String.valueOf(u.id), Backend.requests("UserAssetsDetailsListCoupon").get(0).param("user_id"));
		ListView rows = (ListView) a.findViewById(R.id.asset_List);
		assertEquals(2, rows.getAdapter().getCount());
		// Row 1 is the current holding, whose capital shows raw as 3000.
		View current = rows.getAdapter().getView(1, null, rows);
		assertEquals("3000", ((TextView) current.findViewById(R.id.fragment_asset_list_row_capital)).getText().toString());
		// The current row opens CurrentDetailActivity, while the fixed row at position 0 opens
		// AssetDetailActivity.
		rows.performItemClick(current, 1, 1);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(CurrentDetailActivity.class.getName(), detail.getComponent().getClassName());
		rows.performItemClick(null, 0, 0);
		Intent fixedDetail = shadowOf(a).getNextStartedActivity();
		assertEquals(AssetDetailActivity.class.getName(), fixedDetail.getComponent().getClassName());
		AssetDetailActivity d = Robolectric.buildActivity(AssetDetailActivity.class, fixedDetail).setup().get();
		idleUntilRequests("UserAssetDetailCoupon", 1);
		assertEquals("1002", Backend.requests("UserAssetDetailCoupon").get(0).param("product_id"));
		// The detail groups the capital with commas and two decimals, while the list row shows the
		// raw 20000.
		assertEquals("20,000.00", ((TextView) d.findViewById(R.id.capital_text)).getText().toString());
		assertEquals(1, ((ListView) d.findViewById(R.id.bank_card_list)).getAdapter().getCount());

		Intent newer = bridge("AssetListActivityNew");
		AssetListActivityNew n = Robolectric.buildActivity(AssetListActivityNew.class, newer).setup().get();
		// The second list request of the test, so the wait is for a count of 2.
		idleUntilRequests("UserAssetsDetailsListCoupon", 2);
		// The newer list sends the user's code, where the older one sent user_id.
		assertEquals(u.code, Backend.requests("UserAssetsDetailsListCoupon").get(1).param("user_code"));
		ListView newRows = (ListView) n.findViewById(R.id.asset_List);
		assertEquals(2, newRows.getAdapter().getCount());
		View fixed = newRows.getAdapter().getView(0, null, newRows);
		assertEquals("稳盈90天", ((TextView) fixed.findViewById(R.id.fragment_asset_list_row_name)).getText().toString());
		assertEquals("20000", ((TextView) fixed.findViewById(R.id.fragment_asset_list_row_capital)).getText().toString());
	}

	@Test
	public void accountAssetsOpenFromAWebPage() throws Exception {
		User u = withHoldings("13800000042");
		// An account with a balance of 320.5, which the screen pads to 320.50.
		u.account = new Account();
		u.account.balance = new BigDecimal("320.5");
		Intent usable = bridge("UsableAsseActivity", "sumProfit", "18.60");
		assertEquals("18.60", usable.getStringExtra("sumProfit"));
		UsableAsseActivity a = Robolectric.buildActivity(UsableAsseActivity.class, usable).setup().get();
		idleUntilRequests("SinaAccountAssets", 1);
		// The account-assets screen asks SinaAccountAssets with target accountAsset.
		assertEquals("accountAsset", Backend.requests("SinaAccountAssets").get(0).param("target"));
		assertEquals("18.60", ((TextView) a.findViewById(R.id.first_txt)).getText().toString());
		assertEquals("320.50", ((TextView) a.findViewById(R.id.usable_money_txt)).getText().toString());
		// the current holding with 4 days' interest, and the fixed one not yet repaid
		assertEquals("3,001.64", ((TextView) a.findViewById(R.id.total_txt)).getText().toString());
		// The fixed principal is shown on its own, apart from the total.
		assertEquals("20,000.00", ((TextView) a.findViewById(R.id.second_txt)).getText().toString());
		a.findViewById(R.id.clickhelp).performClick();
		// The help tap shows a dialog, checked through the latest one Robolectric recorded.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The total row leads to the older asset list.
		a.findViewById(R.id.layout_total).performClick();
		assertEquals(AssetListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void allFragmentListsEveryHolding() {
		User u = withHoldings("13800000043");
		// A third holding: installment product 4001 on a bank 7 card, 35 days old.
		bought(u, "4001", 6000, card(u, 7, "6227000000003434"), 35);
		AccountAssetActivity host = Robolectric.buildActivity(AccountAssetActivity.class,
				new Intent(app(), AccountAssetActivity.class).putExtra("user_id", u.id)).setup().get();
		AllFragment all = new AllFragment();
		// Added with no container and made visible by hand, since no pager hosts it here.
		host.getSupportFragmentManager().beginTransaction().add(all, "AllFragment").commit();
		host.getSupportFragmentManager().executePendingTransactions();
		all.setUserVisibleHint(true);                        // as a pager shows its page
		// Gives posted work 300 ms of main-looper time before the wait on the requests.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		idleUntilRequests("UserAssetsDetailsListInterest", 4);     // the three tabs' and its own ("1": all kinds)
		// Counts the requests with type "1"; exactly one means the fragment loaded all kinds once.
		int all1 = 0;
		for (stub.server.Request r : Backend.requests("UserAssetsDetailsListInterest")) {
			all1 += "1".equals(r.param("type")) ? 1 : 0;
		}
		assertEquals(1, all1);
		ListView list = (ListView) all.getView().findViewById(R.id.listView_all);
		assertEquals(5, list.getAdapter().getCount());              // header, 3 holdings, footer
		assertEquals("稳盈90天", ((unnamed.ProductBean) list.getAdapter().getItem(1)).getProduct_name());
		assertEquals("等额本息12期", ((unnamed.ProductBean) list.getAdapter().getItem(2)).getProduct_name());
		// The current holding's row gives a product_name of "1", asserted as it stands.
		assertEquals("1", ((unnamed.ProductBean) list.getAdapter().getItem(3)).getProduct_name());
		// Position 2, the installment row, opens DeAssetDetailActivity, and position 1, the fixed
		// row, opens AssetDeDetailActivity.
		list.performItemClick(null, 2, 2);
		assertEquals(DeAssetDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(null, 1, 1);
		assertEquals(AssetDeDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		// the header row (position 0) opens nothing, here and in the host's fixed-holding list
		list.performItemClick(null, 0, 0);
		// DieFragment is the host's own fixed-holding tab, found by its tag.
		ListView fixed = (ListView) host.getSupportFragmentManager().findFragmentByTag("DieFragment").getView()
				.findViewById(R.id.pull_refresh_list);
		fixed.performItemClick(null, 0, 0);
		// getNextStartedActivity removes each Intent it returns, so null here shows neither header
		// tap started anything.
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void reportPageLoadsTheUsersPage() {
		User u = loginAs("13800000044");
		// Page 10 with a user_id loads a URL under base that ends with that user's id.
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(app(), WebViewActivity.class)
				.putExtra("page", 10).putExtra("user_id", u.id)).setup().get();
		String url = shadowOf(WebViewActivity.getWebView(web)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(base));
		assertTrue(url, url.endsWith("user_id=" + u.id));
		// The page is titled 收益明细.
		assertEquals("收益明细", ((TextView) web.findViewById(R.id.title)).getText().toString());
	}
}
