/*
 * Drives the voucher screen under Robolectric against the stub backend: each test seeds vouchers
 * for a logged-in user, opens VoucherActivity, waits for its couponServlet requests and then
 * inspects the pager's pages. page() finds a page by the status of its first listed voucher rather
 * than by position, so a page can only be found once it lists at least one voucher. The first test
 * follows an unused voucher's row into ProductApplyActicity and then into a product's detail
 * screen. The other two cover recreating the screen, and the empty texts on every page and on the
 * product list.
 */
package com.ixvovan.market.asset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.ProductApplyActicity;
import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.ixvovan.market.activitys.VoucherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.server.Backend;
import stub.server.User;
import stub.server.Voucher;

/** The vouchers by status, their empty states, and the products an unused one applies to. */
public class VoucherJobsTest extends AssetTestCase {

	/** VoucherActivity (the assets tab's bottom row) with all three tabs shown once. */
	private VoucherActivity vouchers() {
		VoucherActivity a = Robolectric.buildActivity(VoucherActivity.class).setup().get();
		// Clicking the third tab makes the pager build its last page as well, which is why the
		// wait below expects three couponServlet requests in all.
		a.findViewById(R.id.tab_textthree).performClick();
		idle();
		idleUntilRequests("couponServlet", 3);
		return a;
	}

	/** The tab's page (its list and empty text), found by the status of the vouchers it lists. */
	private static View page(VoucherActivity a, String status) {
		ViewPager pager = VoucherActivity.getViewPager(a);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.voucher_list);
			// The status comes from item 0, so an empty page never matches, and a status that no
			// listed voucher has ends in the AssertionError below.
			if (list.getAdapter().getCount() > 0
					&& status.equals(((unnamed.Voucher) list.getAdapter().getItem(0)).getStatus())) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page for status " + status);
	}

	private static String emptyText(View page) {
		return ((TextView) page.findViewById(R.id.empty_item_voucher)).getText().toString();
	}

	@Test
	public void vouchersByStatusAndTheirProducts() {
		User u = loginAs("13800000031");
		// Three vouchers, one per page: the third is seeded with status "1" but its end date has
		// passed, so the loop below expects it on the status "3" page.
		Voucher unused = voucher(u, "新手红包", 50, 20000, "1", "2099-12-31");
		voucher(u, "加息红包", 20, 1000, "2", "2099-12-31");
		voucher(u, "过期红包", 30, 1000, "1", "2020-01-31");   // past its end date
		VoucherActivity a = vouchers();
		assertEquals(String.valueOf(u.id), Backend.requests("couponServlet").get(0).param("user_id"));
		for (String status : new String[]{"1", "2", "3"}) {
			ListView list = (ListView) page(a, status).findViewById(R.id.voucher_list);
			// The status is the assertion's message, so a failure names the page that went wrong.
			assertEquals(status, 1, list.getAdapter().getCount());
			assertEquals(View.GONE, page(a, status).findViewById(R.id.empty_item_voucher).getVisibility());
		}
		ListView usable = (ListView) page(a, "1").findViewById(R.id.voucher_list);
		View row = usable.getAdapter().getView(0, null, usable);
		assertEquals("新手红包", ((TextView) row.findViewById(R.id.couponActiveName)).getText().toString());
		// The 20000 passed to voucher() above comes back as the minimum amount in the row's limit
		// text.
		assertEquals("满20000元才可使用", ((TextView) row.findViewById(R.id.couponUsedLimit)).getText().toString());
		// the name sits in the block an unused voucher's row shows
		for (View v = row.findViewById(R.id.couponActiveName); v != row; v = (View) v.getParent()) {
			assertEquals(View.VISIBLE, v.getVisibility());
		}

		// A click on the unused voucher's row must start ProductApplyActicity with that voucher's
		// id as coupon_id.
		usable.performItemClick(row, 0, 0);
		Intent apply = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductApplyActicity.class.getName(), apply.getComponent().getClassName());
		assertEquals(unused.id, apply.getStringExtra("coupon_id"));
		ProductApplyActicity p = Robolectric.buildActivity(ProductApplyActicity.class, apply).setup().get();
		idleUntilRequests("CouponProductDeServlet", 1);
		// on sale, with a ceiling that reaches 20000: 1002, 2001, 3001, 4001
		ListView products = (ListView) p.findViewById(R.id.coupon_product_listview);
		assertEquals(4, products.getAdapter().getCount());
		assertEquals(View.GONE, p.findViewById(R.id.empty_coupon_product_list_tips).getVisibility());
		// Position 3 is the fourth and last row, whose detail intent must carry productId 4001 and
		// term 12.
		products.performItemClick(null, 3, 3);
		Intent detail = shadowOf(p).getNextStartedActivity();
		assertEquals(ProductDetailDeActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("4001", detail.getStringExtra("productId"));
		assertEquals("12", detail.getStringExtra("term"));
	}

	@Test
	public void theTabsComeBackWhenTheSystemRecreatesTheScreen() {
		User u = loginAs("13800000033");
		voucher(u, "加息红包", 20, 1000, "2", "2099-12-31");
		ActivityController<VoucherActivity> screen = Robolectric.buildActivity(VoucherActivity.class).setup();
		// Without the third-tab click only two couponServlet requests are made before the
		// recreate.
		idleUntilRequests("couponServlet", 2);
		// the restored tabs ask again and sort the reply by the type they kept
		screen.recreate();
		// The count is a running total: six means four more requests after the two from the first
		// creation.
		idleUntilRequests("couponServlet", 6);
		ListView list = (ListView) page(screen.get(), "2").findViewById(R.id.voucher_list);
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void emptyStates() {
		User u = loginAs("13800000032");
		VoucherActivity a = vouchers();
		ViewPager pager = VoucherActivity.getViewPager(a);
		assertEquals(3, pager.getChildCount());
		int unusedEmpty = 0, otherEmpty = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			assertEquals(View.VISIBLE, page.findViewById(R.id.empty_item_voucher).getVisibility());
			// Pages are counted by their text rather than by position, because the test does not
			// fix the pages' order; one page must show one empty text and the other two the other.
			unusedEmpty += "暂无代金券信息".equals(emptyText(page)) ? 1 : 0;
			otherEmpty += "暂无符合条件代金券".equals(emptyText(page)) ? 1 : 0;
		}
		assertEquals(1, unusedEmpty);
		assertEquals(2, otherEmpty);
		// a voucher above every product's ceiling applies to none
		Voucher big = voucher(u, "大额红包", 500, 5000000, "1", "2099-12-31");
		// The voucher is seeded after the list was loaded, so it never shows as a row; the intent
		// is built by hand with the coupon_id extra a row click would carry.
		Intent apply = new Intent(app(), ProductApplyActicity.class).putExtra("coupon_id", big.id);
		ProductApplyActicity p = Robolectric.buildActivity(ProductApplyActicity.class, apply).setup().get();
		idleUntilRequests("CouponProductDeServlet", 1);
		assertEquals(0, ((ListView) p.findViewById(R.id.coupon_product_listview)).getAdapter().getCount());
		TextView none = (TextView) p.findViewById(R.id.empty_coupon_product_list_tips);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals("暂无符合条件的产品,请稍后再次查看", none.getText().toString());
	}
}
