/*
 * Opens the career, current and equal-installment detail screens and RepayPlanActivity with the
 * intents their callers build, waits for each screen's detail request, then checks the figures
 * shown, the calculator dialogs and the pages each row opens. Several expected figures are simple
 * interest, amount × rate × days / 365, or the equal-installment payment on the backend's product
 * data. Buying starts PhoneNumberActivity until loginAs signs a user in. After that, the current
 * product asks VerifyBalance and the installment product asks BuyCheckUserIsVIP before its
 * purchase screen starts, while the career product goes straight to PurchaseActivity.
 */
package com.ixvovan.market.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.CheckingProductActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.ixvovan.market.activitys.ProductFinancialActivity;
import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.ixvovan.market.activitys.RepayPlanActivity;
import com.ixvovan.market.activitys.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Calendar;

import stub.server.Account;
import stub.server.Backend;
import stub.server.Order;
import stub.server.User;

/**
 * The career, current and equal-installment products' details, their calculators and the
 * repayment plan.
 */
public class TypedDetailJobsTest extends ProductTestCase {

	@Test
	public void careerDetailShowsTheProductAndBuysWithoutCheck() throws Exception {
		// the server's clock: 23:58:00, two minutes before the day's sale ends
		Calendar c = Calendar.getInstance();
		// Only hour, minute and second change; the date stays today's and the milliseconds keep
		// their current value.
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 58);
		c.set(Calendar.SECOND, 0);
		// fixedNow fixes the time the backend reports, so the countdown starts from a known value.
		Backend.state.fixedNow = c.getTime();
		Intent intent = new Intent(app(), ProductFinancialActivity.class)
				.putExtra("productName", "企业理财180天").putExtra("product_type_id", 1).putExtra("productId", "3001");
		ProductFinancialActivity a = start(ProductFinancialActivity.class, intent);
		idleUntilRequests("ProductDetailForCareer", 1);
		assertEquals("企业理财180天", text(a, R.id.navi_title_label));
		assertEquals("期限180天", text(a, R.id.period));
		assertEquals("10.00%", text(a, R.id.annual_rate));
		assertEquals("10,000", text(a, R.id.starting_amount));
		// 10000 × 0.1 / 365 = 2.7397, shown rounded to 2.74.
		assertEquals("万元收益2.74元/天", text(a, R.id.history_amount));
		// The limit is read from the backend product instead of written out, so the check follows
		// whatever value it holds.
		assertEquals(String.valueOf(Backend.state.products.get("3001").personLimit), text(a, R.id.max_amount));
		// million_profit, BenefitsFor, person_amount, value_date, fake_repayment_time: each under its caption
		int[] values = {R.id.history_amount, R.id.remaining_amount, R.id.max_amount, R.id.limit_amount, R.id.locked_amount};
		String[] captions = {"每日收益", "万元到期收益", "个人限额", "起息日", "到期日"};
		for (int i = 0; i < values.length; i++) {
			assertEquals(captions[i], caption(a.findViewById(values[i])));
		}
		// The value-date field holds a plain yyyy-MM-dd date.
		assertTrue(text(a, R.id.limit_amount).matches("\\d{4}-\\d\\d-\\d\\d"));
		assertEquals("493.15", text(a, R.id.remaining_amount));   // 10000 x 0.1 x 180 / 365
		assertEquals("秒后结束", text(a, R.id.down_constent));
		// 119 s to 23:59:59, less 4
		assertEquals("000155", countdown(a));
		later(1000);
		// One second of looper time lowers the joined countdown by one, so the ticker runs on the
		// main looper.
		assertEquals("000154", countdown(a));
		assertTrue(a.findViewById(R.id.submit_button).isEnabled());

		click(a, R.id.repayment_row);
		Intent guarantee = started(a, WebViewActivity.class);
		assertEquals(31, guarantee.getIntExtra("page", 0));
		assertEquals(base + "CareerGuarantee", guarantee.getStringExtra("url"));

		// Before login the buy button leads to PhoneNumberActivity; after loginAs the same button
		// starts PurchaseActivity.
		click(a, R.id.submit_button);
		started(a, PhoneNumberActivity.class);
		loginAs("13800000021");
		click(a, R.id.submit_button);
		Intent buy = started(a, PurchaseActivity.class);
		assertEquals("PRODUCT_DETAIL_ACTIVITY", buy.getStringExtra("SOURCE_ACTIVITY"));
		assertEquals("3001", new JSONObject(buy.getStringExtra("map")).getString("product_id"));
		// No BuyCheckUserIsVIP request is made for the career product.
		assertTrue(Backend.requests("BuyCheckUserIsVIP").isEmpty());
	}

	/**
	 * Joins the six countdown fields, days first and tail last, into one string so a single assert
	 * checks the whole display.
	 */
	private static String countdown(android.app.Activity a) {
		int[] ids = {R.id.countdown_days, R.id.countdown_hours, R.id.countdown_minutes,
				R.id.countdown_seconds, R.id.countdown_sub_seconds, R.id.countdown_tail};
		StringBuilder digits = new StringBuilder();
		for (int id : ids) {
			digits.append(text(a, id));
		}
		return digits.toString();
	}

	@Test
	public void careerCalculatorChecksItsInput() {
		ProductFinancialActivity a = start(ProductFinancialActivity.class,
				new Intent(app(), ProductFinancialActivity.class).putExtra("productId", "3001"));
		idleUntilRequests("ProductDetailForCareer", 1);
		click(a, R.id.actionButton);
		View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The dialog opens with 10000 and the product's 180 days already worked out.
		assertEquals("10000", text(d, R.id.amount_input));
		// 10000 x 0.1 x 180 / 365
		assertEquals("493.15元", text(d, R.id.dialog_title));
		type(d, R.id.amount_input, "20000");
		type(d, R.id.password_input, "30");
		d.findViewById(R.id.calc_button).performClick();
		// The password field takes the day count here: 20000 × 0.1 × 30 / 365 = 164.383, shown as
		// 164.38.
		assertEquals("164.38元", text(d, R.id.dialog_title));
		// A nine-digit day count is refused with a toast.
		type(d, R.id.password_input, "123456789");
		d.findViewById(R.id.calc_button).performClick();
		assertEquals("您输入天数不符合要求", ShadowToast.getTextOfLatestToast());
		type(d, R.id.password_input, "30");
		type(d, R.id.amount_input, "123456789");
		d.findViewById(R.id.calc_button).performClick();
		assertEquals("请输入小于100,000,000的金额", ShadowToast.getTextOfLatestToast());
		// clear_amount empties the amount, which the next calculation refuses as wrong data.
		d.findViewById(R.id.clear_amount).performClick();
		d.findViewById(R.id.calc_button).performClick();
		assertEquals("请输入正确的数据", ShadowToast.getTextOfLatestToast());
		// Every refused input left the last good result in place.
		assertEquals("164.38元", text(d, R.id.dialog_title));
	}

	/**
	 * Builds the intent the current list row sends and waits for ProductDetailCurrent, so each
	 * caller starts from a loaded screen.
	 */
	private static CheckingProductActivity current() {
		Intent intent = new Intent(app(), CheckingProductActivity.class)
				.putExtra("productName", "活期宝1期").putExtra("productId", "2001");
		CheckingProductActivity a = start(CheckingProductActivity.class, intent);
		idleUntilRequests("ProductDetailCurrent", 1);
		return a;
	}

	@Test
	public void currentDetailShowsTheProductAndChecksTheBalance() throws Exception {
		CheckingProductActivity a = current();
		assertEquals("活期宝1期", text(a, R.id.title_content));
		assertEquals("5.00%", text(a, R.id.popular_project_name));
		assertEquals("随存随取", text(a, R.id.popular_project_header));
		assertEquals("100", text(a, R.id.popular_earning_stockUpdate));
		// 1.37 equals 10000 × 0.05 / 365 = 1.3699 rounded to cents.
		assertEquals("1.37", text(a, R.id.popular_earning_rateUpdate));
		assertEquals("800,000", text(a, R.id.popular_earning_priceUpdate));
		assertEquals("20.00%", text(a, R.id.popular_project_progressbar_soldRight));
		int limit = Backend.state.products.get("2001").personLimit;
		assertEquals(String.valueOf(limit), text(a, R.id.unit_id));
		assertEquals("每人限购" + limit + "元", text(a, R.id.popular_earning_hint));
		int[] rows = {R.id.statusLayout, R.id.unit_timeLayout, R.id.details_bottom};
		int[] pages = {22, 23, 24};
		for (int i = 0; i < rows.length; i++) {
			// Each row opens WebViewActivity with its own page number, checked in the same order
			// as pages.
			click(a, rows[i]);
			assertEquals(pages[i], started(a, WebViewActivity.class).getIntExtra("page", 0));
		}

		click(a, R.id.details_submit);
		started(a, PhoneNumberActivity.class);
		// a user without a balance account is refused
		User u = loginAs("13800000031");
		click(a, R.id.details_submit);
		idleUntilRequests("VerifyBalance", 1);
		assertEquals("请先开通余额账户", ShadowToast.getTextOfLatestToast());
		// A name and an account with payment password, safe card code and a 3000.80 balance let
		// the next VerifyBalance pass.
		u.authenticName = "李四";
		u.account = new Account();
		u.account.paymentPassword = "123456";
		u.account.safeCardCode = "safe" + u.id;
		u.account.balance = new BigDecimal("3000.80");
		click(a, R.id.details_submit);
		idleUntilRequests("VerifyBalance", 2);
		// PurchaseActivity is started only after 200 ms more looper time.
		later(200);
		Intent buy = started(a, PurchaseActivity.class);
		// The balance 3000.80 reaches the purchase screen as 3000, in both the amount and the
		// message.
		assertEquals("3000", buy.getStringExtra("availableamount"));
		assertEquals("购买金额不能超过账户余额3000元", buy.getStringExtra("ret_msgto"));
		assertEquals("2001", new JSONObject(buy.getStringExtra("map")).getString("product_id"));
	}

	@Test
	public void currentCalculatorStartsFromTheMaximum() {
		CheckingProductActivity a = current();
		// details_back opens the calculator here, reached through the static getInfoDialog.
		click(a, R.id.details_back);
		Dialog calc = CheckingProductActivity.getInfoDialog(a);
		assertTrue(calc.isShowing());
		View d = calc.getWindow().getDecorView();
		// The amount starts at 50000.
		assertEquals("50000", text(d, R.id.edit_repay_money));
		type(d, R.id.edit_buy_money, "30");
		d.findViewById(R.id.popup_button).performClick();
		// 50000 x 0.05 x 30 / 365
		assertEquals("205.48元", text(d, R.id.popup_popular_text));
		// An empty day count shows the alert dialog instead of a toast.
		type(d, R.id.edit_buy_money, "");
		d.findViewById(R.id.popup_button).performClick();
		Dialog alert = CheckingProductActivity.getAlertDialog(a);
		assertTrue(alert.isShowing());
		assertEquals("请输入正确的数据", text(alert.getWindow().getDecorView(), R.id.popup_text));
		alert.dismiss();
		// A lone "." as amount is refused too; the alert, dismissed above, shows again.
		type(d, R.id.edit_repay_money, ".");
		type(d, R.id.edit_buy_money, "30");
		d.findViewById(R.id.popup_button).performClick();
		assertTrue(alert.isShowing());
	}

	private static Intent installmentIntent() {
		// term travels as the string "12" and is sent on as the detail request's term.
		return new Intent(app(), ProductDetailDeActivity.class)
				.putExtra("productName", "等额本息12期").putExtra("productId", "4001").putExtra("term", "12");
	}

	@Test
	public void installmentDetailShowsTheProductAndRunsTheVipCheck() throws Exception {
		// before the reply the plan row asks to wait
		ActivityController<ProductDetailDeActivity> screen = Robolectric.buildActivity(ProductDetailDeActivity.class, installmentIntent()).create().start();
		ProductDetailDeActivity a = screen.get();
		a.findViewById(R.id.subscribeRow).performClick();
		assertEquals("数据加载中，请稍候", ShadowToast.getTextOfLatestToast());
		screen.resume().visible();
		idleUntilRequests("ProductDetailForinterestCapital", 1);
		assertEquals("12", Backend.requests("ProductDetailForinterestCapital").get(0).param("term"));
		assertEquals("10.00%", text(a, R.id.annual_rate));
		assertEquals("12期", text(a, R.id.period));
		assertEquals("3,000,000", text(a, R.id.raise_money));
		assertEquals("2,600,000", text(a, R.id.discount_money));
		// 2,600,000 left of 3,000,000 means 400,000 sold, and 400,000 / 3,000,000 = 13.33%.
		assertEquals("13.33%", text(a, R.id.discount_rate));
		assertEquals("销售进度", caption(a.findViewById(R.id.discount_rate)));
		assertEquals("剩余金额", caption(a.findViewById(R.id.discount_money)));
		assertEquals(1, showing(a.findViewById(R.id.move_device_down), "已申购订单").size());
		// 879.16 is the level monthly payment on 10,000 over 12 periods at 10% / 12: 10000 × r /
		// (1 − (1 + r)^−12) with r = 0.008333.
		assertEquals("如投资10,000元,分12期,每期本息收益879.16元,查看详情 >", text(a, R.id.year_rate_award));
		assertTrue(text(a, R.id.dueDate).matches("到期日:\\d{4}年\\d\\d月\\d\\d日"));
		assertTrue(text(a, R.id.repayment_date).matches("还款日:每月\\d+日"));
		assertTrue(a.findViewById(R.id.submit_button).isEnabled());
		click(a, R.id.move_device_down);
		Intent buyers = started(a, WebViewActivity.class);
		assertEquals(5, buyers.getIntExtra("page", 0));
		assertEquals("4001", buyers.getStringExtra("product_id"));
		int[] rows = {R.id.guarantee_terms, R.id.layout_target_desc, R.id.layout_company_desc};
		String[] tags = {"guarantee", "project", "borrower"};
		for (int i = 0; i < rows.length; i++) {
			click(a, rows[i]);
			assertEquals(tags[i], started(a, WebViewActivity.class).getStringExtra("page_tag"));
		}

		click(a, R.id.submit_button);
		started(a, PhoneNumberActivity.class);
		User u = loginAs("13800000041");
		click(a, R.id.submit_button);
		idleUntilRequests("BuyCheckUserIsVIP", 1);
		// An unrestricted product sends restriction 0 and leads to PurchaseDeActivity.
		assertEquals("0", Backend.requests("BuyCheckUserIsVIP").get(0).param("restriction"));
		Intent buy = started(a, PurchaseDeActivity.class);
		assertEquals("PRODUCT_DETAIL_ACTIVITY", buy.getStringExtra("SOURCE_ACTIVITY"));
		assertEquals("4001", new JSONObject(buy.getStringExtra("map")).getString("product_id"));

		// a new-user product is refused to a user who has bought before
		Backend.state.products.get("4001").restriction = 1;
		Order paid = new Order();
		paid.id = "9001";
		paid.userId = u.id;
		paid.productId = "1002";
		paid.amount = new BigDecimal("1000");
		paid.state = Order.PAID;
		Backend.state.orders.put(paid.id, paid);
		// back from the purchase screen the detail reloads
		screen.pause().stop().restart().start().resume();
		// The restart reloads the detail, so the new restriction is sent with the second check.
		idleUntilRequests("ProductDetailForinterestCapital", 2);
		click(a, R.id.submit_button);
		idleUntilRequests("BuyCheckUserIsVIP", 2);
		assertEquals("1", Backend.requests("BuyCheckUserIsVIP").get(1).param("restriction"));
		assertEquals("该产品为新手专享，仅限首次投资的用户购买", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void repaymentCalculatorOpensThePlan() {
		ProductDetailDeActivity a = start(ProductDetailDeActivity.class, installmentIntent());
		idleUntilRequests("ProductDetailForinterestCapital", 1);
		click(a, R.id.actionButton);
		Dialog calc = ShadowDialog.getLatestDialog();
		View d = calc.getWindow().getDecorView();
		// The defaults give 879.16 a period for 10,000 over 12 periods.
		assertEquals("每期本息879.16元，总收益549.91元", text(d, R.id.buy_dialog_result));
		type(d, R.id.buy_dialog_amount, "");
		// An empty amount gets the same toast as one above the limit.
		d.findViewById(R.id.buy_dialog_go).performClick();
		assertEquals("请输入小于100,000,000的金额", ShadowToast.getTextOfLatestToast());
		type(d, R.id.buy_dialog_amount, "20000");
		d.findViewById(R.id.buy_dialog_go).performClick();
		// A valid amount closes the dialog and starts the plan with it.
		assertFalse(calc.isShowing());
		Intent plan = started(a, RepayPlanActivity.class);
		assertEquals("0.1", plan.getStringExtra("rate"));
		assertEquals("12", plan.getStringExtra("term"));
		assertEquals("20000", plan.getStringExtra("money"));
		assertEquals("4001", plan.getStringExtra("product_id"));

		RepayPlanActivity p = start(RepayPlanActivity.class, plan);
		idleUntilRequests("RepaymentPlanExample", 1);
		assertEquals("0.1", Backend.requests("RepaymentPlanExample").get(0).param("annual_rate"));
		assertEquals("20000", text(p, R.id.money));
		assertEquals("10.00%", text(p, R.id.rate));
		ListView list = p.findViewById(R.id.listview);
		assertEquals(12, list.getCount());
		View first = row(list, 0);
		assertEquals("第1期", text(first, R.id.tv_issue));
		// For 20000 the payment doubles to 1758.32; interest is 20000 × 0.1 / 12 = 166.67, and
		// principal 1758.32 − 166.67 = 1591.65.
		assertEquals("1758.32", text(first, R.id.tv_yh_money));
		assertEquals("应还本金:1591.65", text(first, R.id.tv_yh_bj));
		assertEquals("应还利息:166.67", text(first, R.id.tv_yh_lx));
		assertEquals(View.GONE, first.findViewById(R.id.ll_showHide).getVisibility());
		// Tapping a row shows its hidden detail block, read again after a fresh layout.
		tapRow(list, 0);
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_showHide).getVisibility());
		// the last installment repays what is left
		assertEquals("0.00", ((unnamed.PlanDetail) list.getItemAtPosition(11)).getMonthacive());
	}
}
