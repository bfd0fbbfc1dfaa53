/*
 * Exercises the screens of an open balance account against the stub backend: each test builds a
 * user with opened(), drives the screens under Robolectric, and checks both the views and what the
 * stub recorded (requests, balance, ledger entries, process stage). Screens are reached either as
 * the app reaches them, through MainActivity's assets tab, or by building the activity from an
 * intent like the one its caller sends. The figures passed to idleUntilRequests rise within a test
 * for the same servlet (1, then 2), so they read as running totals of that servlet's requests.
 */
package com.ixvovan.market.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccumulativeActivity;
import com.ixvovan.market.activitys.BalanceRegisterActivity;
import com.ixvovan.market.activitys.BalanceUnbindBankActivity;
import com.ixvovan.market.activitys.MainActivity;
import com.ixvovan.market.activitys.RechargeMoneyActivity;
import com.ixvovan.market.activitys.SetPassWordDealActivity;
import com.ixvovan.market.activitys.SinaRechargeSuccessActivity;
import com.ixvovan.market.activitys.UsableBalanceActivity;
import com.ixvovan.market.activitys.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stub.server.Account;
import stub.server.Backend;
import stub.server.User;
import unnamed.AppConfig;

/** Recharge, the balance overview and its rows, changing the safe card, the details. */
public class BalanceAccountJobsTest extends BalanceTestCase {

	@Before
	public void noGuide() {
		// Runs before each test, so the preference is already set when MainActivity is first
		// built.
		app().getSharedPreferences("GUIDENEW", Context.MODE_PRIVATE).edit().putBoolean("isGuidePage", true).commit();
	}

	/** The balance screen as the assets tab's account row opens it for an open account. */
	private ActivityController<UsableBalanceActivity> balanceScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_main_asset).performClick();
		// The account row is only clicked once the assets tab's UserAssetNew request has been
		// made.
		idleUntilRequests("UserAssetNew", 1);
		main.findViewById(R.id.normal_asset_bottom_account_ll).performClick();
		idleUntilRequests("GetUserProcess", 1);
		// started() waits because the intent only exists once the GetUserProcess reply has been
		// handled.
		Intent intent = started(main);
		assertEquals(UsableBalanceActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<UsableBalanceActivity> c = Robolectric.buildActivity(UsableBalanceActivity.class, intent).setup();
		// Creating the screen sends SinaUserDeposit; callers get the controller once that request
		// is out.
		idleUntilRequests("SinaUserDeposit", 1);
		return c;
	}

	@Test
	public void overviewShowsTheBalanceAndTheSafeCardAndOpensEachRow() {
		User u = opened("13800000021", 2500);
		UsableBalanceActivity screen = balanceScreen().get();
		View root = screen.getWindow().getDecorView();
		// Both the bank line and the money field are filled from a reply, so the test waits for
		// both before reading either.
		await(() -> "招商银行(尾号1234)".equals(text(root, R.id.bank_id_number_text)) && screen.money != null);
		// The balance of 2500 set by opened() shows with digit grouping and two decimals.
		assertEquals("2,500.00", text(root, R.id.balance_query_txt));
		assertEquals(View.VISIBLE, root.findViewById(R.id.balance_bank_layout).getVisibility());
		assertEquals("招商银行(尾号1234)", text(root, R.id.bank_id_number_text));

		click(root, R.id.balance_details);
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(AccumulativeActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("assetList", details.getStringExtra("target"));
		click(root, R.id.unbind_text);
		assertEquals(SetPassWordDealActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		click(root, R.id.query_refresh_assets);
		Intent unbind = shadowOf(screen).getNextStartedActivity();
		assertEquals(BalanceUnbindBankActivity.class.getName(), unbind.getComponent().getClassName());
		assertEquals(u.account.safeCardCode, unbind.getStringExtra("card_code"));
		assertEquals(u.code, unbind.getStringExtra("user_code"));
		// The extra carries the plain amount "2500", not the formatted text shown on screen.
		assertEquals("2500", unbind.getStringExtra("money"));
		click(root, R.id.balance_add_card_layout);
		Dialog howTo = ShadowDialog.getLatestDialog();
		assertTrue(howTo.isShowing());
		click(howTo.getWindow().getDecorView(), R.id.dialog_dismiss);
		assertFalse(howTo.isShowing());
		click(root, R.id.recharge_text);
		// The recharge row asks GetUserProcess again (the second request, after the one in
		// balanceScreen), and RechargeMoneyActivity is started only once that reply arrives.
		idleUntilRequests("GetUserProcess", 2);
		assertEquals(RechargeMoneyActivity.class.getName(), started(screen).getComponent().getClassName());
	}

	@Test
	public void rechargeToTheSafeCardWithTheSmsCode() {
		User u = opened("13800000022", 0);
		// started as the balance screen's 充值 starts it
		RechargeMoneyActivity screen = Robolectric.buildActivity(RechargeMoneyActivity.class).setup().get();
		idleUntilRequests("SinaUserDeposit", 1);
		View root = screen.getWindow().getDecorView();
		await(() -> "招商银行 (**** **** **** 1234)".equals(text(root, R.id.bankName)));
		click(root, R.id.xiane);
		Intent limits = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), limits.getComponent().getClassName());
		assertEquals(34, limits.getIntExtra("page", 0));

		// the code request's checks
		click(root, R.id.rePwdNext);
		// The amount checks run in this order: empty, below 100 (99), then above the card's single
		// limit (60000 against 50000), which shows a dialog instead of a toast.
		assertToast("请输入充值金额");
		type(root, R.id.amountEdit, "99");
		click(root, R.id.rePwdNext);
		assertToast("充值金额100元起");
		type(root, R.id.amountEdit, "60000");
		click(root, R.id.rePwdNext);
		Dialog limit = ShadowDialog.getLatestDialog();
		assertEquals("所选银行卡单笔限额50000,请修改购买金额", text(limit.getWindow().getDecorView(), R.id.alert_title));
		click(limit.getWindow().getDecorView(), R.id.alert_confirm);
		assertFalse(limit.isShowing());
		// None of the rejected amounts may reach the server.
		assertTrue(Backend.requests("SinaHostDeposit").isEmpty());

		type(root, R.id.amountEdit, "1000");
		click(root, R.id.rePwdNext);
		idleUntilRequests("SinaHostDeposit", 1);
		// The deposit request must name the safe card that opened() bound.
		assertEquals(u.account.safeCardCode, Backend.requests("SinaHostDeposit").get(0).param("card_code"));
		// Once the request for the code has gone out, its button stays disabled.
		await(() -> !root.findViewById(R.id.rePwdNext).isEnabled());

		// the submit's checks
		click(root, R.id.recharge_submit);
		assertToast("请填写验证码");
		type(root, R.id.amount_input, "12345");
		click(root, R.id.recharge_submit);
		assertToast("请检查验证码是否有误");
		// code() reads the SMS code the stub stored for the phone, so this is the one value the
		// submit accepts.
		type(root, R.id.amount_input, code("13800000022"));
		click(root, R.id.recharge_submit);
		idleUntilRequests("SinaHostDepositAdvance", 1);
		await(screen::isFinishing);
		Intent result = shadowOf(screen).getNextStartedActivity();
		assertEquals(SinaRechargeSuccessActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("1000", result.getStringExtra("money"));
		// compareTo is used because BigDecimal.equals would also compare the scale, which this
		// test does not fix.
		assertEquals(0, u.account.balance.compareTo(new BigDecimal(1000)));
		assertEquals("IN", u.account.entries.get(0).type);
	}

	@Test
	public void changeTheSafeCardWithTheTradePassword() {
		User u = opened("13800000023", 0);
		// The intent carries the balance extra as the account row would, so the test can start
		// here without the assets tab.
		Intent shown = new Intent(app(), UsableBalanceActivity.class).putExtra("user_fund_account_balance", "0.00");
		ActivityController<UsableBalanceActivity> balance = Robolectric.buildActivity(UsableBalanceActivity.class, shown).setup();
		idleUntilRequests("SinaUserDeposit", 1);
		View overview = balance.get().getWindow().getDecorView();
		click(overview, R.id.query_refresh_assets);
		BalanceUnbindBankActivity unbind = next(balance.get(), BalanceUnbindBankActivity.class);
		View root = unbind.getWindow().getDecorView();
		// A five-digit password is rejected on the device: the first SinaUnbindSafeCard request is
		// only awaited after the six-digit wrong one.
		type(root, R.id.payment_pwd_input, "12345");
		click(root, R.id.next_button);
		assertToast("请输入交易密码");
		type(root, R.id.payment_pwd_input, "654321");
		click(root, R.id.next_button);
		idleUntilRequests("SinaUnbindSafeCard", 1);
		// A well-formed but wrong password reaches the server and comes back as an error toast.
		assertToast("交易密码错误");
		type(root, R.id.payment_pwd_input, "123456");
		click(root, R.id.next_button);
		idleUntilRequests("SinaUnbindSafeCard", 2);
		assertToast("解绑成功");
		assertTrue(unbind.isFinishing());
		// After the card is removed, the stub reports stage 4 for the user.
		assertEquals(4, u.process());

		// back on the overview: no safe card; its row opens the card step of the wizard
		balance.pause().resume();
		idleUntilRequests("SinaUserDeposit", 2);
		await(() -> overview.findViewById(R.id.balance_bank_layout).getVisibility() == View.GONE);
		assertTrue(overview.findViewById(R.id.bank_name).isShown());   // outside the hidden card block
		click(overview, R.id.bank_name);
		// Tapping the bank row sends GetUserProcess, and its reply starts BalanceRegisterActivity,
		// which then loads BankCardList.
		idleUntilRequests("GetUserProcess", 1);
		next(balance.get(), BalanceRegisterActivity.class);
		idleUntilRequests("BankCardList", 1);
		assertEquals("开通余额账户", AppConfig.getBalanceTitle());
	}

	@Test
	public void detailsListTheLedgerOrShowTheEmptyState() {
		User u = opened("13800000024", 0);
		// The same target extra that the overview's details row sends.
		Intent intent = new Intent(app(), AccumulativeActivity.class).putExtra("target", "assetList");
		ActivityController<AccumulativeActivity> c = Robolectric.buildActivity(AccumulativeActivity.class, intent).setup();
		idleUntilRequests("SinaAccountAssets", 1);
		View root = c.get().getWindow().getDecorView();
		assertEquals("账户交易明细", text(root, R.id.title_text));
		await(() -> root.findViewById(R.id.no_investment_record_item).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, root.findViewById(R.id.list_view).getVisibility());

		// a recharge and a withdrawal later, the list shows both, newest first
		addEntry(u, "IN", "充值", 1000);
		addEntry(u, "OUT", "提现", 300);
		// Pausing and resuming sends SinaAccountAssets a second time.
		c.pause().resume();
		idleUntilRequests("SinaAccountAssets", 2);
		ListView list = (ListView) root.findViewById(R.id.list_view);
		await(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, root.findViewById(R.id.no_investment_record_item).getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		// The entry added last, the withdrawal, comes first; withdrawals are signed "-" and
		// recharges "+", both with two decimals.
		assertEquals("提现", text(first, R.id.rli_title));
		assertEquals("-300.00", text(first, R.id.rli_amount));
		assertEquals("+1000.00", text(list.getAdapter().getView(1, null, list), R.id.rli_amount));
	}

	private static void addEntry(User u, String type, String description, int amount) {
		// Both entries the tests add carry the same time, so their times alone do not set the
		// list's order.
		Account.Entry e = new Account.Entry();
		e.type = type;
		e.description = description;
		e.amount = BigDecimal.valueOf(amount);
		e.time = "2026-12-01 10:00:00";
		u.account.entries.add(e);
	}
}
