/*
 * Tests WebViewActivity: how each page number picks its URL and title, how the screen reacts to a
 * lost network, and how its JavaScript bridge starts native screens, plus the ShowSafetyActivity
 * and HelpActivity screens the bridge opens. page() runs the full setup lifecycle, while created()
 * stops after onCreate. Both write the class and page extra into the intent they receive, so
 * callers pass only the other extras. Bridge tests fetch the JsBridge registered as "jsInterface"
 * on the WebView and call invokeMethod with JSON naming class_name and an array of key and value
 * entries. Tests that change AppConfig's user process restore it in finally.
 */
package com.ixvovan.market.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BalanceRegisterActivity;
import com.ixvovan.market.activitys.HelpActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.ShowSafetyActivity;
import com.ixvovan.market.activitys.UsableBalanceActivity;
import com.ixvovan.market.activitys.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stub.server.Account;
import stub.server.Backend;
import stub.server.Card;
import stub.server.CardEndpoints;
import stub.server.User;
import unnamed.AppConfig;
import unnamed.JsBridge;

/** The page viewer, the page's bridge to native screens, and the two screens only it opens. */
public class WebJobsTest extends MoreTestCase {

	/**
	 * setClass and putExtra change the caller's intent itself and return it.
	 */
	private static WebViewActivity page(int page, Intent extras) {
		return Robolectric.buildActivity(WebViewActivity.class, extras.setClass(app(), WebViewActivity.class).putExtra("page", page))
				.setup().get();
	}

	/** The page as its onCreate leaves it (the URL and title are set there), not shown. */
	private static WebViewActivity created(int page, Intent extras) {
		// Stopping at create() skips start and resume, which is enough to read the loaded URL and
		// the title.
		return Robolectric.buildActivity(WebViewActivity.class, extras.setClass(app(), WebViewActivity.class).putExtra("page", page))
				.create().get();
	}

	private static WebView web(Activity a) {
		return (WebView) a.findViewById(R.id.web_view);
	}

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void everyPageOpensAtTheStandIn() {
		String root = base.substring(0, base.length() - Backend.PATH.length() + 1);
		// One intent holds every extra any page might read, so the same extras serve all 37 page
		// numbers.
		Intent extras = new Intent().putExtra("user_id", 7).putExtra("product_id", "1002").putExtra("page_tag", "detail")
				.putExtra("phone_number", "13900000010").putExtra("user_code", "code7").putExtra("purchase_id", "P9")
				.putExtra("url", base + "Promotion").putExtra("title", "限时活动");
		String[] titles = AppConfig.getWebViewTitles();
		String[] urls = new String[37];
		for (int p = 0; p <= 36; p++) {
			// Each page gets its own copy of extras, because created() writes the class and page
			// into the intent it is given.
			WebViewActivity a = created(p, new Intent(extras));
			String url = urls[p] = shadowOf(web(a)).getLastLoadedUrl();
			assertTrue(p + ": " + url, url.startsWith(root));
			// Three pages take their title from elsewhere: page 10 has a fixed title, page 13 uses
			// AppConfig.latestNewsTitle and page 36 uses the intent's title extra; every other
			// page reads titles[p].
			String expected = p == 10 ? "收益明细" : p == 13 ? AppConfig.latestNewsTitle : p == 36 ? "限时活动" : titles[p];
			assertEquals(String.valueOf(p), expected, title(a));
		}
		// Spot checks: page 4 builds its URL from page_tag and product_id under base, pages 20 and
		// 22 load static files under root, and page 35 passes purchase_id on as purchaseId.
		assertEquals(base + "ProductDetailMore?page=detail&product_id=1002", urls[4]);
		assertEquals(root + "activities2/safety_pingan/safety_picc.html", urls[20]);
		assertEquals(root + "activities2/protocol/the_date_rate.html", urls[22]);
		assertEquals(base + "mobile/template/repayment_Statistics.jsp?purchaseId=P9", urls[35]);
	}

	@Test
	public void pageChecksTheNetworkReloadsAndWalksBack() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is saved before it is cleared so it can be restored later; if it was
		// null, a connected Wi-Fi one is built instead.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no active network, the created page shows the error layout and hides the web view.
		WebViewActivity a = page(11, new Intent().putExtra("user_id", 7));
		View error = a.findViewById(R.id.errorLayout);
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals(View.GONE, web(a).getVisibility());

		// the error page's button walks back through the page history
		ShadowWebView shadow = shadowOf(web(a));
		// Two history entries make going back possible; the update button then calls goBack once,
		// and the screen does not finish.
		shadow.pushEntryToHistory(base + "UserAssetPurchaseNew?user_id=7");
		shadow.pushEntryToHistory(base + "UserRepaymentDetailsNew?purchase_id=3");
		a.findViewById(R.id.update).performClick();
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(a.isFinishing());

		// back online, 刷新 shows the page again
		shadowOf(cm).setActiveNetworkInfo(online != null ? online
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		// The reload count is read first because earlier steps may already have reloaded; the
		// refresh text must add exactly one.
		int reloads = shadow.getReloadInvocations();
		a.findViewById(R.id.textview).performClick();
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(View.VISIBLE, web(a).getVisibility());
		assertEquals(reloads + 1, shadow.getReloadInvocations());

		// the progress bar and the title the records page takes
		ProgressBar progress = (ProgressBar) a.findViewById(R.id.progress);
		// Progress below 100 shows the bar with that value, and 100 hides it.
		shadow.getWebChromeClient().onProgressChanged(web(a), 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(40, progress.getProgress());
		shadow.getWebChromeClient().onProgressChanged(web(a), 100);
		assertEquals(View.GONE, progress.getVisibility());
		// onPageFinished sets the title from the finished URL, so the repayment details URL and
		// the purchase records URL each give their own title on page 11.
		shadow.getWebViewClient().onPageFinished(web(a), base + "UserRepaymentDetailsNew?purchase_id=3");
		assertEquals("还款明细", title(a));
		shadow.getWebViewClient().onPageFinished(web(a), base + "UserAssetPurchaseNew?user_id=7");
		assertEquals("购买记录", title(a));
	}

	/**
	 * The activity is named by its simple class name, and the pairs are single-key objects
	 * numbered in order: keys 0 and 2 hold extra names, keys 1 and 3 their values.
	 */
	private static final String OPEN_PRODUCT = "{\"class_name\":\"ProductDetailActivity\",\"array\":"
			+ "[{\"0\":\"productId\"},{\"1\":\"1002\"},{\"2\":\"productName\"},{\"3\":\"稳盈90天\"}]}";

	@Test
	public void bridgeOpensTheScreenThePageNames() {
		// The user process is global AppConfig state; it is saved here and restored in finally so
		// later tests see the original value.
		int process = AppConfig.getUserProcessId();
		try {
			loginAs("13900000011");
			WebViewActivity a = page(19, new Intent().putExtra("user_id", 7));
			JsBridge bridge = (JsBridge) shadowOf(web(a)).getJavascriptInterface("jsInterface");
			// While logged in, the bridge starts ProductDetailActivity with the array's pairs as
			// extras and finishes the web page.
			bridge.invokeMethod(OPEN_PRODUCT);
			Intent product = started(a, ProductDetailActivity.class);
			assertEquals("1002", product.getStringExtra("productId"));
			assertEquals("稳盈90天", product.getStringExtra("productName"));
			assertTrue(a.isFinishing());

			// the balance account: its intro until the account is opened, then the balance
			String balance = "{\"class_name\":\"BalanceRegisterActivity\",\"array\":[]}";
			// With process 2 the balance call opens BalanceRegisterActivity, and with process 5 it
			// opens UsableBalanceActivity; each check uses a fresh page.
			AppConfig.setUserProcess(2);
			a = page(19, new Intent());
			((JsBridge) shadowOf(web(a)).getJavascriptInterface("jsInterface")).invokeMethod(balance);
			started(a, BalanceRegisterActivity.class);
			AppConfig.setUserProcess(5);
			a = page(19, new Intent());
			((JsBridge) shadowOf(web(a)).getJavascriptInterface("jsInterface")).invokeMethod(balance);
			started(a, UsableBalanceActivity.class);
		} finally {
			AppConfig.setUserProcess(process);
		}
	}

	@Test
	public void bridgeAsksForTheLoginThenRetries() {
		WebViewActivity a = page(19, new Intent());
		JsBridge bridge = (JsBridge) shadowOf(web(a)).getJavascriptInterface("jsInterface");
		// While logged out, the bridge starts the login screen for a result instead of the product
		// screen.
		bridge.invokeMethod(OPEN_PRODUCT);
		ShadowActivity.IntentForResult gate = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(PhoneNumberActivity.class.getName(), gate.intent.getComponent().getClassName());
		// A cancelled login result gives a failure toast.
		shadowOf(a).receiveResult(gate.intent, Activity.RESULT_CANCELED, null);
		assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());

		// The retry asks again; this time a user is marked logged in before RESULT_OK, so the
		// pending call completes, the product screen starts with the extras and the page finishes.
		bridge.invokeMethod(OPEN_PRODUCT);
		gate = shadowOf(a).getNextStartedActivityForResult();
		loggedIn(addUser("13900000012", "abc12345"));
		shadowOf(a).receiveResult(gate.intent, Activity.RESULT_OK, new Intent());
		assertEquals("1002", started(a, ProductDetailActivity.class).getStringExtra("productId"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void bridgeOpensTheSafeCardAndBankHelpScreens() {
		User u = loginAs("13900000013");
		// The safety screen finds the card through the account's safeCardCode, which matches
		// card.code; bankId 2 and the card number's last four digits make up the bank label
		// checked below.
		u.account = new Account();
		Card card = new Card();
		card.id = "K" + Backend.state.nextId();
		card.code = "SC" + card.id;
		card.userId = u.id;
		card.bankId = 2;
		card.number = "6225880000004321";
		card.safe = true;
		Backend.state.cards.put(card.id, card);
		u.account.safeCardCode = card.code;

		WebViewActivity a = page(19, new Intent());
		((JsBridge) shadowOf(web(a)).getJavascriptInterface("jsInterface"))
				.invokeMethod("{\"class_name\":\"ShowSafetyActivity\",\"array\":[]}");
		ShowSafetyActivity safety = Robolectric.buildActivity(ShowSafetyActivity.class, started(a, ShowSafetyActivity.class)).setup().get();
		// The screen asks the backend with SinaUserDeposit, sending the user's code, before its
		// labels are checked.
		idleUntilRequests("SinaUserDeposit", 1);
		assertEquals(u.code, Backend.requests("SinaUserDeposit").get(0).param("user_code"));
		assertEquals("托管专卡", ((TextView) safety.findViewById(R.id.title)).getText().toString());
		// The label is the bank name for bankId 2 followed by the last four digits, 4321, of the
		// card number.
		assertEquals(CardEndpoints.bankName(2) + "(尾号4321)", ((TextView) safety.findViewById(R.id.bank_name)).getText().toString());
		safety.findViewById(R.id.button_close).performClick();
		assertTrue(safety.isFinishing());

		a = page(19, new Intent());
		((JsBridge) shadowOf(web(a)).getJavascriptInterface("jsInterface"))
				.invokeMethod("{\"class_name\":\"HelpActivity\",\"array\":[]}");
		// The help screen opened by the bridge shows its own title, and its close button finishes
		// it.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, started(a, HelpActivity.class)).setup().get();
		assertEquals("支持银行", ((TextView) help.findViewById(R.id.text_title)).getText().toString());
		help.findViewById(R.id.button_close).performClick();
		assertTrue(help.isFinishing());
	}
}
