package com.ixvovan.market.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccountAssetActivity;
import com.ixvovan.market.activitys.CurrentDetailActivity;
import com.ixvovan.market.activitys.MainActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.VoucherActivity;
import com.ixvovan.market.activitys.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stub.server.Account;
import stub.server.Backend;
import stub.server.Card;
import stub.server.User;
import unnamed.AppConfig;

/** The assets tab of MainActivity, its VIP dialog and its report links. */
public class AssetTabJobsTest extends AssetTestCase {
	/**
	 * Each assetsTab call sets this to a new activity, and tests read its started intents, so a
	 * second assetsTab call switches those reads to the new one.
	 */
	private MainActivity main;

	@Before
	public void noGuide() {
		// JUnit runs AppTestCase's @Before first, so this flag is committed after the backend
		// reset and before any activity is built.
		app().getSharedPreferences("GUIDENEW", Context.MODE_PRIVATE).edit().putBoolean("isGuidePage", true).commit();
	}

	/** Opens MainActivity and taps the assets tab. */
	private View assetsTab() {
		// setup() drives the activity through create, start and resume, so the tab bar exists
		// before the click.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		main = c.get();
		main.findViewById(R.id.rb_main_asset).performClick();
		idle();
		// This is the root of the whole window, so lookups also reach views outside the scroll
		// view, such as the login button shown while the scroll view is GONE.
		return main.findViewById(R.id.fragment_asset_new_scroll_refresh).getRootView();
	}

	/**
	 * Throws if the id is missing or if its view is not a TextView.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void loggedOutTabOffersTheLogin() {
		AppConfig.ENABLED = true;
		View root = assetsTab();
		// the first view of the process opens the phone number page by itself
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(PhoneNumberActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_account_asset_login_btn).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.fragment_asset_new_scroll_refresh).getVisibility());
		// Without a login, the tab sends no summary request at all.
		assertTrue(Backend.requests("UserAssetNew").isEmpty());
		root.findViewById(R.id.fragment_account_asset_login_btn).performClick();
		assertEquals(PhoneNumberActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** A logged-in user whose balance account is open (real name, trade password, safe card) with this balance. */
	private static User openAccount(User u, String balance) {
		u.authenticName = "张三";
		u.idCard = "440301199001011234";
		u.account = new Account();
		u.account.paymentPassword = "123456";
		u.account.safeCardCode = "safe" + u.id;
		u.account.balance = new BigDecimal(balance);
		// loginAs stored an empty USER_AUTHENTIC_NAME because the user had no name then, so the
		// device copy is updated to match the backend.
		app().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).edit().putString("USER_AUTHENTIC_NAME", "张三").commit();
		return u;
	}

	@Test
	public void loggedInTabShowsTheUsersAssets() {
		User u = openAccount(loginAs("13800000001"), "1250.5");
		Card card = card(u, 2, "6225880000001234");
		bought(u, "1002", 30000, card, 10);      // fixed, 8.5 %, value date 9 days ago
		bought(u, "2001", 5000, card, 3);        // current, 5 %
		View root = assetsTab();
		idleUntilRequests("UserAssetNew", 1);
		assertEquals(String.valueOf(u.id), Backend.requests("UserAssetNew").get(0).param("user_id"));
		// yesterday: 30000*0.085/365 = 6.98 and 5000*0.05/365 = 0.68
		assertEquals("7.66", text(root, R.id.normal_asset_bottom_total_asset));
		// This is the principal of both purchases: 30000 + 5000 = 35000.
		assertEquals("35,000.00", text(root, R.id.normal_asset_bottom_available));
		// accumulated: 9 days of the fixed (62.87) and 2 of the current (1.36)
		assertEquals("累计收益 64.23", text(root, R.id.normal_asset_bottom_frozen));
		// This is the account balance 1250.5 from openAccount, grouped and shown to two decimals.
		assertEquals("1,250.50", text(root, R.id.normal_asset_bottom_recharge_tv));
		assertEquals(View.GONE, root.findViewById(R.id.fragment_account_asset_account_info_toggle_icon).getVisibility());
		// Only the last character of the name is kept, and only the phone's first three and last
		// four digits, so 13800000001 becomes 138****0001.
		assertEquals("*三   (138****0001)", text(root, R.id.normal_asset_info));
		assertEquals("￥30,000", text(root, R.id.fragment_asset_new_detail_text1));
		assertEquals(View.GONE, root.findViewById(R.id.fragment_account_asset_header_hint_layout).getVisibility());

		// the current holding row opens its detail
		root.findViewById(R.id.fragment_account_asset_balance_register_layout).performClick();
		assertEquals(CurrentDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void vipDialogAndRecentExpiry() {
		User u = loginAs("13800000002");
		Card card = card(u, 7, "6227000000005678");
		bought(u, "1001", 10000, card, 3);   // 7 days: repaid in 5
		View root = assetsTab();
		idleUntilRequests("UserAssetNew", 1);
		// no real name yet: the balance account is not opened
		assertEquals("未开通", text(root, R.id.normal_asset_bottom_recharge_tv));
		assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_account_asset_account_info_toggle_icon).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_account_asset_header_hint_layout).getVisibility());
		assertEquals("1", text(root, R.id.fragment_appointment_header_info));

		root.findViewById(R.id.fragment_account_asset_vip_hint_layout).performClick();
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip.isShowing());
		// With 10000 invested so far, 100000 − 10000 = 90000 is left.
		assertTrue(((TextView) tip.findViewById(R.id.dialog_hint_pop_window_text)).getText().toString()
				.startsWith("您再累计投资固定期限项目90000即可成为VIP客户。"));
		tip.findViewById(R.id.dialog_hint_pop_window_btn).performClick();
		assertFalse(tip.isShowing());

		// past 100,000 the hint reads as VIP
		bought(u, "1002", 95000, card, 1);
		// This builds a fresh MainActivity; the backend still holds the first request, so the
		// second summary is awaited as count 2.
		root = assetsTab();
		idleUntilRequests("UserAssetNew", 2);
		root.findViewById(R.id.fragment_account_asset_vip_hint_layout).performClick();
		assertEquals("您已经是VIP客户了！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_pop_window_text)).getText().toString());
	}

	@Test
	public void reportPagesOpenWithTheUsersId() {
		User u = loginAs("13800000003");
		View root = assetsTab();
		idleUntilRequests("UserAssetNew", 1);
		// Each pair is a clickable view id and the page extra that its WebViewActivity intent must
		// carry.
		int[][] links = {{R.id.option_btn_layout2, 10}, {R.id.buyHistory_btn, 11}, {R.id.accounting_records_btn, 12},
				{R.id.fragment_account_asset_header_hint_layout, 16}};
		for (int[] link : links) {
			root.findViewById(link[0]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass of the loop
			// checks only the intent of its own click.
			Intent page = shadowOf(main).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
			assertEquals(link[1], page.getIntExtra("page", -1));
			assertEquals(u.id, page.getIntExtra("user_id", 0));
		}
		root.findViewById(R.id.fragment_account_asset_nomonet_toast).performClick();
		// Only the page extra is checked for this link.
		assertEquals(20, shadowOf(main).getNextStartedActivity().getIntExtra("page", -1));
		// the bought-assets list gets the user's id too
		root.findViewById(R.id.option_btn_layout1).performClick();
		Intent assets = shadowOf(main).getNextStartedActivity();
		assertEquals(AccountAssetActivity.class.getName(), assets.getComponent().getClassName());
		assertEquals(u.id, assets.getIntExtra("user_id", 0));
		root.findViewById(R.id.normal_asset_bottom_container).performClick();
		assertEquals(VoucherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedSummaryShowsTheError() {
		User u = loginAs("13800000004");
		// The device keeps its stored login while the backend forgets the user, so the summary
		// request is refused and the generic server error toast is expected.
		Backend.state.users.remove(u.id);
		assetsTab();
		idleUntilRequests("UserAssetNew", 1);
		assertEquals("服务器出现错误，请稍后重试", ShadowToast.getTextOfLatestToast());
	}
}
