/*
 * Tests ProductDetailActivity against products in the backend's products map. It covers the
 * figures shown, the pages each row opens, the buy path through login and the VIP check, the
 * sold-out and countdown states, the earnings calculator dialog and the trial-money dialog.
 * detail() opens the screen and waits for the first ProductDetail request, so each test starts
 * from a shown reply. Product fields in Backend.state are changed before the screen opens so the
 * reply carries them. Expected earnings follow amount × annual rate × days / 365 to two decimals,
 * and the new-user product adds its trial amount to the principal.
 */
package com.ixvovan.market.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.activitys.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import stub.server.Backend;
import stub.server.Product;
import stub.server.User;

/** The regular product's detail, its calculator and the trial-money dialog. */
public class ProductDetailJobsTest extends ProductTestCase {

	/** The detail screen as the fixed products page opens it, with its first reply shown. */
	private static ProductDetailActivity detail(String productId, String name) {
		Intent intent = new Intent(app(), ProductDetailActivity.class)
				.putExtra("productName", name).putExtra("productSeriesId", 3)
				.putExtra("product_type_id", 0).putExtra("productId", productId);
		ProductDetailActivity a = start(ProductDetailActivity.class, intent);
		// Waits for the first ProductDetail request so the caller's asserts see fields filled from
		// the reply; tests that open a second screen wait for a higher count.
		idleUntilRequests("ProductDetail", 1);
		return a;
	}

	@Test
	public void detailShowsTheProductAndOpensItsPages() {
		// The activity text and link are set before the screen opens; the link later opens page 13
		// with this exact URL.
		Product p = Backend.state.products.get("1002");
		p.activityDetail = "投资即送加息券";
		p.activityLink = base + "Award";
		User u = loginAs("13800000011");
		ProductDetailActivity a = detail("1002", "稳盈90天");
		// While logged in, the request carries the user's id; buyNeedsLoginThenPassesTheVipCheck
		// shows it sent empty when logged out.
		assertEquals(String.valueOf(u.id), Backend.requests("ProductDetail").get(0).param("user_id"));
		assertEquals("稳盈90天", text(a, R.id.title_text));
		assertEquals("2,000,000", text(a, R.id.amount_raised));
		assertEquals("1,500,000", text(a, R.id.selling_amount));
		// The percent matches (2,000,000 − 1,500,000) / 2,000,000 = 25.00%, and the amounts use
		// thousands separators.
		assertEquals("25.00%", text(a, R.id.pregress_percent));
		assertEquals("8.50%", text(a, R.id.annual_rate));
		assertEquals("期限90天", text(a, R.id.period));
		assertEquals("1,000", text(a, R.id.starting_amount));
		assertEquals(String.valueOf(Backend.state.products.get("1002").personLimit), text(a, R.id.personamount_text));
		assertEquals("到期还本付息", text(a, R.id.repaymentdesc_text));
		// 0.085 x 90 x 10000 / 365
		assertEquals("209.59", text(a, R.id.expected_earning));
		assertTrue(text(a, R.id.start_date).matches("起息日:\\d{4}年\\d\\d月\\d\\d日"));
		assertEquals(View.GONE, a.findViewById(R.id.experience_money).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.countdown_layout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.finished_image).getVisibility());
		assertTrue(a.findViewById(R.id.btn_to_buy).isEnabled());
		// The bar is read only after later(1000) moves the clock on, so any timed fill has run
		// before the value 25 is checked.
		later(1000);
		assertEquals(25, ((ProgressBar) a.findViewById(R.id.progress_bar)).getProgress());

		// The product row opens page 5 with the product id and the logged-in user's phone number.
		click(a, R.id.layout_product_id);
		Intent buyers = started(a, WebViewActivity.class);
		assertEquals(5, buyers.getIntExtra("page", 0));
		assertEquals("1002", buyers.getStringExtra("product_id"));
		assertEquals("13800000011", buyers.getStringExtra("phone_number"));
		int[] rows = {R.id.layout_guarantee, R.id.layout_project, R.id.layout_borrower};
		String[] tags = {"guarantee", "project", "borrower"};
		// The three info rows each open page 4 with their own page_tag, matched to rows by index.
		for (int i = 0; i < rows.length; i++) {
			click(a, rows[i]);
			Intent page = started(a, WebViewActivity.class);
			assertEquals(4, page.getIntExtra("page", 0));
			assertEquals(tags[i], page.getStringExtra("page_tag"));
			assertEquals("1002", page.getStringExtra("product_id"));
		}
		assertEquals("投资即送加息券", text(a, R.id.activity_detail));
		// The activity row opens page 13 with the product's link and a fixed title.
		click(a, R.id.layout_activity_detail);
		Intent award = started(a, WebViewActivity.class);
		assertEquals(13, award.getIntExtra("page", 0));
		assertEquals(base + "Award", award.getStringExtra("url"));
		assertEquals("活动奖励", award.getStringExtra("title"));
	}

	@Test
	public void buyNeedsLoginThenPassesTheVipCheck() throws Exception {
		ProductDetailActivity a = detail("1002", "稳盈90天");
		// While logged out, user_id is sent as an empty string, and tapping buy starts the login
		// screen without any VIP check request.
		assertEquals("", Backend.requests("ProductDetail").get(0).param("user_id"));
		click(a, R.id.btn_to_buy);
		started(a, PhoneNumberActivity.class);
		assertTrue(Backend.requests("BuyCheckUserIsVIP").isEmpty());

		User u = loginAs("13800000012");
		// After login the same tap sends BuyCheckUserIsVIP with the user's id and restriction 0.
		click(a, R.id.btn_to_buy);
		idleUntilRequests("BuyCheckUserIsVIP", 1);
		assertEquals(String.valueOf(u.id), Backend.requests("BuyCheckUserIsVIP").get(0).param("user_id"));
		assertEquals("0", Backend.requests("BuyCheckUserIsVIP").get(0).param("restriction"));
		// PurchaseActivity starts only after later(200); its intent names this screen as the
		// source and carries the product inside a JSON "map" extra.
		later(200);
		Intent buy = started(a, PurchaseActivity.class);
		assertEquals("PRODUCT_DETAIL_ACTIVITY", buy.getStringExtra("SOURCE_ACTIVITY"));
		assertEquals("1002", new JSONObject(buy.getStringExtra("map")).getString("product_id"));
	}

	@Test
	public void soldOutAndPreSaleProducts() {
		// A tradeStatus of 4 shows the finished image, hides the buyable layout and disables
		// buying.
		Backend.state.products.get("1002").tradeStatus = 4;
		ProductDetailActivity sold = detail("1002", "稳盈90天");
		assertEquals(View.VISIBLE, sold.findViewById(R.id.finished_image).getVisibility());
		assertEquals(View.GONE, sold.findViewById(R.id.buyable_layout).getVisibility());
		assertFalse(sold.findViewById(R.id.btn_to_buy).isEnabled());

		// on sale in 65 seconds by the server's clock
		Product p = Backend.state.products.get("1003");
		// fixedNow pins the server's clock, so a sell time 65 s later shows 000105 on the six
		// digit views (1 min 5 s); 6 s later it shows 000059.
		Backend.state.fixedNow = new Date();
		p.planSellTime = new Date(Backend.state.fixedNow.getTime() + 65000);
		ProductDetailActivity a = start(ProductDetailActivity.class,
				new Intent(app(), ProductDetailActivity.class).putExtra("productId", "1003").putExtra("productName", "月月盈30天"));
		// The count is 2 because the sold-out screen above already sent one ProductDetail request.
		idleUntilRequests("ProductDetail", 2);
		assertEquals(View.VISIBLE, a.findViewById(R.id.countdown_layout).getVisibility());
		assertFalse(a.findViewById(R.id.btn_to_buy).isEnabled());
		assertEquals("即将开售", text(a, R.id.btn_to_buy));
		assertEquals("000105", countdown(a));
		later(6000);
		assertEquals("000059", countdown(a));
		// the sale opens; when the countdown ends the screen reloads and can buy
		p.tradeStatus = 1;
		// later(60000) runs past the remaining 59 s; the end of the countdown sends a third
		// ProductDetail request, and with tradeStatus 1 the reply enables buying.
		later(60000);
		idleUntilRequests("ProductDetail", 3);
		assertEquals(View.GONE, a.findViewById(R.id.countdown_layout).getVisibility());
		assertTrue(a.findViewById(R.id.btn_to_buy).isEnabled());
	}

	/**
	 * Joins the six digit views in order into one string, two digits each for hours, minutes and
	 * seconds, as 000105 for 65 s shows.
	 */
	private static String countdown(ProductDetailActivity a) {
		int[] ids = {R.id.info_text1, R.id.info_text2, R.id.info_text3, R.id.info_text4, R.id.info_text5, R.id.info_text6};
		StringBuilder digits = new StringBuilder();
		for (int id : ids) {
			digits.append(text(a, id));
		}
		return digits.toString();
	}

	@Test
	public void calculatorComputesEarningsAndChecksItsInput() {
		ProductDetailActivity a = detail("1002", "稳盈90天");
		click(a, R.id.btn_calc);
		Dialog calc = ShadowDialog.getLatestDialog();
		assertTrue(calc.isShowing());
		View c = calc.getWindow().getDecorView();
		// The calculator starts with 10000 and the product's 90 days, so it repeats the screen's
		// 209.59.
		assertEquals("10000", text(c, R.id.input_amount));
		assertEquals("90", text(c, R.id.input_period));
		assertEquals("209.59元", text(c, R.id.earnings_text));
		// 5000 x 0.085 x 30 / 365
		type(c, R.id.input_amount, "5000");
		type(c, R.id.input_period, "30");
		c.findViewById(R.id.confirm_button).performClick();
		assertEquals("34.93元", text(c, R.id.earnings_text));

		// A nine-digit period is refused with a toast, and a nine-digit amount with a toast naming
		// the limit.
		type(c, R.id.input_period, "123456789");
		c.findViewById(R.id.confirm_button).performClick();
		assertEquals("您输入天数不符合要求", ShadowToast.getTextOfLatestToast());
		type(c, R.id.input_period, "30");
		type(c, R.id.input_amount, "123456789");
		c.findViewById(R.id.confirm_button).performClick();
		assertEquals("请输入小于100,000,000的金额", ShadowToast.getTextOfLatestToast());
		// After clear, confirming an empty amount brings up a tip dialog and leaves the last good
		// result, 34.93, in place.
		c.findViewById(R.id.clear_button).performClick();
		assertEquals("", text(c, R.id.input_amount));
		c.findViewById(R.id.confirm_button).performClick();
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip.isShowing());
		assertEquals("请输入正确的数据", text(tip.getWindow().getDecorView(), R.id.tip_content));
		assertEquals("34.93元", text(c, R.id.earnings_text));
	}

	@Test
	public void newUserProductAddsTheTrialMoney() {
		ProductDetailActivity a = detail("1001", "新手专享");
		// (10000 + 5000) x 0.12 x 7 / 365
		assertEquals("34.52", text(a, R.id.expected_earning));
		assertEquals("收益举例：投资10,000元，加体验金后到期收益", text(a, R.id.reward_example));
		click(a, R.id.btn_calc);
		View c = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("34.52元(含体验金收益)", text(c, R.id.earnings_text));
		// Typing 1000 gives (1000 + 5000) × 0.12 × 7 / 365 = 13.81, so the trial money is added to
		// whatever amount is typed.
		type(c, R.id.input_amount, "1000");
		c.findViewById(R.id.confirm_button).performClick();
		assertEquals("13.81元(含体验金收益)", text(c, R.id.earnings_text));
	}

	@Test
	public void trialMoneyDialogShowsTheServersAmounts() {
		ProductDetailActivity a = detail("1001", "新手专享");
		assertEquals("送5000元体验金", text(a, R.id.experience_money));
		// Tapping the trial label sends ProductExperiencePop with the product id, and the reply
		// fills the dialog returned by getTryMoneyDialog.
		click(a, R.id.experience_money);
		idleUntilRequests("ProductExperiencePop", 1);
		assertEquals("1001", Backend.requests("ProductExperiencePop").get(0).param("product_id"));
		Dialog d = ProductDetailActivity.getTryMoneyDialog();
		assertTrue(d.isShowing());
		View v = d.getWindow().getDecorView();
		assertEquals("5000元", text(v, R.id.trymoney_info_title));
		assertEquals("赠送的5000元体验金将在购买新手标时自动使用。", text(v, R.id.trymoney_info_sub));
		// 5000 x 0.12 x 7 / 365
		assertEquals("11.51元", text(v, R.id.trymoney_info_text1));
		assertEquals("100元", text(v, R.id.trymoney_info_text2));
		assertEquals("7天", text(v, R.id.trymoney_action));
		v.findViewById(R.id.trymoney_close).performClick();
		assertFalse(d.isShowing());

		// a product without trial money: the server's refusal
		Backend.state.products.get("1001").experienceAmount = 0;
		// With experienceAmount 0, the second request gets a refusal that shows only a toast, and
		// the dialog stays closed.
		click(a, R.id.experience_money);
		idleUntilRequests("ProductExperiencePop", 2);
		assertEquals("该产品没有体验金", ShadowToast.getTextOfLatestToast());
		assertFalse(d.isShowing());
	}
}
