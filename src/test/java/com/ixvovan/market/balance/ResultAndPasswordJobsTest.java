/*
 * Checks the balance area's recharge result screen, the trade password reset by SMS, and the
 * screens a web page opens through JsBridge, all against the Backend in stub.server. Each test
 * sets up a user with a BalanceTestCase helper, builds a screen with Robolectric, types and clicks
 * by view id, and then waits on the main looper with idleUntilRequests or await before it checks
 * toasts, view text and the Backend's recorded requests and state. The deposit helper writes a
 * deposit straight into the user's account, so a screen reads a status the test has chosen.
 * openedByThePage first sets the login flag in USER_DATA, then sends the bridge a JSON call that
 * names the target class.
 */
package com.ixvovan.market.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BalanceCodeActivity;
import com.ixvovan.market.activitys.DealPasswordActivity;
import com.ixvovan.market.activitys.RechargeSuccess;
import com.ixvovan.market.activitys.SetPassWordDealActivity;
import com.ixvovan.market.activitys.SinaRechargeSuccessActivity;
import com.ixvovan.market.activitys.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

import stub.server.Account;
import stub.server.Backend;
import stub.server.Card;
import stub.server.User;
import unnamed.JsBridge;

/** The recharge result, the trade password reset, and the screens only the web bridge opens. */
public class ResultAndPasswordJobsTest extends BalanceTestCase {

	/** A recharge of the user's safe card in the given state. */
	private static Account.Deposit deposit(User u, String status) {
		Account.Deposit d = new Account.Deposit();
		// Codes come from the shared Backend counter, so two deposits in one test never share a
		// code. The token is built from the code: a code D7 gives the token KD7.
		d.code = "D" + Backend.state.nextId();
		d.token = "K" + d.code;
		d.amount = new BigDecimal(1000);
		// Precondition: the Backend already holds a card, or next() throws NoSuchElementException.
		// The first card in the map's iteration order is the one used.
		d.card = Backend.state.cards.values().iterator().next();
		d.status = status;
		// Stored under its code, which is the value the result screen receives as its deposit_code
		// extra.
		u.account.deposits.put(d.code, d);
		return d;
	}

	/** The result screen as the recharge screen's reply opens it. */
	private static SinaRechargeSuccessActivity resultScreen(Account.Deposit d) {
		// The money extra is the plain string "1000", yet the screen shows ¥1,000.00, so the
		// currency formatting is done by the screen.
		Intent intent = new Intent(app(), SinaRechargeSuccessActivity.class)
				.putExtra("gosuccess", "RechargeMoneyActivity").putExtra("deposit_code", d.code)
				.putExtra("bankName", "招商银行 (**** **** **** 1234)").putExtra("money", "1000");
		// setup() takes the activity through create, start and resume. The first SinaCheckOrder
		// query is awaited by the caller, not here.
		return Robolectric.buildActivity(SinaRechargeSuccessActivity.class, intent).setup().get();
	}

	@Test
	public void rechargeResultStillProcessingThenSucceededOrFailed() {
		User u = opened("13800000041", 0);
		Account.Deposit d = deposit(u, Account.Deposit.PROCESSING);
		SinaRechargeSuccessActivity result = resultScreen(d);
		// The screen queries the order when it opens; waiting for that first request keeps the
		// status checks from racing the reply.
		idleUntilRequests("SinaCheckOrder", 1);
		View root = result.getWindow().getDecorView();
		// The reply is handled on the looper after the request is recorded, so the status text is
		// polled until it changes.
		await(() -> "充值处理中".equals(text(root, R.id.deposit_status_text)));
		assertEquals("结果", text(root, R.id.title));
		assertEquals("¥1,000.00", text(root, R.id.money_text));
		assertEquals("充值处理中", text(root, R.id.deposit_status_text));
		assertToast("处理中，主人莫急");
		assertEquals(View.VISIBLE, root.findViewById(R.id.deposit_text).getVisibility());

		// the bank finishes; querying again shows the success
		d.status = Account.Deposit.SUCCESS;
		// The re-query button sends a second SinaCheckOrder, this time seeing SUCCESS; the next
		// lines check that its check_type is deposit_order.
		click(root, R.id.purchase_order_button);
		idleUntilRequests("SinaCheckOrder", 2);
		assertEquals("deposit_order", Backend.requests("SinaCheckOrder").get(1).param("check_type"));
		await(() -> "充值成功".equals(text(root, R.id.deposit_status_text)));
		// On success the screen hides both the re-query button and the deposit_text hint.
		assertEquals(View.GONE, root.findViewById(R.id.purchase_order_button).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.deposit_text).getVisibility());
		// layout_button starts WebViewActivity on page 28 for this user's code and finishes the
		// result screen.
		click(root, R.id.layout_button);
		Intent records = shadowOf(result).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), records.getComponent().getClassName());
		assertEquals(28, records.getIntExtra("page", 0));
		assertEquals(u.code, records.getStringExtra("user_code"));
		assertTrue(result.isFinishing());

		// A second deposit in FAILED state gets its own screen. Backend.requests counts for the
		// whole test, so this screen's query is number 3.
		SinaRechargeSuccessActivity failed = resultScreen(deposit(u, Account.Deposit.FAILED));
		idleUntilRequests("SinaCheckOrder", 3);
		await(() -> "充值失败，资金未扣除".equals(text(failed.getWindow().getDecorView(), R.id.deposit_status_text)));
	}

	@Test
	public void resetTheTradePasswordBySms() {
		User u = opened("13800000042", 0);
		// started as the balance screen's 修改交易密码 row starts it
		SetPassWordDealActivity screen = Robolectric.buildActivity(SetPassWordDealActivity.class).setup().get();
		View root = screen.getWindow().getDecorView();
		// The phone number is masked to its first three and last four digits.
		assertEquals("138****0042", text(root, R.id.phoneView));
		click(root, R.id.rePwdNext);
		idleUntilRequests("SinaSendPaymentPwdSMS", 1);
		assertEquals(u.code, Backend.requests("SinaSendPaymentPwdSMS").get(0).param("user_code"));
		// The send button is disabled only after the request has gone out, so the test polls for
		// it.
		await(() -> !root.findViewById(R.id.rePwdNext).isEnabled());

		// Each row holds the SMS code, the last six ID digits, the password, the repeat and the
		// expected toast. Each row fixes one more field, so the toast names the first check that
		// fails. For example, the second row's five-digit code fails the length check before the
		// ID field is looked at.
		String[][] checks = {
				{"", "", "", "", "请输入验证码"},
				{"12345", "", "", "", "您输入的验证码位数不够，请核对后再输"},
				{code(u.phone), "", "", "", "请输入身份证号"},
				{code(u.phone), "1234", "", "", "您输入的身份证号后六位"},
				{code(u.phone), "011234", "", "", "请输入交易密码"},
				{code(u.phone), "011234", "65432", "", "请输入6位以上交易密码"},
				{code(u.phone), "011234", "654321", "", "请再输入一次交易密码"},
				{code(u.phone), "011234", "654321", "654320", "两次输入的密码不一致"}};
		for (String[] c : checks) {
			fill(root, c);
			click(root, R.id.rePwdNext2);
			assertToast(c[4]);
		}
		// Every failing row was stopped on the device, so no update request has reached the server
		// yet.
		assertTrue(Backend.requests("SinaUpdatePaymentPwd").isEmpty());
		// Every field here is well formed, but the Backend refuses ID digits 999999 while it
		// accepts 011234. This rejection therefore comes back from a request.
		fill(root, new String[] {code(u.phone), "999999", "654321", "654321"});
		click(root, R.id.rePwdNext2);
		idleUntilRequests("SinaUpdatePaymentPwd", 1);
		assertToast("身份证号后六位不正确");
		fill(root, new String[] {code(u.phone), "011234", "654321", "654321"});
		click(root, R.id.rePwdNext2);
		idleUntilRequests("SinaUpdatePaymentPwd", 2);
		assertToast("交易密码修改成功");
		await(screen::isFinishing);
		// the balance payment (SinaPurchase) and withdrawal check this password
		assertEquals("654321", u.account.paymentPassword);
	}

	/**
	 * Fills the four fields in a checks row's column order. The fifth column, the toast, is
	 * ignored, so full rows and four-value arrays both work.
	 */
	private static void fill(View root, String[] values) {
		type(root, R.id.code_input, values[0]);
		type(root, R.id.codeEdit, values[1]);
		type(root, R.id.pwdEdit, values[2]);
		type(root, R.id.rePwdEdit, values[3]);
	}

	/** What a page's script asks of the web bridge: open the named screen with these string extras. */
	private static <T extends android.app.Activity> T openedByThePage(Class<T> type, String... extras) {
		// commit() writes the login flag before the next line runs, so it is set when
		// WebViewActivity is built.
		app().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).edit().putBoolean("USER_IS_LOGIN", true).commit();
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
				new Intent(app(), WebViewActivity.class).putExtra("page", 28)).setup().get();
		// Each extra becomes its own object keyed by its index: extras ("a", "b") give
		// [{"0":"a"},{"1":"b"}]. Values are inserted raw, so a quote inside one breaks the JSON.
		StringBuilder array = new StringBuilder();
		for (int i = 0; i < extras.length; i++) {
			array.append(i == 0 ? "" : ",").append("{\"").append(i).append("\":\"").append(extras[i]).append("\"}");
		}
		// The target is named by its simple class name only; the returned screen is the one that
		// the web screen started.
		new JsBridge(web).invokeMethod("{\"class_name\":\"" + type.getSimpleName() + "\",\"array\":[" + array + "]}");
		return next(web, type);
	}

	@Test
	public void dealPasswordScreenSetsTheFirstTradePassword() {
		User u = realNamed("13800000043");
		DealPasswordActivity screen = openedByThePage(DealPasswordActivity.class);
		View root = screen.getWindow().getDecorView();
		assertEquals("设置交易密码", text(root, R.id.page_title));
		click(root, R.id.submit);
		assertToast("请输入交易密码");
		// Five digits fail the length check and six digits pass, the same minimum the reset screen
		// enforces.
		type(root, R.id.deal_password, "12345");
		click(root, R.id.submit);
		assertToast("请输入大于6个以上字符密码");
		type(root, R.id.deal_password, "123456");
		click(root, R.id.submit);
		assertToast("请再次输入交易密码");
		type(root, R.id.affirm_deal_password, "123457");
		click(root, R.id.submit);
		assertToast("两次输入不一致，请核对后再输");
		type(root, R.id.affirm_deal_password, "123456");
		click(root, R.id.submit);
		// The store request is sent only once every local check passes.
		idleUntilRequests("Sina2StoreUserPaymentPwd", 1);
		assertToast("交易密码设置成功");
		await(screen::isFinishing);
		// A successful set marks IS_HAVE_FUND_PWD as OK in the USER_DATA preferences.
		assertEquals("OK", app().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).getString("IS_HAVE_FUND_PWD", ""));
		assertEquals(4, u.process());
	}

	@Test
	public void balanceCodeScreenConfirmsTheRechargeThePageNames() {
		User u = opened("13800000044", 0);
		Card safe = Backend.state.cards.values().iterator().next();
		Account.Deposit d = deposit(u, Account.Deposit.PENDING);
		// The code the Backend expects for the card's phone is fixed, so the test can type a wrong
		// code first and then the right one.
		Backend.state.smsCodes.put(safe.phone, "246810");
		// Names and values go in as one flat list, so depositCode sits at index 0, the code at 1,
		// ticket at 2, and so on.
		BalanceCodeActivity screen = openedByThePage(BalanceCodeActivity.class,
				"depositCode", d.code, "ticket", d.token, "amount", "1000", "phone_number", "138****0044");
		View root = screen.getWindow().getDecorView();
		idle();
		assertEquals("本次交易需要短信确认，验证码已发送至您的手机138****0044", text(root, R.id.sms_notify));
		// Straight after the screen opens, the refresh button is disabled and the notice shows the
		// masked phone passed in.
		assertTrue(!root.findViewById(R.id.refresh_sms_button).isEnabled());
		type(root, R.id.sms_code_input, "135790");
		click(root, R.id.bottom_button);
		// The wrong code costs one request and comes back as an error toast; the screen stays open
		// for a retry.
		idleUntilRequests("SinaHostDepositAdvance", 1);
		assertToast("验证码错误");
		type(root, R.id.sms_code_input, "246810");
		click(root, R.id.bottom_button);
		idleUntilRequests("SinaHostDepositAdvance", 2);
		await(screen::isFinishing);
		// After the advance succeeds, the confirm screen closes and opens the result screen, whose
		// own query then reports success.
		SinaRechargeSuccessActivity result = next(screen, SinaRechargeSuccessActivity.class);
		idleUntilRequests("SinaCheckOrder", 1);
		await(() -> "充值成功".equals(text(result.getWindow().getDecorView(), R.id.deposit_status_text)));
		// The user opened with a balance of 0, so the confirmed 1000 is now the whole balance.
		assertEquals(0, u.account.balance.compareTo(new BigDecimal(1000)));
	}

	@Test
	public void rechargeSuccessScreenOpensAndCloses() {
		opened("13800000045", 0);
		RechargeSuccess screen = openedByThePage(RechargeSuccess.class);
		View root = screen.getWindow().getDecorView();
		assertEquals("充值", text(root, R.id.headText));
		// The header's right button is hidden; complete finishes the screen without starting
		// another one.
		assertEquals(View.GONE, root.findViewById(R.id.rightBtn).getVisibility());
		click(root, R.id.complete);
		assertTrue(screen.isFinishing());
	}
}
