/*
 * Tests BankCardBoundActivity, opened from the card list's add button, through two bind routes and
 * its form checks. On the SMS route, ChannelRouter leads to VerificationCodeActivity, and
 * BankCardBindVerify binds only with the code the Backend issued for the reserved phone. On the
 * plugin route, BrinetecPluginLoadingActivity gets an order id inside its upPay.Req JSON; the card
 * is bound only later, when PurchaseSuccessActivity sends PECardVerify with that id. Shared
 * helpers come from BankCardJobsTest. Errors are read from the latest dialog's error_content and
 * dismissed with btn_ok.
 */
package com.ixvovan.market.card;

import static com.ixvovan.market.card.BankCardJobsTest.ID_CARD;
import static com.ixvovan.market.card.BankCardJobsTest.next;
import static com.ixvovan.market.card.BankCardJobsTest.start;
import static com.ixvovan.market.card.BankCardJobsTest.text;
import static com.ixvovan.market.card.BankCardJobsTest.toast;
import static com.ixvovan.market.card.BankCardJobsTest.verifiedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.ixvovan.market.AppTestCase;
import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.ixvovan.market.activitys.BankCardManageActivity;
import com.ixvovan.market.activitys.BindSuccessActivity;
import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.PurchaseSuccessActivity;
import com.ixvovan.market.activitys.VerificationCodeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Backend;
import stub.server.Card;
import stub.server.CardEndpoints;
import stub.server.User;
import unnamed.AppConfig;

/** Binding a card, by SMS code (L2) or through the payment plugin (PE), and the form's checks. */
public class BankCardBindJobsTest extends AppTestCase {

	/** The bind screen as the card list's add button opens it. */
	private BankCardBoundActivity bindScreen() {
		BankCardManageActivity m = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
		// The list reply is awaited before the add button is clicked, so the bind screen opens on
		// a loaded list. The held-card refusal later on depends on this.
		idleUntilRequests("BankCardList", 1);
		m.findViewById(R.id.submitButton).performClick();
		// next returns the Intent that the list screen started, and start builds the bind screen
		// from it.
		return start(BankCardBoundActivity.class, next(m, BankCardBoundActivity.class));
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Types the card number and leaves the field: the bank lookup. */
	private static String lookUp(BankCardBoundActivity b, String number) {
		// Counting first makes the wait target this lookup. Moving focus to the phone field is
		// what sends L2BankQuery.
		int sent = Backend.requests("L2BankQuery").size();
		b.findViewById(R.id.bind_bank_card_number).requestFocus();
		type(b, R.id.bind_bank_card_number, number);
		b.findViewById(R.id.bank_reserved_phone).requestFocus();
		idleUntilRequests("L2BankQuery", sent + 1);
		// The picker shows the bank's name, or a refusal message when the bank is not supported.
		return text(b, R.id.bank_card_picker);
	}

	private static String submit(BankCardBoundActivity b) {
		b.findViewById(R.id.submitButton).performClick();
		return errorShown();
	}

	/**
	 * Fails if the latest dialog is not showing. Dismissing it by btn_ok means a later check reads
	 * a new dialog, not this one.
	 */
	private static String errorShown() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		String message = ((TextView) d.findViewById(R.id.error_content)).getText().toString();
		d.findViewById(R.id.btn_ok).performClick();
		return message;
	}

	@Test
	public void bindBySmsCodeThenTheSuccessScreen() {
		User u = loginAs("13800000001");
		BankCardBoundActivity b = bindScreen();
		type(b, R.id.bind_name, "李四");
		type(b, R.id.bind_id_card_number, ID_CARD);
		type(b, R.id.bank_reserved_phone, "13900000009");
		assertEquals("招商银行", lookUp(b, "6225880000001234"));
		// a user the device holds no identity for is asked to submit again
		assertEquals(b.getString(R.string.hint_saveuser), submit(b));
		assertTrue(Backend.requests("ChannelRouter").isEmpty());
		b.findViewById(R.id.submitButton).performClick();
		idleUntilRequests("ChannelRouter", 1);
		assertEquals("1", Backend.requests("ChannelRouter").get(0).param("action_id"));
		Intent intent = next(b, VerificationCodeActivity.class);
		assertTrue(b.isFinishing());
		assertEquals(2, intent.getIntExtra("bank_id", -1));

		VerificationCodeActivity v = start(VerificationCodeActivity.class, intent);
		// Five digits are refused on the device. 654321 passes the format check, but the Backend
		// refuses it, and no card is bound.
		type(v, R.id.verification_code_txt, "12345");
		v.findViewById(R.id.submit_button).performClick();
		assertEquals("您输入的格式有误，请重试", toast());
		type(v, R.id.verification_code_txt, "654321");
		v.findViewById(R.id.submit_button).performClick();
		idleUntilRequests("BankCardBindVerify", 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("验证码错误，请重新输入", ((TextView) dialog.findViewById(R.id.dialog_txt1)).getText().toString());
		dialog.findViewById(R.id.dialog_dismiss).performClick();
		assertTrue(Backend.state.cards.isEmpty());

		// The right code is the one the Backend recorded for the reserved phone.
		type(v, R.id.verification_code_txt, Backend.state.smsCodes.get("13900000009"));
		v.findViewById(R.id.submit_button).performClick();
		idleUntilRequests("BankCardBindVerify", 2);
		assertEquals("您已经成功绑定银行卡。", toast());
		assertTrue(v.isFinishing());
		Card card = Backend.state.cards.values().iterator().next();
		assertEquals(u.id, card.userId);
		assertEquals("6225880000001234", card.number);
		assertEquals("13900000009", card.phone);
		// Binding also saves the entered name and ID number on the user.
		assertEquals(ID_CARD, u.idCard);
		assertEquals("李四", u.authenticName);

		BindSuccessActivity s = start(BindSuccessActivity.class, next(v, BindSuccessActivity.class));
		assertEquals("恭喜您，绑卡成功！", text(s, R.id.bind_success_hintA));
		s.findViewById(R.id.btn_bind_success_product).performClick();
		// The product button opens the product 1001 screen.
		assertEquals("1001", next(s, ProductDetailActivity.class).getStringExtra("productId"));
	}

	@Test
	public void bindFormChecksAndRefusals() {
		loginAs("13800000001");
		BankCardBoundActivity b = bindScreen();
		assertEquals("请填写银行卡号以及预留的手机号", submit(b));
		// An unsupported bank shows its refusal in the picker; a number that cannot be identified
		// shows an error dialog instead.
		assertEquals("不支持该银行", lookUp(b, "6228560000001111"));
		lookUp(b, "6000000000000000");
		assertEquals("无法识别该银行卡号，请核对后重新输入", errorShown());
		b.findViewById(R.id.bind_bank_card_number).requestFocus();
		type(b, R.id.bind_bank_card_number, "6225880000001234");
		// The number is shown in groups of four, so 16 digits become four groups.
		assertEquals("6225 8800 0000 1234", text(b, R.id.bind_bank_name));
		// A phone number starting with 2 gets the same message as an empty form.
		type(b, R.id.bank_reserved_phone, "23900000009");
		assertEquals("请填写银行卡号以及预留的手机号", submit(b));
		type(b, R.id.bank_reserved_phone, "13900000009");
		assertEquals("用户真实姓名以及身份证号码", submit(b));
		type(b, R.id.bind_name, "李四");
		// Going by the ID-number layout, which holds the birth date in digits 7 to 14, this ID is
		// born in 2015 and is refused as too young; the next, born in 1940, is refused as too old.
		type(b, R.id.bind_id_card_number, "110101201503071234");
		assertEquals("亲，您未到法定年龄，不可以在平台投资或者核对身份证输入是否有误", submit(b));
		type(b, R.id.bind_id_card_number, "110101194003071234");
		assertEquals("亲，如您有投资需求，请委托家人代为理财或者核对身份证输入是否有误", submit(b));
		// Every refusal so far was decided on the device, so no bind request has been sent.
		assertTrue(Backend.requests("ChannelRouter").isEmpty());

		// a card the user holds already: the screen knows it from the list; the server refuses it too
		User u = verifiedUser();
		// The user now holds this card. The new bind screen's list includes it, so the same number
		// and phone are refused without a request.
		Card held = CardEndpoints.addCard(Backend.state, u, "6225880000001234", "13900000009");
		b = bindScreen();
		type(b, R.id.bind_bank_card_number, held.number);
		type(b, R.id.bank_reserved_phone, held.phone);
		assertEquals("您已添加过该卡,请重新输入", submit(b));
		type(b, R.id.bind_bank_card_number, held.number);
		type(b, R.id.bank_reserved_phone, "13900000008");
		// The same number with another phone gets past the device check, and the Backend refuses
		// it, leaving a single card.
		b.findViewById(R.id.submitButton).performClick();
		idleUntilRequests("ChannelRouter", 1);
		assertEquals("该银行卡已绑定，请勿重复添加", errorShown());
		assertEquals(1, Backend.state.cards.size());
	}

	private static View withText(View v, String text) {
		// Searches depth first and returns the first view whose text or hint equals text. A null
		// hint turns into the string "null" through String.valueOf.
		if (v instanceof TextView && (text.equals(((TextView) v).getText().toString())
				|| text.equals(String.valueOf(((TextView) v).getHint())))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void tap(Activity a, String text) {
		View v = withText(a.getWindow().getDecorView(), text);
		assertNotNull(text, v);
		v.performClick();
		// The idle lets the click's handlers and any dialog they open run before the caller
		// checks.
		idle();
	}

	@Test
	public void bindThroughThePaymentPlugin() throws Exception {
		User u = verifiedUser();
		BankCardBoundActivity b = bindScreen();
		// A verified user's name comes filled in and masked.
		assertEquals("*三", text(b, R.id.bind_name));
		type(b, R.id.bank_reserved_phone, "13900000009");
		assertEquals("中国银行", lookUp(b, "6216610000009999"));
		b.findViewById(R.id.submitButton).performClick();
		idleUntilRequests("ChannelRouter", 1);
		Intent plugin = next(b, BrinetecPluginLoadingActivity.class);
		assertEquals(AppConfig.broadcastAction, plugin.getStringExtra("Broadcast"));
		// The order id is kept to match against the later PECardVerify request.
		String orderId = new JSONObject(plugin.getStringExtra("upPay.Req")).getString("MerchOrderId");

		// cancelled in the plugin
		tap(start(BrinetecPluginLoadingActivity.class, plugin), "取消");
		assertEquals("已取消绑定", errorShown());

		// the card page's expiry date through the plugin's date picker, then paid
		BrinetecPluginLoadingActivity p = start(BrinetecPluginLoadingActivity.class, plugin);
		tap(p, "有效期（月 / 年）");
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at zero, so 2 is March, shown as 3月 / 2030年.
		picker.updateDate(2030, 2, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNotNull(withText(p.getWindow().getDecorView(), "3月 / 2030年"));
		tap(p, "确认支付");
		// The success screen is started from the bind screen, not the plugin, and still no card
		// exists at this point.
		Intent result = next(b, PurchaseSuccessActivity.class);
		assertEquals("GoSuccess", result.getStringExtra("gosuccess"));
		assertTrue(Backend.state.cards.isEmpty());

		PurchaseSuccessActivity s = start(PurchaseSuccessActivity.class, result);
		idleUntilRequests("PECardVerify", 1);
		// PECardVerify carries the plugin's order id and bank_id 3; once it succeeds, the card has
		// that bank id and the pending entry is removed.
		assertEquals(orderId, Backend.requests("PECardVerify").get(0).param("MerchOrderId"));
		assertEquals("3", Backend.requests("PECardVerify").get(0).param("bank_id"));
		assertEquals("您已经成功绑定银行卡。", toast());
		assertTrue(s.isFinishing());
		next(s, BindSuccessActivity.class);
		Card card = Backend.state.cards.values().iterator().next();
		assertEquals(3, card.bankId);
		assertEquals(u.id, card.userId);
		assertNull(Backend.state.pendingCards.get(orderId));
	}
}
