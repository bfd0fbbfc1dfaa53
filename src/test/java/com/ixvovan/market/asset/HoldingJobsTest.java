/*
 * Checks AccountAssetActivity, which loads the user's holdings into three tabbed lists
 * (DieFragment, Livefragment and DeFragment) with one UserAssetsDetailsListInterest request each.
 * It opens on the first tab that has holdings. Each test seeds a purchase, opens the screen
 * through boughtAssets and taps the first row with tapFirst. It then checks the detail screen's
 * figures and the Intents its links start. The chosen tabs live in static fields, so freshProcess
 * resets them before every test.
 */
package com.ixvovan.market.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccountAssetActivity;
import com.ixvovan.market.activitys.AssetDeDetailActivity;
import com.ixvovan.market.activitys.AssetDetailActivity;
import com.ixvovan.market.activitys.CheckingProductActivity;
import com.ixvovan.market.activitys.CurrentDetailActivity;
import com.ixvovan.market.activitys.DeAssetDetailActivity;
import com.ixvovan.market.activitys.DealRecordActivity;
import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.ixvovan.market.activitys.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Backend;
import stub.server.Card;
import stub.server.Order;
import stub.server.User;
import unnamed.ProductBean;

/** The bought assets by kind and each holding's detail screen with its links. */
public class HoldingJobsTest extends AssetTestCase {

	@Before
	public void freshProcess() {
		// the tabs AccountReceiver settles on are kept in statics for the process
		AccountAssetActivity.defaultTabOne = -2;
		// All three are reset, since a value left by an earlier test would change which page opens
		// first.
		AccountAssetActivity.defaultTabTwo = -2;
		AccountAssetActivity.defaultTabThree = -2;
	}

	/** AccountAssetActivity as the assets tab's "总资产" option opens it, its three lists loaded. */
	private AccountAssetActivity boughtAssets(User u) {
		// The user_id in the intent is the one each list request sends.
		Intent intent = new Intent(app(), AccountAssetActivity.class).putExtra("user_id", u.id);
		AccountAssetActivity a = Robolectric.buildActivity(AccountAssetActivity.class, intent).setup().get();
		// Waits for all three list requests, one per tab, before returning.
		idleUntilRequests("UserAssetsDetailsListInterest", 3);
		return a;
	}

	private static ListView list(AccountAssetActivity a, String fragment, int id) {
		Fragment f = a.getSupportFragmentManager().findFragmentByTag(fragment);
		// Fragments are found by their tags; their views exist only after setup.
		return (ListView) f.getView().findViewById(id);
	}

	/** Taps the list's first row (row 0 is the pull-to-refresh header) and returns what it starts. */
	private static Intent tapFirst(Activity a, ListView list) {
		// Position 1 with id 0: row 0 is the header, so this taps the first holding.
		list.performItemClick(null, 1, 0);
		return shadowOf(a).getNextStartedActivity();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Copies the intent and sets its class, so a captured Intent can be started while the
		// recorded one stays as it was.
		return Robolectric.buildActivity(type, new Intent(intent).setClass(app(), type)).setup().get();
	}

	@Test
	public void boughtAssetsOpenOnTheFirstNonEmptyKind() {
		User u = loginAs("13800000011");
		// Only an installment holding: product 4001 on a bank 7 card.
		bought(u, "4001", 12000, card(u, 7, "6227000000001111"), 40);
		AccountAssetActivity a = boughtAssets(u);
		for (String type : new String[]{"2", "3", "4"}) {
			boolean asked = false;
			for (stub.server.Request r : Backend.requests("UserAssetsDetailsListInterest")) {
				// Each type counts as asked only when a request carried it together with this
				// user's id.
				asked |= type.equals(r.param("type")) && String.valueOf(u.id).equals(r.param("user_id"));
			}
			assertTrue(type, asked);
		}
		// fixed and current are empty: the installment tab is chosen
		assertEquals(2, AccountAssetActivity.getViewPager(a).getCurrentItem());
		assertTrue(a.findViewById(R.id.third_tab_text).isSelected());
		ListView installments = list(a, "DeFragment", R.id.pull_refresh_list);
		assertEquals("等额本息12期", ((unnamed.ProductBean) installments.getAdapter().getItem(1)).getProduct_name());
		assertEquals(3, installments.getAdapter().getCount());   // header, the holding, footer
		View empty = a.getSupportFragmentManager().findFragmentByTag("DieFragment").getView().findViewById(R.id.forzen_no_asset_text);
		// The empty fixed tab shows its no-asset text.
		assertEquals(View.VISIBLE, empty.getVisibility());
		// a tab tap moves the pager
		a.findViewById(R.id.second_tab_text).performClick();
		// The second tab moves the pager to page 1.
		assertEquals(1, AccountAssetActivity.getViewPager(a).getCurrentItem());
	}

	@Test
	public void fixedAssetDetail() {
		User u = loginAs("13800000012");
		Card card = card(u, 2, "6225880000001234");
		// 30000 in fixed product 1002, bought ten days back.
		Order o = bought(u, "1002", 30000, card, 10);
		AccountAssetActivity a = boughtAssets(u);
		// The fixed tab has a holding, so the pager stays on page 0.
		assertEquals(0, AccountAssetActivity.getViewPager(a).getCurrentItem());
		Intent detail = tapFirst(a, list(a, "DieFragment", R.id.pull_refresh_list));
		assertEquals(AssetDeDetailActivity.class.getName(), detail.getComponent().getClassName());

		AssetDeDetailActivity d = open(AssetDeDetailActivity.class, detail);
		idleUntilRequests("UserAssetDetailCoupon", 1);
		assertEquals("1002", Backend.requests("UserAssetDetailCoupon").get(0).param("product_id"));
		assertEquals("30,000.00", text(d, R.id.capital));
		// 62.87 is 30000 × 8.5 % × 9 / 365 = 62.876 cut to cents, and 628.76 is the same over 90
		// days.
		assertEquals("62.87", text(d, R.id.settled_profit));            // 9 days at 8.5 %
		assertEquals("628.76", text(d, R.id.expected_profit));          // 90 days
		assertEquals("待还款", text(d, R.id.repayment_status));
		// bought without a voucher: neither the 红包 nor the 实际支付 row shows
		assertEquals(View.GONE, d.findViewById(R.id.coupon_row).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.actual_payment_row).getVisibility());
		ListView cards = (ListView) d.findViewById(R.id.bank_card_list_view);
		assertEquals(1, cards.getAdapter().getCount());
		View row = cards.getAdapter().getView(0, null, cards);
		assertEquals("(尾号1234)", ((TextView) row.findViewById(R.id.bank_card_number)).getText().toString());
		// The card row total is capital plus settled profit: 30000 + 62.87.
		assertEquals("30062.87", ((TextView) row.findViewById(R.id.total_amounts)).getText().toString());

		// Each link is read straight after its click, since getNextStartedActivity hands back one
		// Intent at a time.
		d.findViewById(R.id.expire_profit_question_button).performClick();
		Intent contract = shadowOf(d).getNextStartedActivity();
		assertEquals(17, contract.getIntExtra("page", -1));
		assertEquals(u.id, contract.getIntExtra("user_id", 0));
		assertEquals("1002", contract.getStringExtra("product_id"));
		d.findViewById(R.id.purchase_info_layout).performClick();
		Intent plan = shadowOf(d).getNextStartedActivity();
		assertEquals(35, plan.getIntExtra("page", -1));
		assertEquals(o.id, plan.getStringExtra("purchase_id"));
		d.findViewById(R.id.question_button2).performClick();
		Intent again = shadowOf(d).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), again.getComponent().getClassName());
		assertEquals("1002", again.getStringExtra("productId"));
	}

	@Test
	public void experienceHoldingShowsItsProfit() {
		// Built by hand and passed as the info extra, so this screen is checked with no backend
		// request.
		ProductBean info = new ProductBean();
		info.setProduct_id("1001");
		info.setProduct_name("新手专享");
		info.setHolding_capital("0");
		info.setExperience_amount("5000");
		info.setExperience_profit("12.50");
		info.setOwning_profit("0");
		info.setCoupon_money("0");
		info.setExpire_profit("12.50");
		info.setFake_repayment_time("2026-12-31");
		AssetDeDetailActivity d = open(AssetDeDetailActivity.class, new Intent().putExtra("info", info));
		assertEquals(View.VISIBLE, d.findViewById(R.id.experience_row).getVisibility());
		// The experience profit shows in its own row while the holding's capital is 0.
		assertEquals("12.50", text(d, R.id.experience_profit));
	}

	@Test
	public void installmentAssetDetail() {
		User u = loginAs("13800000013");
		Order o = bought(u, "4001", 12000, card(u, 7, "6227000000002222"), 40);
		// The voucher is linked after bought returns; the order is the one held in Backend.state,
		// so the screens see the voucher.
		o.voucherId = voucher(u, "新手红包", 50, 1000, "2", "2099-12-31").id;
		AccountAssetActivity a = boughtAssets(u);
		Intent detail = tapFirst(a, list(a, "DeFragment", R.id.pull_refresh_list));
		assertEquals(DeAssetDetailActivity.class.getName(), detail.getComponent().getClassName());

		DeAssetDetailActivity d = open(DeAssetDetailActivity.class, detail);
		idleUntilRequests("UserAssetDetailInterest", 1);
		assertEquals("12,000.00", text(d, R.id.de_holding_capital));
		assertEquals("12", text(d, R.id.periods));
		assertEquals("每月还款，共12期", text(d, R.id.de_expire_date));
		assertEquals("红包", caption(d.findViewById(R.id.de_principal_coupon)));
		assertEquals("50.00", text(d, R.id.de_principal_coupon));
		assertEquals("实际支付", caption(d.findViewById(R.id.de_coupon_money)));
		// 11,950.00 is the 12000 capital less the 50 voucher.
		assertEquals("11,950.00", text(d, R.id.de_coupon_money));
		assertEquals(View.VISIBLE, d.findViewById(R.id.de_amount_row).getVisibility());
		ListView records = (ListView) d.findViewById(R.id.de_record);
		assertEquals(1, records.getAdapter().getCount());
		View row = records.getAdapter().getView(0, null, records);
		// The bank 7 card shows as 中国建设银行.
		assertEquals("中国建设银行", ((TextView) row.findViewById(R.id.bank_name)).getText().toString());

		// The three links lead to page 17, to the purchase plan by order id, and to the
		// installment product page.
		d.findViewById(R.id.continue_hold3).performClick();
		assertEquals(17, shadowOf(d).getNextStartedActivity().getIntExtra("page", -1));
		d.findViewById(R.id.de_web).performClick();
		assertEquals(o.id, shadowOf(d).getNextStartedActivity().getStringExtra("purchase_id"));
		d.findViewById(R.id.continue_hold2).performClick();
		Intent more = shadowOf(d).getNextStartedActivity();
		assertEquals(ProductDetailDeActivity.class.getName(), more.getComponent().getClassName());
		// term carries the period count as a string.
		assertEquals("12", more.getStringExtra("term"));
		assertEquals("4001", more.getStringExtra("productId"));
	}

	@Test
	public void currentHoldingDetailAndItsFundDetail() {
		User u = loginAs("13800000014");
		Card card = card(u, 2, "6225880000003333");
		bought(u, "2001", 8000, card, 11);
		AccountAssetActivity a = boughtAssets(u);
		// With no fixed holding, the current tab at page 1 is chosen.
		assertEquals(1, AccountAssetActivity.getViewPager(a).getCurrentItem());
		Intent detail = tapFirst(a, list(a, "Livefragment", R.id.alllive_listview));
		assertEquals(CurrentDetailActivity.class.getName(), detail.getComponent().getClassName());

		CurrentDetailActivity c = open(CurrentDetailActivity.class, detail);
		idleUntilRequests("UserCurrentBriefAsset", 1);
		// 10 days at 5 %: 10.95 profit
		assertEquals("10.95", text(c, R.id.current_detail_principal));
		// 8,010.95 is the 8000 principal plus the 10.95 profit.
		assertEquals("8,010.95", text(c, R.id.current_detail_profit));
		assertEquals("8,000.00", text(c, R.id.refund_way));
		assertEquals("8,000.00", text(c, R.id.annual_return));
		// The ids do not match their captions: current_detail_principal holds the profit,
		// current_detail_profit the current asset, refund_way the principal and annual_return the
		// takeable amount.
		assertEquals("收益(元)", caption(c.findViewById(R.id.current_detail_principal)));
		assertEquals("当前资产", caption(c.findViewById(R.id.current_detail_profit)));
		assertEquals("持有本金", caption(c.findViewById(R.id.refund_way)));
		assertEquals("可取金额", caption(c.findViewById(R.id.annual_return)));
		// The explain icon sits in the principal row.
		assertEquals(c.findViewById(R.id.refund_way).getParent(), c.findViewById(R.id.explain_image).getParent());
		assertEquals("取现", text(c, R.id.current_detail_status));
		assertEquals("产品详情 >", text(c, R.id.deposit_period));
		c.findViewById(R.id.explain_image).performClick();
		// The explain dialog's text opens with 持有本金.
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_text)).getText().toString().startsWith("持有本金"));
		c.findViewById(R.id.deposit_period).performClick();
		Intent product = shadowOf(c).getNextStartedActivity();
		assertEquals(CheckingProductActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("2001", product.getStringExtra("productId"));
		c.findViewById(R.id.deal_record).performClick();
		assertEquals(DealRecordActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());

		// the fund detail
		c.findViewById(R.id.fund_detail_btn).performClick();
		Intent fund = shadowOf(c).getNextStartedActivity();
		assertEquals(AssetDetailActivity.class.getName(), fund.getComponent().getClassName());
		AssetDetailActivity f = open(AssetDetailActivity.class, fund);
		// The fund detail makes its own UserAssetDetailCoupon request, apart from the brief-asset
		// one.
		idleUntilRequests("UserAssetDetailCoupon", 1);
		assertEquals("2001", Backend.requests("UserAssetDetailCoupon").get(0).param("product_id"));
		assertEquals("持有中", text(f, R.id.repayment_text));
		ListView cards = (ListView) f.findViewById(R.id.bank_card_list);
		assertEquals(1, cards.getAdapter().getCount());
		View row = cards.getAdapter().getView(0, null, cards);
		// The card row shows the capital raw, as 8000.
		assertEquals("8000", ((TextView) row.findViewById(R.id.fragment_asset_detail_bank_capital)).getText().toString());
		f.findViewById(R.id.asset_pact).performClick();
		Intent contract = shadowOf(f).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), contract.getComponent().getClassName());
		assertEquals(17, contract.getIntExtra("page", -1));
		assertEquals("2001", contract.getStringExtra("product_id"));
		// asset_transaction leads back to the product page for 2001.
		f.findViewById(R.id.asset_transaction).performClick();
		Intent back = shadowOf(f).getNextStartedActivity();
		assertEquals(CheckingProductActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("2001", back.getStringExtra("productId"));
	}
}
