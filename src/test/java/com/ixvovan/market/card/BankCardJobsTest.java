/*
 * Runs the bank-card screens end to end against the in-process stub backend. Cards are created
 * with CardEndpoints.addCard on Backend.state and screens are built with Robolectric. Each test
 * checks the views, the requests the backend received and the backend state that results. Helpers
 * chain screens as a user would: manage() opens the list and waits for its BankCardList request,
 * detail() taps a row and starts the detail screen from the intent the list fired, and next()
 * takes each launched intent in turn. Spinner selection gets device-like timing around every test,
 * so a selection is followed by frames() before it is read.
 */
package com.ixvovan.market.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvovan.market.AppTestCase;
import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.ixvovan.market.activitys.BankCardManageActivity;
import com.ixvovan.market.activitys.BankCardUnboundActivity;
import com.ixvovan.market.activitys.BankDetailActivity;
import com.ixvovan.market.activitys.OpeningBankActivity;
import com.ixvovan.market.activitys.UnbindBankActivity;
import com.ixvovan.market.activitys.WebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

import stub.server.Backend;
import stub.server.Card;
import stub.server.CardEndpoints;
import stub.server.Order;
import stub.server.User;

/** The card screens and BankCardUnboundActivity: the card list, the card's detail, its opening bank, unbinding. */
public class BankCardJobsTest extends AppTestCase {
	/**
	 * The unbind screen compares typed text with the last six characters of this value, 071234, so
	 * the tests type "071234" to pass and "071235" or "07123" to fail.
	 */
	static final String ID_CARD = "110101199003071234";

	/** A logged-in user whose real name and ID card the server and the device hold. */
	static User verifiedUser() {
		User u = loginAs("13800000001");
		u.authenticName = "张三";
		u.idCard = ID_CARD;
		// The screens read the user's name and ID card from these preferences. commit() writes
		// synchronously, so an activity built right after sees the values.
		app().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).edit()
				.putString("USER_AUTHENTIC_NAME", u.authenticName).putString("USER_ID_CARD", u.idCard).commit();
		return u;
	}

	/**
	 * Robolectric's spinner tells its listener of a selection at once and with no row view, unless
	 * robolectric.useRealSpinnerSelection is set: then, as on a device, after the next layout.
	 */
	@Before
	public void realSpinnerSelection() {
		// Set before each test builds any activity, so every spinner in the test uses the
		// device-like path.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void clearSpinnerSelection() {
		// Cleared afterwards so other test classes keep Robolectric's default spinner behaviour.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() drives the activity through create, start, resume and visible, so views and
		// listeners exist when the method returns.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent next(Activity a, Class<?> expected) {
		// getNextStartedActivity removes the intent it returns, so successive calls see successive
		// launches. It returns null when nothing was launched, which fails the assertion below.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing started", next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private BankCardManageActivity manage() {
		BankCardManageActivity m = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
		// Waits for the list request to reach the backend so the adapter is filled before rows are
		// read or clicked.
		idleUntilRequests("BankCardList", 1);
		return m;
	}

	/** The card list, then a tap on row `row`: the detail screen with the extras the list gives. */
	private BankDetailActivity detail(int row) {
		BankCardManageActivity m = manage();
		ListView list = (ListView) m.findViewById(R.id.bank_list);
		// The click runs the list's item listener, which launches the detail screen. Starting the
		// activity from that same intent gives it the real extras the list builds.
		shadowOf(list).performItemClick(row);
		return start(BankDetailActivity.class, next(m, BankDetailActivity.class));
	}

	@Test
	public void cardListShowsTheUsersCardsAndOpensHelpAddAndDetail() throws Exception {
		User u = verifiedUser();
		BankCardManageActivity m = manage();
		assertEquals(View.VISIBLE, m.findViewById(R.id.empty_message).getVisibility());
		ListView list = (ListView) m.findViewById(R.id.bank_list);
		// The server holds no cards yet, so the adapter is empty and the empty message shows.
		assertEquals(0, list.getAdapter().getCount());

		// Cards are added on the server after the list has loaded, so they appear only after the
		// refresh click and the second BankCardList request below.
		Card first = CardEndpoints.addCard(Backend.state, u, "6225880000001234", "13800000001");
		Card second = CardEndpoints.addCard(Backend.state, u, "6227000000005678", "13800000002");
		m.findViewById(R.id.btn_help).performClick();       // relabelled 刷新
		idleUntilRequests("BankCardList", 2);
		assertEquals(View.GONE, m.findViewById(R.id.empty_message).getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		// Builds row 1 (the second card added). Its label keeps only the last four digits of
		// 6227000000005678, i.e. 5678.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("  中国建设银行 (**** **** **** 5678)", ((TextView) row.findViewById(R.id.bank_name)).getText().toString());

		m.findViewById(R.id.add_card).performClick();
		assertEquals(30, next(m, WebViewActivity.class).getIntExtra("page", 0));

		m.findViewById(R.id.submitButton).performClick();
		// The map extra is a JSON array of the cards in the list's order, so index 0 is the first
		// card added.
		JSONArray map = new JSONArray(next(m, BankCardBoundActivity.class).getStringExtra("map"));
		assertEquals(2, map.length());
		assertEquals(first.number, map.getJSONObject(0).getString("bank_card_number"));

		shadowOf(list).performItemClick(1);
		Intent detail = next(m, BankDetailActivity.class);
		assertEquals(second.id, detail.getStringExtra("bank_card_id"));
		assertEquals("7", detail.getStringExtra("bank_id"));
		assertEquals(second.noAgree, detail.getStringExtra("no_agree"));
		assertEquals("N", detail.getStringExtra("is_safe_card"));
		assertEquals(second.code, detail.getStringExtra("card_code"));
		// userId travels as an int extra; the other fields travel as strings.
		assertEquals(u.id, detail.getIntExtra("userId", 0));
	}

	@Test
	public void setAsDefaultShowsTheServersMessage() {
		User u = verifiedUser();
		Card first = CardEndpoints.addCard(Backend.state, u, "6225880000001234", "13800000001");
		Card second = CardEndpoints.addCard(Backend.state, u, "6227000000005678", "13800000001");
		// Opens the second card's detail. The server then moves isDefault onto this card and
		// clears it on the first.
		BankDetailActivity d = detail(1);
		d.findViewById(R.id.btn_changeDefault).performClick();
		idleUntilRequests("BankCardInfoChange", 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("设置成功，该卡已设为默认银行卡", ((TextView) dialog.findViewById(R.id.popup_text)).getText().toString());
		assertTrue(second.isDefault);
		assertFalse(first.isDefault);
		// The OK button dismisses the dialog the server message was shown in.
		dialog.findViewById(R.id.popup_ok_bank).performClick();
		assertFalse(dialog.isShowing());

		// A second press on the card that is now default gets a different server message, shown
		// again in the same dialog object.
		d.findViewById(R.id.btn_changeDefault).performClick();
		idleUntilRequests("BankCardInfoChange", 2);
		assertEquals("该卡已是默认银行卡", ((TextView) dialog.findViewById(R.id.popup_text)).getText().toString());
		assertTrue(dialog.isShowing());
	}

	/** Lets the screen lay out (a spinner reports its selected row's view only once laid out). */
	private static void frames() {
		// Advancing the main looper's clock by 50 ms lets queued layout passes and spinner
		// callbacks run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static void select(Spinner spinner, int position) {
		// With device-like selection, the listener fires only after the next layout, so frames()
		// must follow every setSelection.
		spinner.setSelection(position);
		frames();
	}

	@Test
	public void openingBankIsQueriedThenChanged() {
		User u = verifiedUser();
		Card card = CardEndpoints.addCard(Backend.state, u, "6225880000001234", "13800000001");
		// The opening-bank fields are set on the server card, so the query request returns them
		// and the detail screen passes the city on.
		card.provinceCode = "440000";
		card.cityCode = "440300";
		card.province = "广东省";
		card.city = "深圳市";
		card.branch = "深圳科技园支行";
		BankDetailActivity d = detail(0);
		d.findViewById(R.id.banks_query_infoChange).performClick();
		idleUntilRequests("BankCardInfoChange", 1);
		Intent intent = next(d, OpeningBankActivity.class);
		assertEquals("深圳市", intent.getStringExtra("city"));
		assertEquals("BankDetailActivity", intent.getStringExtra("other"));

		OpeningBankActivity o = start(OpeningBankActivity.class, intent);
		// Lets the opening-bank screen finish its own loading before its spinners are read.
		idle();
		Spinner provinces = (Spinner) o.findViewById(R.id.provinceSpinner);
		Spinner cities = (Spinner) o.findViewById(R.id.citySpinner);
		// The city spinner is filled in response to the province selection, so both need a layout
		// pass before getSelectedItem reflects the card's data.
		frames();
		assertEquals("广东省", ((unnamed.ProvinceInfo) provinces.getSelectedItem()).getProvince());
		assertEquals("深圳市", ((unnamed.ProvinceInfo) cities.getSelectedItem()).getProvince());
		assertEquals("深圳科技园支行", text(o, R.id.branchNameEdit));
		assertEquals("招商银行(尾号1234)", text(o, R.id.bankNumberText));

		EditText branch = (EditText) o.findViewById(R.id.branchNameEdit);
		// A blank branch is checked before the province, so this click gives the branch message
		// even though a province is selected.
		branch.setText(" ");
		o.findViewById(R.id.submitBtn).performClick();
		assertEquals("请填写完整开户行信息！", toast());
		// Position 0 is the placeholder row, which the screen treats as no province.
		select(provinces, 0);                                 // 请选择
		o.findViewById(R.id.submitBtn).performClick();
		assertEquals("请选择省市！", toast());
		// Both refused clicks stayed on the device: the only BankCardInfoChange request so far is
		// the earlier query.
		assertEquals(1, Backend.requests("BankCardInfoChange").size());

		select(provinces, 1);                                 // 北京市
		// City position 0 under province position 1 maps to city code 110100, checked on the
		// server card below.
		select(cities, 0);
		branch.setText("北京西单支行");
		o.findViewById(R.id.submitBtn).performClick();
		idleUntilRequests("BankCardInfoChange", 2);
		assertEquals("开户行信息修改成功", toast());
		assertTrue(o.isFinishing());
		assertEquals("110000", card.provinceCode);
		assertEquals("110100", card.cityCode);
		assertEquals("北京西单支行", card.branch);
	}

	private void clickUnbind(UnbindBankActivity a, String lastSix) {
		((EditText) a.findViewById(R.id.pay_password)).setText(lastSix);
		a.findViewById(R.id.unbind_button).performClick();
	}

	@Test
	public void unbindChecksInOrderThenRemovesTheCard() {
		User u = verifiedUser();
		Card held = CardEndpoints.addCard(Backend.state, u, "6225880000001234", "13800000001");
		Card free = CardEndpoints.addCard(Backend.state, u, "6227000000005678", "13800000001");
		// A paid order on the held card gives it a balance of 30000, so unbinding it must be
		// refused.
		Order o = new Order();
		o.id = "P1";
		o.userId = u.id;
		o.productId = "1002";
		o.cardId = held.id;
		o.amount = new BigDecimal("30000");
		o.state = Order.PAID;
		Backend.state.orders.put(o.id, o);

		BankDetailActivity d = detail(0);
		d.findViewById(R.id.banks_query_balance).performClick();
		idleUntilRequests("BankCardQueryBalance", 1);
		UnbindBankActivity a = start(UnbindBankActivity.class, next(d, UnbindBankActivity.class));
		// The balance from the query reaches the unbind screen, and a non-zero amount blocks
		// unbinding before the ID check.
		assertEquals("30000", text(a, R.id.money_to_unbind));
		clickUnbind(a, "071234");
		assertEquals("请先取出该卡所有资产再进行解绑！", toast());

		// The free card has no order, so its balance query returns 0. The detail screen finishes
		// once it has launched the unbind screen.
		d = detail(1);
		d.findViewById(R.id.banks_query_balance).performClick();
		idleUntilRequests("BankCardQueryBalance", 2);
		Intent intent = next(d, UnbindBankActivity.class);
		assertTrue(d.isFinishing());
		// With the stored ID card empty, the screen refuses with the ID-card message whatever is
		// typed. The value is restored before the next attempts.
		app().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).edit().putString("USER_ID_CARD", "").commit();
		clickUnbind(start(UnbindBankActivity.class, intent), "071234");
		assertEquals("身份证信息异常", toast());
		app().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).edit().putString("USER_ID_CARD", ID_CARD).commit();

		a = start(UnbindBankActivity.class, intent);
		assertEquals("0", text(a, R.id.money_to_unbind));
		// Checks run in order: length first (five characters refused), then a match against the
		// stored ID card. None of these refusals sends an unbind request.
		clickUnbind(a, "07123");
		assertEquals("请输入身份证后六位", toast());
		clickUnbind(a, "071235");
		assertEquals("输入的身份信息有误，请核对后再输", toast());
		assertTrue(Backend.requests("BankCardUnbindCompletely").isEmpty());
		clickUnbind(a, "071234");
		idleUntilRequests("BankCardUnbindCompletely", 1);
		assertEquals("解绑成功", toast());
		assertTrue(a.isFinishing());
		// Only the free card is removed; the held card with its paid order stays on the server.
		assertNull(Backend.state.cards.get(free.id));
		assertNotNull(Backend.state.cards.get(held.id));
	}

	@Test
	public void unboundScreenUnbindsTheCardItIsGiven() throws Exception {
		User u = verifiedUser();
		Card held = CardEndpoints.addCard(Backend.state, u, "6225880000001234", "13800000001");
		Card free = CardEndpoints.addCard(Backend.state, u, "6227000000005678", "13800000001");
		Order o = new Order();
		o.id = "P1";
		o.userId = u.id;
		o.cardId = held.id;
		o.amount = new BigDecimal("500");
		o.state = Order.PAID;
		Backend.state.orders.put(o.id, o);

		// the web bridge hands every extra on as a string
		Intent intent = new Intent(app(), BankCardUnboundActivity.class)
				.putExtra("map", CardEndpoints.toJson(held).toString());
		// The activity reads the card from the map extra and labels it with the bank name and the
		// last four digits of 6225880000001234.
		BankCardUnboundActivity a = start(BankCardUnboundActivity.class, intent);
		assertEquals("招商银行(尾号1234)", text(a, R.id.bank_card_number));
		a.findViewById(R.id.unbind_bank_btn).performClick();
		// The server refuses the held card because of its paid order. The screen shows the refusal
		// in an error dialog and does not finish.
		idleUntilRequests("BankCardUnbindCompletely", 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("解除绑定失败，请确保当前银行卡上的余额已经全部取出。",
				((TextView) dialog.findViewById(R.id.error_content)).getText().toString());
		assertFalse(a.isFinishing());

		// The same kind of extra, but the card's JSON is parsed and re-serialised through
		// JSONObject before it is passed.
		a = start(BankCardUnboundActivity.class, new Intent(app(), BankCardUnboundActivity.class)
				.putExtra("map", new JSONObject(CardEndpoints.toJson(free).toString()).toString()));
		a.findViewById(R.id.unbind_bank_btn).performClick();
		idleUntilRequests("BankCardUnbindCompletely", 2);
		assertEquals("您已经成功解除绑定了银行卡。", toast());
		assertTrue(a.isFinishing());
		assertNull(Backend.state.cards.get(free.id));
	}
}
