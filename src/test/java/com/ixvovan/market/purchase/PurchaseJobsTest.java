package com.ixvovan.market.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.ixvovan.market.activitys.BankCardPickerActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.activitys.PurchaseSuccessActivity;
import com.ixvovan.market.activitys.VerificationCodeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Backend;
import stub.server.Card;
import stub.server.Order;
import unnamed.AppConfig;

/** Placing a purchase and paying by card, and the card picker. */
public class PurchaseJobsTest extends PurchaseTestCase {

	@Test
	public void cardPurchaseGoesToSmsVerification() throws Exception {
		card(ICBC);
		PurchaseActivity a = openPurchase("1002");
		assertTrue(text(a, R.id.in_bankname_tv).startsWith("中国工商银行("));
		assertTrue(text(a, R.id.in_bankdec_tv).startsWith("单笔限额"));
		type(a, R.id.in_amountet_et, "1000");
		click(a, R.id.in_confirm_btn);
		// Confirming sends ChannelRouter off the main thread, so the test waits for one request
		// before the started intent and the order exist to be checked.
		idleUntilRequests("ChannelRouter", 1);

		Intent verify = started(a, VerificationCodeActivity.class);
		Order o = onlyOrder();
		assertEquals(Order.PENDING, o.state);
		assertEquals("PurchaseActivity", verify.getStringExtra("SOURCE_ACTIVITY"));
		assertEquals(o.id, verify.getStringExtra("purchase_id"));
		assertEquals(o.token, verify.getStringExtra("token"));
		assertEquals(o.payBill, verify.getStringExtra("order_number"));
		assertEquals("1000", verify.getStringExtra("amount"));
		assertTrue(a.isFinishing());
		// The product still has 1500000 because a pending order takes nothing from it; the plugin
		// test shows 1499000 only after payment.
		assertEquals(1500000, remaining("1002"));
	}

	@Test
	public void amountChecksCorrectTheFieldInTurn() throws Exception {
		// The limits are set so that each rule can trip in turn: the card allows 2000 per purchase
		// and the product has 5000 left.
		card(ICBC).perPurchaseLimit = 2000;
		Backend.state.products.get("1002").sellingAmount = 5000;
		PurchaseActivity a = openPurchase("1002");

		click(a, R.id.in_confirm_btn);
		assertEquals("请填写金额", ShadowToast.getTextOfLatestToast());
		// Each click corrects the field for one rule and stops, so the test clicks again after
		// each toast. 2000000 is cut to the 1000000 single-purchase cap, then to the 5000 that is
		// left.
		type(a, R.id.in_amountet_et, "2000000");
		click(a, R.id.in_confirm_btn);
		assertEquals("1000000", text(a, R.id.in_amountet_et));
		assertEquals("亲，单笔限额不能超过1000000元，已智能设置了可购买金额~", ShadowToast.getTextOfLatestToast());
		click(a, R.id.in_confirm_btn);
		assertEquals("5000", text(a, R.id.in_amountet_et));
		assertEquals("您输入的金额超过产品的剩余额度，我们已经为您设定了新的限额，请确认", ShadowToast.getTextOfLatestToast());
		type(a, R.id.in_amountet_et, "1050");
		click(a, R.id.in_confirm_btn);
		// The corrections seen here round up to the next 100 with a floor of 1000: 1050 gives
		// 1100, 500 gives 1000 and 1100.5 gives 1200.
		assertEquals("1100", text(a, R.id.in_amountet_et));
		assertEquals("您输入的金额不符合条件，我们已经为您设定了建议金额，请确认", ShadowToast.getTextOfLatestToast());
		type(a, R.id.in_amountet_et, "500");
		click(a, R.id.in_confirm_btn);
		assertEquals("1000", text(a, R.id.in_amountet_et));
		type(a, R.id.in_amountet_et, "1100.5");
		click(a, R.id.in_confirm_btn);
		assertEquals("1200", text(a, R.id.in_amountet_et));

		// 3000 passes the amount rules but is over the card's 2000 limit, so a help dialog shows
		// instead of an order.
		type(a, R.id.in_amountet_et, "3000");
		click(a, R.id.in_confirm_btn);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertTrue(((TextView) help.findViewById(R.id.text_tv)).getText().toString().startsWith("所选银行卡单笔限额"));
		help.findViewById(R.id.dialog_go_to_btn).performClick();
		assertFalse(help.isShowing());
		idle();
		// The dialog's button only closes it. No ChannelRouter request follows, so no order is
		// placed.
		assertTrue(Backend.requests("ChannelRouter").isEmpty());
	}

	/** The payment plugin's stand-in: the button a user taps there. */
	static void tapInPlugin(Activity plugin, String label) {
		// The stub builds its buttons in code without ids, so the button is found by its text.
		View button = find(plugin.getWindow().getDecorView(), label);
		button.performClick();
		// Idling delivers the stub's result broadcast and runs whatever request it triggers.
		idle();
	}

	/**
	 * Searches depth first, and the first match in child order wins. It returns null when no
	 * TextView has that text.
	 */
	static View find(View v, String label) {
		// contentEquals compares against the CharSequence as it is, so styled text matches too.
		if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Places an order of 1000 with a 中国银行 card, which the router sends to the payment plugin. */
	Activity[] placePluginOrder() throws Exception {
		card(BOC);
		PurchaseActivity a = openPurchase("1002");
		type(a, R.id.in_amountet_et, "1000");
		click(a, R.id.in_confirm_btn);
		idleUntilRequests("ChannelRouter", 1);
		Intent req = started(a, BrinetecPluginLoadingActivity.class);
		// The stub answers on the action in "Broadcast" and echoes MerchOrderId, so these extras
		// tie its answer back to this order.
		assertEquals(AppConfig.broadcastAction, req.getStringExtra("Broadcast"));
		assertEquals(AppConfig.channelCode, req.getStringExtra("Environment"));
		assertEquals(onlyOrder().id, new JSONObject(req.getStringExtra("upPay.Req")).getString("MerchOrderId"));
		return new Activity[] {a, start(BrinetecPluginLoadingActivity.class, req)};
	}

	@Test
	public void pluginPurchasePaidThroughBroadcast() throws Exception {
		Activity[] a = placePluginOrder();
		tapInPlugin(a[1], "确认支付");

		Intent result = started(a[0], PurchaseSuccessActivity.class);
		assertEquals("purchaseActivty", result.getStringExtra("gosuccess"));
		// isBankCardPicker 2 marks a purchase, while the card-binding test uses 1.
		assertEquals(2, result.getIntExtra("isBankCardPicker", 0));
		assertEquals("0000", new JSONObject(result.getStringExtra("result")).getString("respCode"));
		assertEquals(Order.PAID, onlyOrder().state);
		// 1500000 - 1000 = 1499000 once the gateway has reported the order paid.
		assertEquals(1499000, remaining("1002"));

		// the result screen reached from the plugin: a paid result says so at once, with no order check
		PurchaseSuccessActivity s = start(PurchaseSuccessActivity.class, result);
		assertEquals("购买成功", text(s, R.id.buy_status));
		idleUntilRequests("userPurchaseIsFirsterServlet", 1);
		assertTrue(Backend.requests("PECheckOrder").isEmpty());
	}

	@Test
	public void pluginCancelCancelsTheOrder() throws Exception {
		Activity[] a = placePluginOrder();
		tapInPlugin(a[1], "取消");
		// The cancel button answers W101, and the app reacts with a PECancelOrder request for this
		// order.
		idleUntilRequests("PECancelOrder", 1);

		assertEquals(onlyOrder().id, Backend.requests("PECancelOrder").get(0).param("purchase_id"));
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertEquals(Order.CANCELLED, onlyOrder().state);
		assertEquals(1500000, remaining("1002"));
	}

	@Test
	public void lostSessionForcesLogout() throws Exception {
		card(ICBC);
		PurchaseActivity a = openPurchase("1002");
		// Removing the user on the backend ends the session there while the app still holds its
		// login.
		Backend.state.users.remove(user.id);
		type(a, R.id.in_amountet_et, "1000");
		click(a, R.id.in_confirm_btn);
		idleUntilRequests("ChannelRouter", 1);

		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("您的登录已失效，请重新登录", ((TextView) d.findViewById(R.id.text_tv)).getText().toString());
		d.findViewById(R.id.dialog_go_to_btn).performClick();
		// Confirming the dialog clears USER_IS_LOGIN in the USER_DATA preferences before the
		// phone-number screen opens.
		assertFalse(app().getSharedPreferences("USER_DATA", 0).getBoolean("USER_IS_LOGIN", false));
		started(a, PhoneNumberActivity.class);
		assertTrue(a.isFinishing());
	}

	@Test
	public void withoutCardAddCardOpensBindInPurchaseMode() throws Exception {
		// No card is seeded, so the add-card row shows and the selected-card row is hidden.
		PurchaseActivity a = openPurchase("1002");
		assertEquals(View.VISIBLE, a.findViewById(R.id.in_selectbank_rl).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.in_selectedbank_rl).getVisibility());
		type(a, R.id.in_amountet_et, "1000");
		click(a, R.id.in_selectbank_rl);

		Intent bind = started(a, BankCardBoundActivity.class);
		assertEquals("PurchaseActivity", bind.getStringExtra("SOURCE_ACTIVITY"));
		assertEquals("1002", bind.getStringExtra("product_id"));
		// The amount typed before the click is passed on, so the bind screen can come back to the
		// same purchase.
		assertEquals("1000", bind.getStringExtra("amount"));
	}

	/** Opens the picker from the selected-card row, as PurchaseActivity does. */
	Intent pickerIntent(PurchaseActivity a) {
		type(a, R.id.in_amountet_et, "1000");
		click(a, R.id.in_selectedbank_rl);
		return started(a, BankCardPickerActivity.class);
	}

	@Test
	public void cardPickerReturnsTheChosenCard() throws Exception {
		card(ICBC);
		// A second card, which the purchase screen later names as 招商银行.
		Card second = card("6225880000000000002");
		PurchaseActivity a = openPurchase("1002");
		Intent pick = pickerIntent(a);
		BankCardPickerActivity picker = start(BankCardPickerActivity.class, pick);
		ListView list = picker.findViewById(R.id.bank_card_list);
		// Three rows: the two cards and a last row that binds a new card, as the next test shows.
		assertEquals(3, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);

		assertTrue(picker.isFinishing());
		// Robolectric does not deliver results by itself, so result code 10 and bankIndex are
		// passed back with receiveResult.
		assertEquals(10, shadowOf(picker).getResultCode());
		Intent chosen = shadowOf(picker).getResultIntent();
		assertEquals(1, chosen.getIntExtra("bankIndex", -1));
		shadowOf(a).receiveResult(pick, 10, chosen);
		assertTrue(text(a, R.id.in_bankname_tv).startsWith("招商银行("));
		click(a, R.id.in_confirm_btn);
		idleUntilRequests("ChannelRouter", 1);
		// The order request carries the chosen card's number, not the first card's.
		assertEquals(second.number, Backend.requests("ChannelRouter").get(0).param("bank_card_number"));
	}

	@Test
	public void cardPickerLastRowBindsANewCard() throws Exception {
		card(ICBC);
		PurchaseActivity a = openPurchase("1002");
		BankCardPickerActivity picker = start(BankCardPickerActivity.class, pickerIntent(a));
		// With one card, index 1 is the last row.
		shadowOf((ListView) picker.findViewById(R.id.bank_card_list)).performItemClick(1);

		Intent bind = started(picker, BankCardBoundActivity.class);
		assertEquals("BankCardPicker", bind.getStringExtra("SOURCE_ACTIVITY"));
		assertEquals("1002", bind.getStringExtra("product_id"));
		assertEquals("1000", bind.getStringExtra("amount"));
		assertTrue(picker.isFinishing());
	}
}
