/*
 * Buys products from the account balance on PurchaseActivity and PurchaseDeActivity, then checks
 * the backend's orders, balance, remaining amount and coupon states. payFromBalance chooses the
 * balance option, types the amount and confirms, returning the trade-password dialog. Setting the
 * password text alone is followed by the second purchase request, the first having come with the
 * screen's load. A short balance leads instead through GetUserProcess to a dialog or toast that
 * depends on the account's state.
 */
package com.ixvovan.market.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BalanceRegisterActivity;
import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.ixvovan.market.activitys.PurchaseSuccessActivity;
import com.ixvovan.market.activitys.RechargeMoneyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;
import stub.server.Backend;
import stub.server.Order;
import stub.server.Voucher;
import unnamed.AppConfig;

/** Paying from the balance with the trade password, an installment product, and coupons. */
public class BalancePurchaseTest extends PurchaseTestCase {

	/** Chooses the balance option, types the amount and confirms, as far as the password dialog. */
	static Dialog payFromBalance(PurchaseActivity a, String amount) {
		click(a, R.id.in_reset_rl);
		type(a, R.id.in_amountet_et, amount);
		click(a, R.id.in_confirm_btn);
		// For a short balance the caller ignores this and reads the dialog shown after
		// GetUserProcess.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void balancePurchaseWithTradePassword() throws Exception {
		card(ICBC);
		Account account = account("123456", 5000);
		PurchaseActivity a = openPurchase("1002");
		assertEquals("5,000.00", text(a, R.id.in_rules_tv));
		Dialog pay = payFromBalance(a, "1000");
		assertEquals(View.VISIBLE, a.findViewById(R.id.in_balance_rl).getVisibility());
		assertTrue(pay.isShowing());
		assertEquals("￥1,000.00", ((TextView) pay.findViewById(R.id.in_payment_tv)).getText().toString());
		((EditText) pay.findViewById(R.id.in_p_input_et)).setText("123456");
		idleUntilRequests("SinaPurchase", 2);

		assertEquals("GoL2Success", started(a, PurchaseSuccessActivity.class).getStringExtra("gosuccess"));
		// 5000 − 1000 leaves 4000 in the account.
		assertEquals("4000", account.balance.stripTrailingZeros().toPlainString());
		Order o = onlyOrder();
		assertTrue(o.byBalance);
		assertEquals(Order.PAID, o.state);
		assertEquals(1499000, remaining("1002"));
	}

	@Test
	public void wrongTradePasswordShowsMessageAndClears() throws Exception {
		card(ICBC);
		account("123456", 5000);
		PurchaseActivity a = openPurchase("1002");
		EditText password = payFromBalance(a, "1000").findViewById(R.id.in_p_input_et);
		password.setText("654321");
		idleUntilRequests("SinaPurchase", 2);

		assertEquals("交易密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
		// A wrong password empties the field and creates no order.
		assertEquals("", password.getText().toString());
		assertTrue(Backend.state.orders.isEmpty());
	}

	@Test
	public void shortBalanceLeadsByProcessStage() throws Exception {
		card(ICBC);
		// 500 is below the 1000 typed, so the purchase goes to the GetUserProcess check.
		Account account = account("123456", 500);
		PurchaseActivity a = openPurchase("1002");
		payFromBalance(a, "1000");
		idleUntilRequests("GetUserProcess", 1);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("余额不足，需要充值购买哦", ((TextView) d.findViewById(R.id.text_tv)).getText().toString());
		Button right = d.findViewById(R.id.two_button_right_btn);
		assertEquals("去充值", right.getText().toString());
		right.performClick();
		started(a, RechargeMoneyActivity.class);

		// Without a safe card code the same dialog asks to open a balance account and its button
		// starts BalanceRegisterActivity.
		account.safeCardCode = null;
		click(a, R.id.in_confirm_btn);
		idleUntilRequests("GetUserProcess", 2);
		assertEquals("需要开通余额账号充值购买哦", ((TextView) d.findViewById(R.id.text_tv)).getText().toString());
		assertEquals("好的", right.getText().toString());
		right.performClick();
		started(a, BalanceRegisterActivity.class);
		assertEquals("充值", AppConfig.getBalanceTitle());

		account.safeCardCode = "SAFE";
		// An account still being opened gets a toast instead of the dialog.
		account.opening = true;
		click(a, R.id.in_confirm_btn);
		idleUntilRequests("GetUserProcess", 3);
		assertEquals("正在开通账户中，请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void installmentProductBoughtFromBalance() throws Exception {
		// No card is set up for the installment purchase; the balance alone pays.
		Account account = account("123456", 5000);
		Intent i = new Intent(app(), PurchaseDeActivity.class)
				.putExtra("SOURCE_ACTIVITY", "PRODUCT_DETAIL_ACTIVITY")
				.putExtra("map", productMap("4001"));
		PurchaseDeActivity a = start(PurchaseDeActivity.class, i);
		idleUntilRequests("SinaInterestPurchase", 1);
		assertEquals("5,000.00", text(a, R.id.purchase_available_amount));
		click(a, R.id.purchase_button);
		assertEquals("请填写金额", ShadowToast.getTextOfLatestToast());

		type(a, R.id.purchase_amount, "1000");
		click(a, R.id.purchase_button);
		Dialog pay = ShadowDialog.getLatestDialog();
		assertEquals("￥1,000.00", ((TextView) pay.findViewById(R.id.purchase_amount_formatted)).getText().toString());
		((EditText) pay.findViewById(R.id.payment_password_input)).setText("123456");
		idleUntilRequests("SinaInterestPurchase", 2);

		assertEquals("GoL2Success", started(a, PurchaseSuccessActivity.class).getStringExtra("gosuccess"));
		assertEquals("4000", account.balance.stripTrailingZeros().toPlainString());
		assertEquals(Order.PAID, onlyOrder().state);
		assertEquals(2599000, remaining("4001"));
	}

	@Test
	public void couponChosenShownAndUsedUp() throws Exception {
		card(ICBC);
		Account account = account("123456", 5000);
		Voucher small = voucher(10, 100);
		Voucher big = voucher(50, 5000);
		Voucher best = voucher(20, 1000);
		PurchaseActivity a = openPurchase("1002");
		idleUntilRequests("couponPurchaseListServlet", 1);
		// Before an amount is typed the screen shows the 50 coupon.
		assertEquals("50", text(a, R.id.in_coupon_amount_tv));

		type(a, R.id.in_amountet_et, "1000");
		// With 1000 typed the 50 coupon, needing 5000, drops out and the 20 coupon that needs 1000
		// is chosen.
		assertEquals("20", text(a, R.id.in_coupon_amount_tv));
		assertEquals("单次投资额满1000元才可使用", text(a, R.id.in_coupon_count_tv));
		// 1000 − 20 = 980 to pay.
		assertEquals("实际支付980.00元", text(a, R.id.in_rmb_tv));

		click(a, R.id.in_coupon_count_btn);
		Dialog list = ShadowDialog.getLatestDialog();
		ListView coupons = list.findViewById(R.id.voucher_list_lv);
		// Two coupons are usable at 1000: the 10 and the 20.
		assertEquals(2, coupons.getAdapter().getCount());
		// Position 1 is the 10 coupon, so the payment becomes 990.
		shadowOf(coupons).performItemClick(1);
		assertEquals("10", text(a, R.id.in_coupon_amount_tv));
		assertEquals("实际支付990.00元", text(a, R.id.in_rmb_tv));
		CheckBox use = a.findViewById(R.id.in_coupon_switch_cb);
		assertTrue(use.isChecked());
		use.setChecked(false);
		assertEquals("实际支付1,000.00元", text(a, R.id.in_rmb_tv));
		use.setChecked(true);

		Dialog pay = payFromBalance(a, "1000");
		// typing the amount again picks the first usable coupon, as the screen does
		assertEquals("20", text(a, R.id.in_coupon_amount_tv));
		assertEquals("￥980.00", ((TextView) pay.findViewById(R.id.in_payment_tv)).getText().toString());
		((EditText) pay.findViewById(R.id.in_p_input_et)).setText("123456");
		idleUntilRequests("SinaPurchase", 2);

		// The payment sends the 20 coupon's id; it moves to status 2 while the others keep 1.
		assertEquals(best.id, Backend.requests("SinaPurchase").get(1).param("coupon_id"));
		assertEquals("2", best.status);
		assertEquals("1", small.status);
		assertEquals("1", big.status);
		assertEquals(best.id, onlyOrder().voucherId);
		// 5000 − 980 = 4020: only the amount after the coupon leaves the balance.
		assertEquals("4020", account.balance.stripTrailingZeros().toPlainString());
	}
}
