/*
 * Robolectric tests of the SMS screen of a card payment and of PurchaseSuccessActivity. openVerify
 * goes through the real purchase path and opens the SMS screen with the intent PurchaseActivity
 * built. The result tests skip that path: order() puts an order straight into the backend, and
 * result() builds the intent. The gosuccess extra picks the route: GoL2Success after a balance or
 * SMS payment, purchaseActivty after a plugin purchase, GoSuccess after a plugin card bind.
 */
package com.ixvovan.market.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BindSuccessActivity;
import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.activitys.PurchaseSuccessActivity;
import com.ixvovan.market.activitys.VerificationCodeActivity;
import com.ixvovan.market.activitys.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stub.server.Backend;
import stub.server.Card;
import stub.server.Order;
import stub.server.PurchaseEndpoints;

/** The SMS code of a card payment, and the result screen, each way in. */
public class VerifyAndResultTest extends PurchaseTestCase {

	/** Places an order of 1000 with a 中国工商银行 card and opens the SMS screen PurchaseActivity starts. */
	VerificationCodeActivity openVerify() throws Exception {
		card(ICBC);
		PurchaseActivity a = openPurchase("1002");
		type(a, R.id.in_amountet_et, "1000");
		click(a, R.id.in_confirm_btn);
		idleUntilRequests("ChannelRouter", 1);
		// The screen is started from the very intent PurchaseActivity built, so its token and
		// purchase_id match the backend's order.
		return start(VerificationCodeActivity.class, started(a, VerificationCodeActivity.class));
	}

	@Test
	public void smsCodePaysTheOrder() throws Exception {
		VerificationCodeActivity v = openVerify();
		assertTrue(text(v, R.id.pay_sms_remind).contains("手机将收到"));
		// A six-character code passes the format check and reaches the backend, which refuses it.
		type(v, R.id.verification_code_txt, "000000");
		click(v, R.id.submit_button);
		idleUntilRequests("Purchase", 1);
		Dialog refused = ShadowDialog.getLatestDialog();
		assertEquals("验证码错误，请重新输入", ((TextView) refused.findViewById(R.id.dialog_txt1)).getText().toString());
		refused.findViewById(R.id.dialog_dismiss).performClick();
		// A refused code leaves the order pending, so the user can try again on the same screen.
		assertEquals(Order.PENDING, onlyOrder().state);

		type(v, R.id.verification_code_txt, Backend.state.smsCodes.get(user.phone));
		click(v, R.id.submit_button);
		// Request counts are cumulative, so the second submit makes 2.
		idleUntilRequests("Purchase", 2);
		assertEquals("GoL2Success", started(v, PurchaseSuccessActivity.class).getStringExtra("gosuccess"));
		Order o = onlyOrder();
		assertEquals(Order.PAID, o.state);
		assertEquals(Backend.state.cards.values().iterator().next().id, o.cardId);
		assertEquals(1499000, remaining("1002"));
		assertTrue(v.isFinishing());
	}

	@Test
	public void smsCodeMustBeSixCharacters() throws Exception {
		VerificationCodeActivity v = openVerify();
		click(v, R.id.submit_button);
		assertEquals("您输入的格式有误，请重试", ShadowToast.getTextOfLatestToast());
		// Resetting makes the next check prove a new toast, not the first one still being the
		// latest.
		ShadowToast.reset();
		type(v, R.id.verification_code_txt, "12345");
		click(v, R.id.submit_button);
		assertEquals("您输入的格式有误，请重试", ShadowToast.getTextOfLatestToast());
		idle();
		// Neither short code produced a Purchase request.
		assertTrue(Backend.requests("Purchase").isEmpty());
	}

	@Test
	public void resendCountsDown() throws Exception {
		VerificationCodeActivity v = openVerify();
		Button resend = v.findViewById(R.id.get_code_txt);
		// The countdown starts when the screen opens. performClick calls the listener even on a
		// disabled view, so resend runs without waiting for it to end.
		idleUntil(() -> resend.getText().toString().endsWith("秒以后可以重发"));
		assertFalse(resend.isEnabled());
		resend.performClick();
		idleUntilRequests("PurchaseSMS", 1);

		assertEquals(onlyOrder().token, Backend.requests("PurchaseSMS").get(0).param("token"));
		assertEquals("验证码已经成功发送，请查收", ShadowToast.getTextOfLatestToast());
		assertFalse(resend.isEnabled());
		// After a resend the button is disabled again and the countdown restarts.
		assertTrue(resend.getText().toString().endsWith("秒以后可以重发"));
	}

	@Test
	public void leavingAsksAndCancelsTheOrder() throws Exception {
		VerificationCodeActivity v = openVerify();
		click(v, R.id.backBtn);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertEquals("还未完成支付，确定退出？", ((TextView) ask.findViewById(R.id.dialog_txt1)).getText().toString());
		ask.findViewById(R.id.dialog_confirm).performClick();
		idleUntilRequests("CancelOrder", 1);

		assertEquals(Order.CANCELLED, onlyOrder().state);
		assertTrue(v.isFinishing());
		// Cancelling a pending order leaves the product at 1500000.
		assertEquals(1500000, remaining("1002"));
	}

	/** A purchase of 1000 of product 1002 in this state, as the routes leave one. */
	Order order(String state) {
		// Only the orders map is filled, which is what onlyOrder and the result screen's requests
		// read.
		Order o = new Order();
		o.id = "P" + Backend.state.nextId();
		o.userId = user.id;
		o.productId = "1002";
		o.amount = BigDecimal.valueOf(1000);
		o.state = state;
		Backend.state.orders.put(o.id, o);
		return o;
	}

	static Intent result(String gosuccess) {
		return new Intent(app(), PurchaseSuccessActivity.class).putExtra("gosuccess", gosuccess);
	}

	@Test
	public void balanceOrSmsResultShowsFirstPurchaseRemark() throws Exception {
		order(Order.PAID);
		PurchaseSuccessActivity s = start(PurchaseSuccessActivity.class, result("GoL2Success"));
		assertEquals("购买成功", text(s, R.id.buy_status));
		// A purchase-finished broadcast is sent as soon as the screen opens.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.jucatcat.market.purchasefinish".equals(i.getAction())));
		idleUntilRequests("userPurchaseIsFirsterServlet", 1);
		assertEquals(View.VISIBLE, s.findViewById(R.id.buy_remark).getVisibility());
		assertEquals("恭喜您完成首次投资！", text(s, R.id.buy_remark));
		click(s, R.id.next_main);
		Intent records = started(s, WebViewActivity.class);
		assertEquals(11, records.getIntExtra("page", 0));
		assertEquals(user.id, records.getIntExtra("user_id", 0));

		// A second paid order makes the user no longer a first-time buyer, so the remark comes
		// back empty.
		order(Order.PAID);
		s = start(PurchaseSuccessActivity.class, result("GoL2Success"));
		idleUntilRequests("userPurchaseIsFirsterServlet", 2);
		assertEquals("", text(s, R.id.buy_remark));
	}

	@Test
	public void pluginResultPendingIsCheckedAndRetried() throws Exception {
		Order o = order(Order.PENDING);
		// respCode 0000 with Status 1001 means the plugin got no final payment, so the screen asks
		// PECheckOrder while the order is still pending.
		JSONObject rsp = new JSONObject().put("respCode", "0000").put("Status", "1001").put("MerchOrderId", o.id);
		Intent i = result("purchaseActivty").putExtra("result", rsp.toString())
				.putExtra("isBankCardPicker", 2).putExtra("productId", "1002").putExtra("bankId", 3);
		PurchaseSuccessActivity s = start(PurchaseSuccessActivity.class, i);
		idleUntilRequests("PECheckOrder", 1);
		assertEquals("银行尚未确认支付，请稍后查看购买记录", text(s, R.id.buy_status));
		assertEquals(View.VISIBLE, s.findViewById(R.id.open_confirm).getVisibility());

		// This marks the order paid on the backend, so the retried check finds it paid and 1000
		// comes off the product.
		PurchaseEndpoints.gatewayPaid(o.id);
		click(s, R.id.open_confirm);
		idleUntilRequests("PECheckOrder", 2);
		assertEquals("购买成功", text(s, R.id.buy_status));
		assertEquals(1499000, remaining("1002"));
	}

	@Test
	public void pluginCardBindResultBindsTheCard() throws Exception {
		// The card is put in pendingCards under the plugin order id PEB1, and PECardVerify moves
		// it into cards.
		Card card = new Card();
		card.id = String.valueOf(Backend.state.nextId());
		card.code = "CC" + card.id;
		card.userId = user.id;
		card.number = BOC;
		card.bankId = 3;
		card.phone = user.phone;
		Backend.state.pendingCards.put("PEB1", card);
		JSONObject rsp = new JSONObject().put("respCode", "0000").put("Status", "0000").put("MerchOrderId", "PEB1");
		Intent i = result("GoSuccess").putExtra("result", rsp.toString()).putExtra("isBankCardPicker", 1)
				.putExtra("bankCardNumber", BOC).putExtra("bankId", 3);
		PurchaseSuccessActivity s = start(PurchaseSuccessActivity.class, i);
		assertEquals(View.GONE, s.findViewById(R.id.next_main).getVisibility());
		idleUntilRequests("PECardVerify", 1);

		assertEquals("3", Backend.requests("PECardVerify").get(0).param("bank_id"));
		assertEquals("您已经成功绑定银行卡。", ShadowToast.getTextOfLatestToast());
		assertTrue(Backend.state.cards.containsKey(card.id));
		started(s, BindSuccessActivity.class);
		assertTrue(s.isFinishing());
	}
}
