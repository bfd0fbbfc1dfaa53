/*
 * Checks the home tab of MainActivity against the stub backend. Each test seeds Backend.state
 * (products, orders, banners, bulletin, user), opens the screen with openHome(), and waits for the
 * tab's ProductHomePageExperience and HomeBulletin requests before reading its views. Views are
 * looked up in the first fragment of main, and launches are read from the activity's
 * started-intent queue, so started() returns the next intent the tab fired, or null. reloadHome()
 * pauses and resumes the same controller so the tab fetches again after the test has changed
 * server state. Analytics events are cleared before each test, so events can be read by index.
 */
package com.ixvovan.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvovan.market.AppTestCase;
import com.ixvovan.market.R;
import com.ixvovan.market.activitys.CheckingProductActivity;
import com.ixvovan.market.activitys.MainActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.ixvovan.market.activitys.ProductFinancialActivity;
import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;
import stub.server.Backend;
import stub.server.Banner;
import stub.server.Order;
import stub.server.Product;
import stub.server.User;
import unnamed.AppConfig;

/** The home tab (tab 0 of MainActivity). */
public class HomeJobsTest extends AppTestCase {
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void clearAnalytics() {
		// Events recorded by earlier tests would otherwise shift the indexes the assertions read,
		// such as events.get(0).
		MobclickAgent.clear();
	}

	/** Opens the app's main screen and waits until the home tab has shown the server's replies. */
	private void openHome() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		// Removes the launch of the first-run guide from the queue, so started() later returns
		// only launches the test caused.
		shadowOf(main).getNextStartedActivity(); // the first-run guide
		waitForHome(1);
	}

	/** Leaves the screen and comes back: the home tab loads again. */
	private void reloadHome() {
		// Counts the home requests made so far, so the wait below is for exactly one more after
		// the resume.
		int done = Backend.requests("ProductHomePageExperience").size();
		controller.pause().resume();
		waitForHome(done + 1);
	}

	private void waitForHome(int homeCalls) {
		idleUntilRequests("ProductHomePageExperience", homeCalls);
		idleUntilRequests("HomeBulletin", homeCalls);
	}

	private View view(int id) {
		// Index 0 of the activity's fragment list is the home tab, so every view lookup is scoped
		// to that tab's layout.
		return main.fragments.get(0).getView().findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private static User buyer() {
		User u = loginAs("13800000001");
		Order o = new Order();
		// nextId keeps order ids unique when buyer() and other seeding run in the same test.
		o.id = "O" + Backend.state.nextId();
		o.userId = u.id;
		o.productId = "1002";
		o.amount = new BigDecimal(1000);
		o.state = Order.PAID;
		Backend.state.orders.put(o.id, o);
		return u;
	}

	private static void onlyOnSale(String id) {
		for (Product p : Backend.state.products.values()) {
			// Every other product is marked sold out, so the home tab has only the given product
			// to show. For example, onlyOnSale("4001") leaves 4001 as the only SELLING product.
			p.tradeStatus = p.id.equals(id) ? Product.SELLING : Product.SOLD_OUT;
		}
	}

	private Intent started() {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void h1FixedLayoutForANewUserWithTags() {
		openHome();
		// With nobody logged in, the home request carries an empty user_id.
		assertEquals("", Backend.requests("ProductHomePageExperience").get(0).param("user_id"));
		assertEquals(View.VISIBLE, view(R.id.home_fixed_product_layout).getVisibility());
		assertEquals(View.GONE, view(R.id.home_current_pruduct_layout).getVisibility());
		assertEquals("新手专享", text(R.id.home_product_name));
		assertEquals("12.00", text(R.id.home_product_annual_rate));
		assertEquals("5000", text(R.id.home_product_experience_amount));
		assertEquals("新手", text(R.id.home_product_operation_tag));
		assertEquals("银行托管", text(R.id.home_standard_tag_first_text));
		assertEquals("本息保障", text(R.id.home_standard_tag_second_text));
		assertEquals("灵活投资", text(R.id.home_standard_tag_third_text));
		assertEquals("立即购买", text(R.id.home_product_subscribe_buy_button));
		assertTrue(view(R.id.home_product_subscribe_buy_button).isEnabled());
		assertEquals(View.GONE, view(R.id.home_product_buy_countdown_layout).getVisibility());
	}

	@Test
	public void h1CurrentLayoutForAUserWhoHasBought() {
		User u = buyer();
		openHome();
		// A user with a paid order makes the server send the current-product layout instead of the
		// fixed new-user one.
		assertEquals(String.valueOf(u.id), Backend.requests("ProductHomePageExperience").get(0).param("user_id"));
		assertEquals(View.GONE, view(R.id.home_fixed_product_layout).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.home_current_pruduct_layout).getVisibility());
		assertEquals("稳盈90天", text(R.id.home_current_pruduct_name));
		assertEquals("8.50", text(R.id.home_current_product_rate));
		assertEquals("1,500,000", text(R.id.home_current_product_surplus_amount));
		assertEquals("期限90天", text(R.id.home_product_tag_peroid));
		assertEquals("热卖", text(R.id.home_product_operation_tag));
		// the tags and the buy button stand outside the hidden fixed block
		int[] shown = {R.id.home_product_tag_peroid, R.id.home_product_operation_tag, R.id.home_standard_tag_first_imageview,
				R.id.home_standard_tag_third_text, R.id.home_product_subscribe_buy_button};
		for (int id : shown) {
			assertTrue(view(id).isShown());
		}
		assertEquals("立即购买", text(R.id.home_product_subscribe_buy_button));
		assertTrue(view(R.id.home_product_subscribe_buy_button).isEnabled());
	}

	@Test
	public void h1PresaleCountsDownToTheSaleThenReloads() {
		Product p = Backend.state.products.get("1001");
		p.tradeStatus = Product.PRESALE;
		// The sale opens 5 seconds after setup, so the countdown starts at 00:00:05 and may have
		// ticked to 04 by the time it is read.
		p.planSellTime = new Date(System.currentTimeMillis() + 5_000);
		openHome();
		assertEquals(View.VISIBLE, view(R.id.home_product_buy_countdown_layout).getVisibility());
		assertFalse(view(R.id.home_product_subscribe_buy_button).isEnabled());
		// During presale the six text views are read in pairs as hours, minutes and seconds, with
		// colons added here between the pairs.
		String shown = text(R.id.home_account_amount) + text(R.id.home_account_balance) + ":"
				+ text(R.id.home_yesterday_income) + text(R.id.home_total_income) + ":"
				+ text(R.id.home_income_update_time) + text(R.id.home_fixed_remaintime);
		assertTrue(shown, shown.matches("00:00:0[45]"));

		p.tradeStatus = Product.SELLING; // on the server, the sale opens on time
		// Six seconds passes the planned sale time, so the countdown ends and the tab reloads,
		// making the second home request awaited below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		waitForHome(2);
		assertEquals(View.GONE, view(R.id.home_product_buy_countdown_layout).getVisibility());
		assertTrue(view(R.id.home_product_subscribe_buy_button).isEnabled());
	}

	@Test
	public void h1ProductWithLessThanAHundredRaisedStillShows() {
		Product p = Backend.state.products.get("1001");
		// Amounts under a hundred still count as on sale: the product shows and the buy button
		// stays enabled.
		p.amountRaised = 50;
		p.sellingAmount = 50;
		openHome();
		assertEquals("新手专享", text(R.id.home_product_name));
		assertTrue(view(R.id.home_product_subscribe_buy_button).isEnabled());
	}

	@Test
	public void h1NothingOnSaleShowsComingSoon() {
		Backend.state.products.get("1001").tradeStatus = Product.SOLD_OUT;
		openHome();
		assertEquals("敬请期待", text(R.id.home_product_subscribe_buy_button));
		assertFalse(view(R.id.home_product_subscribe_buy_button).isEnabled());
		// With no product on sale, the button is disabled and the tab also shows a toast.
		assertEquals("首页暂无产品可买，敬请期待", ShadowToast.getTextOfLatestToast());
	}

	/** The banner image of the pager whose banner has this title. */
	private View banner(String title) {
		ViewGroup pager = (ViewGroup) view(R.id.home_banner_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View image = pager.getChildAt(i).findViewById(R.id.home_page_sub_image);
			// Each banner image carries its banner's JSON as its tag. optString returns an empty
			// string for a missing title, so untitled banners never match.
			if (title.equals(((JSONObject) image.getTag()).optString("banner_title"))) {
				return image;
			}
		}
		throw new AssertionError("no banner " + title);
	}

	@Test
	public void h2BannersOpenTheirPageAndAskForALoginWhenNeeded() {
		openHome();
		idleUntilRequests("BannerList", 1);
		// The backend's seeded banners give two pager pages and one indicator dot per page.
		assertEquals(2, ((ViewPager) view(R.id.home_banner_pager)).getAdapter().getCount());
		assertEquals(2, ((ViewGroup) view(R.id.home_indicator_layout)).getChildCount());

		banner("新手礼包").performClick();
		Intent web = started();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(13, web.getIntExtra("page", 0));
		// A logged-out click still opens the page, with user_id=0 and the app market id appended
		// to the banner's address.
		assertEquals(base + "NewUserGift?user_id=0&app_market_id=" + AppConfig.getAppMarketId(), web.getStringExtra("url"));
		assertEquals("bannerclick", MobclickAgent.events.get(MobclickAgent.events.size() - 1).id);
		assertEquals("注册即送5000元体验金", AppConfig.shareTitle);

		banner("邀请有礼").performClick();
		IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(PhoneNumberActivity.class.getName(), login.intent.getComponent().getClassName());
		// Requests started from a fragment carry the fragment's index in the upper 16 bits, so
		// only the low 16 bits hold the tab's own code: 1 for a banner, 2 for buy, 4 for the login
		// button.
		assertEquals(1, login.requestCode & 0xffff);
		User u = loginAs("13800000002");
		// Delivering RESULT_OK for that request lets the tab finish the banner click it deferred,
		// now with the new user's id in the address.
		shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
		web = started();
		assertEquals(base + "InviteFriends?user_id=" + u.id + "&app_market_id=" + AppConfig.getAppMarketId(),
				web.getStringExtra("url"));
	}

	@Test
	public void h2AnniversaryBannersAreSkippedAndBrowserBannersOpenTheBrowser() {
		Backend.state.banners.clear();
		Banner anniversary = new Banner();
		anniversary.pictureUrl = base + "banner1.png";
		anniversary.wapUrl = base + "jccAnniversary2015818";
		anniversary.title = "周年庆";
		Backend.state.banners.add(anniversary);
		Banner site = new Banner();
		site.pictureUrl = base + "banner2.png";
		site.browserUrl = base + "Activity";
		site.title = "官网活动";
		Backend.state.banners.add(site);
		openHome();
		idleUntilRequests("BannerList", 1);
		// The anniversary banner is left out, so the one remaining banner gives one page and one
		// dot.
		assertEquals(1, ((ViewPager) view(R.id.home_banner_pager)).getAdapter().getCount());
		assertEquals(1, ((ViewGroup) view(R.id.home_indicator_layout)).getChildCount());

		banner("官网活动").performClick();
		Intent browser = started();
		// A banner with a browser address opens it in an external view intent instead of the
		// in-app web screen.
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(base + "Activity", browser.getDataString());
	}

	@Test
	public void h3BulletinShowsThenHidesItselfAfterTenSeconds() {
		openHome();
		assertEquals(View.VISIBLE, view(R.id.home_bulletin_layout).getVisibility());
		assertEquals(Backend.state.bulletin, text(R.id.home_bulletin_text));
		// At 9 seconds the bulletin is still visible; the next second reaches the 10-second point,
		// where it hides.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertEquals(View.VISIBLE, view(R.id.home_bulletin_layout).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, view(R.id.home_bulletin_layout).getVisibility());
	}

	@Test
	public void h3BulletinCloseButtonAndNoBulletin() {
		openHome();
		view(R.id.home_hide_bulletin_button).performClick();
		assertEquals(View.GONE, view(R.id.home_bulletin_layout).getVisibility());

		// The server's NO_BULLETIN value makes a newly opened home tab keep the bulletin hidden
		// from the start.
		Backend.state.bulletin = "NO_BULLETIN";
		openHome();
		assertEquals(View.GONE, view(R.id.home_bulletin_layout).getVisibility());
	}

	@Test
	public void h4BuyAsksToLogInThenChecksAndOpensThePurchase() {
		openHome();
		view(R.id.home_product_subscribe_buy_button).performClick();
		assertEquals("homepageBuy", MobclickAgent.events.get(0).id);
		IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(PhoneNumberActivity.class.getName(), login.intent.getComponent().getClassName());
		// Request code 2 marks a login started by the buy button; the buy continues once the
		// result returns.
		assertEquals(2, login.requestCode & 0xffff);

		User u = loginAs("13800000003");
		shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
		idleUntilRequests("BuyCheckUserIsVIP", 1);
		assertEquals(String.valueOf(u.id), Backend.requests("BuyCheckUserIsVIP").get(0).param("user_id"));
		assertEquals("1", Backend.requests("BuyCheckUserIsVIP").get(0).param("restriction"));
		Intent purchase = started();
		assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
		// The new-user product goes through the VIP check and opens PurchaseActivity with
		// HOME_FRAGMENT as its source.
		assertEquals("HOME_FRAGMENT", purchase.getStringExtra("SOURCE_ACTIVITY"));
		assertTrue(purchase.getStringExtra("map").contains("\"product_id\":\"1001\""));
	}

	@Test
	public void h4BuyRoutesByProductType() throws Exception {
		User u = buyer();
		onlyOnSale("4001");
		openHome();
		view(R.id.home_product_subscribe_buy_button).performClick();
		idleUntilRequests("BuyCheckUserIsVIP", 1);
		Intent purchase = started();
		assertEquals(PurchaseDeActivity.class.getName(), purchase.getComponent().getClassName());
		// Product 4001 routes to PurchaseDeActivity after the same VIP check.
		assertEquals("4001", new JSONObject(purchase.getStringExtra("map")).getString("product_id"));

		// A verified user with an account holding a payment password, a safe card and a balance
		// passes VerifyBalance, which product 2001 uses instead of the VIP check.
		u.authenticName = "张三";
		u.idCard = "110101199001011234";
		u.account = new Account();
		u.account.paymentPassword = "123456";
		u.account.safeCardCode = "C1";
		u.account.balance = new BigDecimal("3000.50");
		onlyOnSale("2001");
		reloadHome();
		view(R.id.home_product_subscribe_buy_button).performClick();
		idleUntilRequests("VerifyBalance", 1);
		purchase = started();
		assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
		assertEquals("PRODUCT_DETAIL_ACTIVITY", purchase.getStringExtra("SOURCE_ACTIVITY"));
		// The balance 3000.50 reaches the purchase screen as "3000": the fractional part is
		// dropped.
		assertEquals("3000", purchase.getStringExtra("availableamount"));
	}

	@Test
	public void h4RefusedChecksShowTheServerMessage() {
		User u = loginAs("13800000004");
		openHome(); // the new-user product
		Order o = new Order();
		o.id = "O1";
		o.userId = u.id;
		o.state = Order.PAID;
		// The order is stored after the tab loaded, so the tab still offers the new-user product
		// but the server's check at buy time refuses it.
		Backend.state.orders.put(o.id, o); // bought elsewhere meanwhile
		view(R.id.home_product_subscribe_buy_button).performClick();
		idleUntilRequests("BuyCheckUserIsVIP", 1);
		assertEquals("该产品为新手专享，仅限首次投资的用户购买", ShadowToast.getTextOfLatestToast());
		assertNull(started());

		onlyOnSale("2001");
		reloadHome();
		view(R.id.home_product_subscribe_buy_button).performClick();
		idleUntilRequests("VerifyBalance", 1);
		// This user has no account, so VerifyBalance refuses and no screen opens.
		assertEquals("请先开通余额账户", ShadowToast.getTextOfLatestToast());
		assertNull(started());
	}

	@Test
	public void h5DetailOpensTheScreenOfTheProductType() {
		openHome();
		view(R.id.home_detail_account_layout).performClick();
		Intent detail = started();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1001", detail.getStringExtra("productId"));
		assertEquals("新手专享", detail.getStringExtra("productName"));
		assertEquals("homePageProductDetail", MobclickAgent.events.get(0).id);
		// The analytics event carries the product id as an attribute as well as its event id.
		assertEquals("1001", MobclickAgent.events.get(0).attributes.get("产品ID"));

		buyer();
		// Maps each product id to the detail screen the tab opens for that product's type. The
		// 1001 case is checked above with ProductDetailActivity.
		String[][] types = { { "3001", ProductFinancialActivity.class.getName() },
				{ "4001", ProductDetailDeActivity.class.getName() },
				{ "2001", CheckingProductActivity.class.getName() } };
		for (String[] type : types) {
			onlyOnSale(type[0]);
			reloadHome();
			view(R.id.home_detail_account_layout).performClick();
			detail = started();
			assertEquals(type[1], detail.getComponent().getClassName());
			assertEquals(type[0], detail.getStringExtra("productId"));
			// Only product 4001's detail launch carries a term extra, "12"; the others have none.
			assertEquals(type[0].equals("4001") ? "12" : null, detail.getStringExtra("term")); // fixdDay
		}
	}

	@Test
	public void h6LoginButtonShowsOnlyWhenLoggedOut() {
		openHome();
		view(R.id.nav_item_action).performClick();
		IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(PhoneNumberActivity.class.getName(), login.intent.getComponent().getClassName());
		// Request code 4 marks a login started from the navigation button; the button keeps its
		// login label until the tab reloads.
		assertEquals(4, login.requestCode & 0xffff);
		assertEquals("登录", ((TextView) view(R.id.nav_item_action)).getText().toString());

		loginAs("13800000005");
		reloadHome();
		// Once a user is logged in, the reloaded tab hides the login button.
		assertEquals(View.GONE, view(R.id.nav_item_action).getVisibility());
	}
}
