/*
 * Walks a withdrawal from UsableBalanceActivity through WithdrawDepositActivity to
 * EnchashmentSuccess against the Backend. One route first goes through OpeningBankActivity because
 * the card's branch is unknown; the other goes straight through because the branch is set.
 * balanceScreen waits for the first SinaUserDeposit reply so the screen's money field is filled.
 * withdrawScreen counts earlier requests, so it waits for the one its own click sends. The payment
 * and confirm dialogs are reached through static getters on the screens and are driven by view id.
 */
package com.ixvovan.market.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.EnchashmentSuccess;
import com.ixvovan.market.activitys.OpeningBankActivity;
import com.ixvovan.market.activitys.SetPassWordDealActivity;
import com.ixvovan.market.activitys.UsableBalanceActivity;
import com.ixvovan.market.activitys.WithdrawDepositActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import stub.server.Backend;
import stub.server.Card;
import stub.server.User;

/** Withdraw from the balance to the safe card. */
public class WithdrawJobsTest extends BalanceTestCase {

	/** The balance screen as the assets tab opens it for an open account. */
	private static ActivityController<UsableBalanceActivity> balanceScreen(String shown) {
		// The extra carries the balance text as the caller shows it, already formatted, such as
		// 2,500.00.
		Intent intent = new Intent(app(), UsableBalanceActivity.class).putExtra("user_fund_account_balance", shown);
		ActivityController<UsableBalanceActivity> c = Robolectric.buildActivity(UsableBalanceActivity.class, intent).setup();
		// The screen asks for SinaUserDeposit on start, and money stays null until that reply is
		// handled, hence the await.
		idleUntilRequests("SinaUserDeposit", 1);
		await(() -> c.get().money != null);
		return c;
	}

	/** Picks a spinner's row as a tap on it does (the real selection, which reports the row's view). */
	private static void choose(Spinner spinner, int position) {
		// The property is set only around this one selection, and the finally block clears it even
		// if setSelection throws, so other spinners keep the default behaviour.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		try {
			spinner.setSelection(position);
			idle();
		} finally {
			System.clearProperty("robolectric.useRealSpinnerSelection");
		}
	}

	/** 提现 on the balance screen: the withdraw screen it opens. */
	private static WithdrawDepositActivity withdrawScreen(UsableBalanceActivity balance) {
		// Counting first makes the wait target the request this click sends: with 2 already
		// recorded, it waits for the 3rd.
		int asked = Backend.requests("SinaUserDeposit").size();
		click(balance.getWindow().getDecorView(), R.id.set_password);
		idleUntilRequests("SinaUserDeposit", asked + 1);
		return next(balance, WithdrawDepositActivity.class);
	}

	@Test
	public void withdrawAfterGivingTheOpeningBranch() {
		// The second argument is the opening balance: 2500 here, and after withdrawing 500 the
		// test expects 2000.
		User u = opened("13800000031", 2500);
		WithdrawDepositActivity withdraw = withdrawScreen(balanceScreen("2,500.00").get());
		View root = withdraw.getWindow().getDecorView();
		assertEquals("2,500.00", text(root, R.id.text_balance));
		assertEquals("招商银行", text(root, R.id.text_bank_name));
		assertEquals("尾号1234", text(root, R.id.text_bank_number));

		// Three local refusals in order: an empty amount, 2500.01 (0.01 over the balance), and
		// zero. None of them sends a request.
		click(root, R.id.button_submit);
		assertToast("请输入的提现金额");
		type(root, R.id.account_number, "2500.01");
		click(root, R.id.button_submit);
		assertToast("您输入的金额超过可提金额，请重新输入");
		type(root, R.id.account_number, "0");
		click(root, R.id.button_submit);
		assertToast("您输入的金额有误");
		type(root, R.id.account_number, "500");
		click(root, R.id.button_submit);

		// the safe card's opening branch is not known yet: the branch step comes first
		OpeningBankActivity branch = next(withdraw, OpeningBankActivity.class);
		View page = branch.getWindow().getDecorView();
		assertEquals("招商银行(尾号1234)", text(page, R.id.bankNumberText));
		click(page, R.id.submitBtn);
		assertToast("请选择省市！");
		choose((Spinner) page.findViewById(R.id.provinceSpinner), 1);
		click(page, R.id.submitBtn);
		assertToast("请填写完整开户行信息！");
		type(page, R.id.branchNameEdit, "深圳分行营业部");
		click(page, R.id.submitBtn);
		// Once a province and branch are given, the payment dialog opens on the branch screen,
		// showing the amount without decimals.
		Dialog payment = OpeningBankActivity.getPaymentDialog(branch);
		assertTrue(payment.isShowing());
		assertEquals("￥500", text(payment.getWindow().getDecorView(), R.id.withdraw_text));
		// Typing the password is what sends the request; there is no button. The Backend refuses
		// 654321 and accepts 123456.
		type(payment.getWindow().getDecorView(), R.id.PasswordEditText, "654321");
		idleUntilRequests("SinaDepositWithdraw", 1);
		assertToast("交易密码错误");
		type(payment.getWindow().getDecorView(), R.id.PasswordEditText, "123456");
		idleUntilRequests("SinaDepositWithdraw", 2);
		Dialog confirm = OpeningBankActivity.getWithdrawDialog(branch);
		await(confirm::isShowing);
		// The confirmation text shows the amount with two decimals and the card's last four
		// digits.
		assertTrue(text(confirm.getWindow().getDecorView(), R.id.contentTextView).startsWith("提现500.00元到招商银行尾号1234"));
		click(confirm.getWindow().getDecorView(), R.id.okBtn);
		// The third SinaDepositWithdraw request, sent by okBtn, carries withdraw_step do_withdraw.
		idleUntilRequests("SinaDepositWithdraw", 3);
		assertEquals("do_withdraw", Backend.requests("SinaDepositWithdraw").get(2).param("withdraw_step"));
		await(branch::isFinishing);

		EnchashmentSuccess done = next(branch, EnchashmentSuccess.class);
		View result = done.getWindow().getDecorView();
		assertEquals("提现成功", text(result, R.id.text_enchashmentsuccess_message));
		assertEquals("¥500.00", text(result, R.id.text_enchashmentsuccess_money));
		// After one more idle, the withdraw screen behind the branch screen has finished too.
		idle();
		assertTrue(withdraw.isFinishing());
		// The balance drops from 2500 to 2000, and the branch and province entered on the branch
		// screen are saved to the card.
		assertEquals(0, u.account.balance.compareTo(new BigDecimal(2000)));
		Card card = Backend.state.cards.values().iterator().next();
		assertEquals("深圳分行营业部", card.branch);
		assertEquals("110000", card.provinceCode);
	}

	@Test
	public void emptyBalanceThenWithdrawStraightToTheKnownBranch() {
		User u = opened("13800000032", 0);
		// With a branch already on the card, submitting goes straight to the payment dialog with
		// no branch step.
		Backend.state.cards.values().iterator().next().branch = "深圳分行营业部";
		ActivityController<UsableBalanceActivity> c = balanceScreen("0.00");
		click(c.get().getWindow().getDecorView(), R.id.set_password);
		// With a zero balance, the withdraw button only shows a toast and opens nothing.
		assertToast("余额账户空空的");

		// money arrives; the screen shows it on its next resume
		u.account.balance = new BigDecimal(800);
		// Pausing and resuming makes the screen query again; money then holds the raw balance text
		// "800", not the formatted one.
		c.pause().resume();
		idleUntilRequests("SinaUserDeposit", 2);
		await(() -> "800".equals(c.get().money));
		WithdrawDepositActivity withdraw = withdrawScreen(c.get());
		View root = withdraw.getWindow().getDecorView();
		click(root, R.id.textview);
		// The textview link opens the web screen on page 26.
		assertEquals(26, shadowOf(withdraw).getNextStartedActivity().getIntExtra("page", 0));
		type(root, R.id.account_number, "800");
		click(root, R.id.button_submit);
		Dialog payment = WithdrawDepositActivity.getPaymentDialog(withdraw);
		assertTrue(payment.isShowing());
		assertEquals("￥800", text(payment.getWindow().getDecorView(), R.id.text_amount));
		// The dialog's tip starts the password reset screen, while the dialog itself stays usable.
		click(payment.getWindow().getDecorView(), R.id.textview_tip);
		assertEquals(SetPassWordDealActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
		type(payment.getWindow().getDecorView(), R.id.payment_password_input, "123456");
		idleUntilRequests("SinaDepositWithdraw", 1);
		Dialog confirm = WithdrawDepositActivity.getConfirmDialog(withdraw);
		await(confirm::isShowing);
		click(confirm.getWindow().getDecorView(), R.id.button_confirm);
		idleUntilRequests("SinaDepositWithdraw", 2);
		await(withdraw::isFinishing);
		EnchashmentSuccess done = next(withdraw, EnchashmentSuccess.class);
		assertEquals("¥800.00", text(done.getWindow().getDecorView(), R.id.text_enchashmentsuccess_money));
		// Withdrawing the whole 800 leaves a zero balance and records an OUT entry first in the
		// account's entries.
		assertEquals(0, u.account.balance.signum());
		assertEquals("OUT", u.account.entries.get(0).type);
	}
}
