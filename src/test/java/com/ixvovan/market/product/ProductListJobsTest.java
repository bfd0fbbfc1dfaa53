/*
 * Drives MainActivity's products tab and the two series-list screens through Robolectric against
 * the Backend state, checking what each list shows and which activity a tap on a row or header
 * starts. Each test builds a screen, then runs the main looper with idleUntilRequests or later
 * until a named endpoint has seen the expected number of requests. It then lays rows out through
 * row, reads them with text, and pops started intents to check their extras. Products added with
 * addProduct must be in place before the screen loads, because the lists only show what the
 * replies carry.
 */
package com.ixvovan.market.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.ixvovan.market.R;
import com.ixvovan.market.activitys.MainActivity;
import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.ProductFinancialActivity;
import com.ixvovan.market.activitys.CheckingProductActivity;
import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.ixvovan.market.activitys.ProductSortActivity;
import com.ixvovan.market.activitys.ProductSortCurrActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.widget.LinearRefreshableView;
import com.ixvovan.market.widget.XListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.Backend;
import stub.server.Product;
import unnamed.ProductInfo;

/** The products tab's three pages and the paged series lists. */
public class ProductListJobsTest extends ProductTestCase {
	/**
	 * Set by productsTab and read by started(main, ...), so any test that taps rows on the tab
	 * must call productsTab first.
	 */
	private MainActivity main;

	@Before
	public void noGuide() {
		// commit writes synchronously, so the isGuidePage flag is already stored when a test
		// builds its first activity.
		app().getSharedPreferences("GUIDENEW", Context.MODE_PRIVATE).edit().putBoolean("isGuidePage", true).commit();
	}

	/** Opens MainActivity, taps the products tab and waits for the first page's list. */
	private View productsTab() {
		// setup runs create, start, resume and visible, so the tab button exists and accepts
		// performClick.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_main_product).performClick();
		// Returns once one ProductListExperience request is recorded; the fixed page's list is
		// filled from that reply.
		idleUntilRequests("ProductListExperience", 1);
		// getRootView climbs to the window root, so views() and listOf search all three pages and
		// not only the pager.
		return main.findViewById(R.id.tab_one_pager).getRootView();
	}

	/** The sticky list of the page whose rows hold this product. */
	private static StickyListHeadersListView listOf(View root, String productId) {
		// Sticky lists come in layout order and the first one whose adapter holds the id wins;
		// every item is cast to ProductInfo, so a list of another item type fails with
		// ClassCastException.
		for (StickyListHeadersListView l : views(root, StickyListHeadersListView.class)) {
			for (int i = 0; i < l.getCount(); i++) {
				if (productId.equals(((ProductInfo) l.getItemAtPosition(i)).getProductId())) {
					return l;
				}
			}
		}
		// An AssertionError makes a missing product a test failure here instead of a null view
		// later.
		throw new AssertionError("no list shows " + productId);
	}

	@Test
	public void fixedPageListsBySeriesAndOpensEachType() {
		View root = productsTab();
		StickyListHeadersListView list = listOf(root, "1002");
		// series 1, 3, 4, 5: the new-user, 稳盈, career and pre-sale products
		assertEquals(4, list.getCount());
		// row lays the list out at 480x4000 before reading, so all four rows exist as children and
		// positions map straight to children.
		View first = row(list, 0);
		assertEquals("新手专享", text(first, R.id.id_product_list_header_content));
		assertEquals("新手专享", text(first, R.id.product_name));
		assertEquals("12.00", text(first, R.id.annual_rate));
		assertEquals("7", text(first, R.id.financial_period));
		assertEquals("稳盈系列", text(row(list, 1), R.id.id_product_list_header_content));
		assertEquals("1,000", text(row(list, 1), R.id.id_starting_amount));

		// regular product: the detail screen
		tapRow(list, 1);
		// started pops the next intent from the activity's queue, so each check consumes exactly
		// one start.
		Intent detail = started(main, ProductDetailActivity.class);
		assertEquals("1002", detail.getStringExtra("productId"));
		assertEquals("稳盈90天", detail.getStringExtra("productName"));
		// career product (type 1): its own screen
		tapRow(list, 2);
		assertEquals("3001", started(main, ProductFinancialActivity.class).getStringExtra("productId"));

		// the 稳盈 header (series 3) opens the series list
		row(list, 1).findViewById(R.id.id_header_container).performClick();
		Intent series = started(main, ProductSortActivity.class);
		assertEquals(3, series.getIntExtra("seriesid", 0));
		assertEquals("稳盈系列", series.getStringExtra("sort"));
		assertEquals("N", series.getStringExtra("isCurrent"));
		// the new-user header (series 1) opens nothing
		row(list, 0).findViewById(R.id.id_header_container).performClick();
		// The previous start was already popped, so null proves this header click started nothing.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void fixedPageRefreshesAndShowsTheForeshowHint() {
		View root = productsTab();
		// A second of looper time plus another wait lets any request scheduled after the first
		// load be counted before the baseline is read.
		later(1000);
		idleUntilRequests("ProductListExperience", 1);
		int before = Backend.requests("ProductListExperience").size();
		// nothing on pre-sale: the header hint
		Backend.state.products.get("1003").tradeStatus = 1;
		// Tapping the page's own tab label reloads it, which is the one extra request awaited
		// next.
		root.findViewById(R.id.tab_one_label).performClick();
		idleUntilRequests("ProductListExperience", before + 1);
		assertEquals(View.VISIBLE, root.findViewById(R.id.alert_tip).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.goTop_label).getVisibility());

		// a pull refreshes it a second later: the pre-sale product brings the footer hint
		Backend.state.products.get("1003").tradeStatus = 5;
		LinearRefreshableView refresh = views(root, LinearRefreshableView.class).get(0);
		pullDown(refresh);
		later(1000);
		idleUntilRequests("ProductListExperience", before + 2);
		// Two more seconds with the count still at before + 2 shows the pull caused a single
		// delayed reload and nothing after it.
		later(2000);
		assertEquals(before + 2, Backend.requests("ProductListExperience").size());
		assertEquals(View.GONE, root.findViewById(R.id.alert_tip).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.goTop_label).getVisibility());
		// before + 1 is the pull's request, the second after the baseline; the fixed page asks
		// with is_current N.
		assertEquals("N", Backend.requests("ProductListExperience").get(before + 1).param("is_current"));
	}

	@Test
	public void currentPageOpensTheCurrentProductAndItsSeries() {
		// Series 2 gets a current product, so the current page holds two rows, one per series.
		addProduct("2002", "2", 2, "活期宝Plus", Product.TYPE_CURRENT);
		View root = productsTab();
		root.findViewById(R.id.tab_two_label).performClick();
		idleUntilRequests("ProductListLimitedCurrent", 2);
		assertEquals("Y", Backend.requests("ProductListLimitedCurrent").get(1).param("is_current"));
		StickyListHeadersListView list = listOf(root, "2001");
		assertEquals(2, list.getCount());
		assertEquals("1", text(row(list, 0), R.id.current_deposit_item_PRODUCT_NAME));
		assertEquals("5.00", text(row(list, 0), R.id.current_deposit_item_FONT_RATE));
		assertEquals("销售中", text(row(list, 0), R.id.current_deposit_item_in_nextline));
		assertEquals("活期宝Plus", text(row(list, 1), R.id.product_list_title_tv));

		tapRow(list, 0);
		Intent detail = started(main, CheckingProductActivity.class);
		assertEquals("2001", detail.getStringExtra("productId"));
		assertEquals("活期宝1期", detail.getStringExtra("productName"));
		// the header of series 2 opens its paged list; series 1's opens nothing
		((View) row(list, 0).findViewById(R.id.product_list_title_tv).getParent()).performClick();
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		((View) row(list, 1).findViewById(R.id.product_list_title_tv).getParent()).performClick();
		Intent series = started(main, ProductSortCurrActivity.class);
		assertEquals(2, series.getIntExtra("seriesid", 0));
		assertEquals("活期宝Plus", series.getStringExtra("sort"));
		assertEquals("Y", series.getStringExtra("isCurrent"));
	}

	@Test
	public void installmentPageShowsItsProductsAndPromotion() {
		View root = productsTab();
		root.findViewById(R.id.tab_three_label).performClick();
		idleUntilRequests("ProductListLimitedDe", 1);
		assertEquals("等额本息产品上线，按月回款，灵活理财", text(root, R.id.de_product_text));
		StickyListHeadersListView list = listOf(root, "4001");
		assertEquals("等额本息12期", text(row(list, 0), R.id.item_tv_product_name));
		assertEquals("12", text(row(list, 0), R.id.item_tv_finance_term_font));
		assertEquals("10.00", text(row(list, 0), R.id.item_tv_font_rate));

		tapRow(list, 0);
		Intent detail = started(main, ProductDetailDeActivity.class);
		assertEquals("4001", detail.getStringExtra("productId"));
		assertEquals("等额本息12期", detail.getStringExtra("productName"));
		assertEquals("12", detail.getStringExtra("term"));

		root.findViewById(R.id.de_product_layout).performClick();
		Intent promo = started(main, WebViewActivity.class);
		assertEquals(36, promo.getIntExtra("page", 0));
		assertEquals(base + "InstallmentPromo", promo.getStringExtra("url"));
		assertEquals("等额本息", promo.getStringExtra("title"));
		// without a page the promotion opens nothing
		Backend.state.installmentPromoPage = "";
		// The tab click reloads the page so the empty promo value reaches the screen; waiting for
		// the second request makes sure it has before the banner is tapped.
		root.findViewById(R.id.tab_three_label).performClick();
		idleUntilRequests("ProductListLimitedDe", 2);
		root.findViewById(R.id.de_product_layout).performClick();
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void seriesListPagesRefreshesAndOpensDetails() {
		for (int i = 1; i <= 11; i++) {
			// Ids run 5011 to 5021; with 1002 that makes twelve products in series 3, so page 1
			// returns ten and page 2 the last two.
			addProduct("50" + (10 + i), "稳盈" + i + "号", 3, "稳盈系列", Product.TYPE_REGULAR);
		}
		// The same extras the fixed page's series 3 header sends: isCurrent N, the series name and
		// seriesid 3.
		Intent intent = new Intent(app(), ProductSortActivity.class)
				.putExtra("isCurrent", "N").putExtra("sort", "稳盈系列").putExtra("seriesid", 3);
		ProductSortActivity a = start(ProductSortActivity.class, intent);
		idleUntilRequests("ProductSeriesListMore", 1);
		XListView list = a.findViewById(R.id.product_xlistview);
		assertEquals("稳盈系列", text(a, R.id.stock_sort));
		assertEquals(10, a.productList.size());
		// row 0 is the pull header
		assertEquals("稳盈90天", text(row(list, 1), R.id.item_product_name));

		// the footer loads page 2 a second later
		list.getChildAt(list.getChildCount() - 1).performClick();
		later(1000);
		idleUntilRequests("ProductSeriesListMore", 2);
		assertEquals("2", Backend.requests("ProductSeriesListMore").get(1).param("page_number"));
		assertEquals("3", Backend.requests("ProductSeriesListMore").get(1).param("series_id"));
		assertEquals(12, a.productList.size());
		// After the page-2 load the shuaxin preferences hold a non-empty time, kept to compare
		// with the pull header below.
		String refreshed = app().getSharedPreferences("shuaxin", 0).getString("time", "");
		assertTrue(refreshed.length() > 0);

		// a pull reloads page 1 and shows the time of the refresh before
		pullDown(list);
		later(1000);
		idleUntilRequests("ProductSeriesListMore", 3);
		assertEquals("1", Backend.requests("ProductSeriesListMore").get(2).param("page_number"));
		// Reloading page 1 replaces the list, so its size falls from 12 back to 10.
		assertEquals(10, a.productList.size());
		assertEquals(refreshed, text(a, R.id.xlistview_header_time));

		// Row 1 again: after the reload the first product below the header is still 1002.
		tapRow(list, 1);
		Intent detail = started(a, ProductDetailActivity.class);
		assertEquals("1002", detail.getStringExtra("productId"));
		assertEquals("稳盈90天", detail.getStringExtra("productName"));
	}

	@Test
	public void currentSeriesListOpensCheckingProduct() {
		// Only 2002 sits in series 2, so the series-2 list holds one product.
		addProduct("2002", "2", 2, "活期宝Plus", Product.TYPE_CURRENT);
		Intent intent = new Intent(app(), ProductSortCurrActivity.class)
				.putExtra("isCurrent", "Y").putExtra("sort", "活期宝Plus").putExtra("seriesid", 2);
		ProductSortCurrActivity a = start(ProductSortCurrActivity.class, intent);
		idleUntilRequests("ProductSeriesListMoreCurrent", 1);
		assertEquals("Y", Backend.requests("ProductSeriesListMoreCurrent").get(0).param("is_current"));
		XListView list = a.findViewById(R.id.product_xlistview);
		assertEquals(1, a.productList.size());
		// Row 0 is the pull header, so the single product is row 1.
		assertEquals("5.00", text(row(list, 1), R.id.item_product_curr_rate));
		assertEquals("个人限额", caption(row(list, 1).findViewById(R.id.item_product_curr_num)));   // person_amount
		tapRow(list, 1);
		Intent detail = started(a, CheckingProductActivity.class);
		assertEquals("2002", detail.getStringExtra("productId"));
		assertEquals("活期宝2期", detail.getStringExtra("productName"));
	}

	/** Adds a product on sale to the backend. */
	static Product addProduct(String id, String name, int seriesId, String series, int type) {
		// Every added product gets the same figures; only id, name, series and type vary, so the
		// lists differ in membership alone.
		return Backend.state.add(id, name, seriesId, series, type, 0.05, 30, 1000, 100, 100000, 1000000, 500000, 100000);
	}
}
