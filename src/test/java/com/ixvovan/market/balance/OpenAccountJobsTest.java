/*
 * Walks a real-named user through BalanceRegisterActivity, the paged wizard reached from
 * MainActivity's assets tab, checking each step's input checks through their toasts and the stub
 * backend's records. wizardFromAssetsTab goes through MainActivity again until the user has an
 * account, because the account row leads elsewhere while u.account is null. The first test enters
 * the password, the card and the SMS code, and ends on SinaBankSuccessActivity. The second starts
 * with the password and a bound card already set and enters through the header's right text as a
 * recharge. It ends on SinaRechargeSuccessActivity with that card made the safe card.
 */
package com.ixvovan.market.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BalanceRegisterActivity;
import com.ixvovan.market.activitys.MainActivity;
import com.ixvovan.market.activitys.SinaBankSuccessActivity;
import com.ixvovan.market.activitys.SinaRechargeSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stub.server.Account;
import stub.server.Backend;
import stub.server.Card;
import stub.server.User;

/** The three-step wizard that opens the balance account, and the first recharge through it. */
public class OpenAccountJobsTest extends BalanceTestCase {

	@Before
	public void noGuide() {
		// Runs before each test, so the preference is already set when MainActivity is first
		// built.
		app().getSharedPreferences("GUIDENEW", Context.MODE_PRIVATE).edit().putBoolean("isGuidePage", true).commit();
	}

	/** The assets tab's account row, tapped: the intro page while the user has no account, then the wizard once it is started. */
	private BalanceRegisterActivity wizardFromAssetsTab(User u) {
		// For a user without an account the loop runs twice: pass 1 waits for the first
		// UserAssetNew and GetUserProcess and checks the page extra; pass 2 waits for the second
		// of each and returns the wizard.
		for (int n = 1;; n++) {
			// Each pass builds a fresh MainActivity, so its clicks send new requests and the
			// running totals reach n.
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			main.findViewById(R.id.rb_main_asset).performClick();
			idleUntilRequests("UserAssetNew", n);
			main.findViewById(R.id.normal_asset_bottom_account_ll).performClick();
			idleUntilRequests("GetUserProcess", n);
			if (u.account != null) {
				return next(main, BalanceRegisterActivity.class);
			}
			assertEquals(32, started(main).getIntExtra("page", 0)); // process 2
			u.account = new Account(); // started: the trade password comes next (process 3)
		}
	}

	@Test
	public void wizardSetsThePasswordBindsTheSafeCardAndOpensTheAccount() {
		User u = realNamed("13800000011");
		BalanceRegisterActivity wizard = wizardFromAssetsTab(u);
		View root = wizard.getWindow().getDecorView();
		assertEquals("开通余额账户", text(root, R.id.title_text));
		// The notice dialog opened here must be closed with its ok button before step 1 is tried.
		click(root, R.id.tailBtn);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		click(notice.getWindow().getDecorView(), R.id.ok);
		assertFalse(notice.isShowing());

		// step 1: the trade password twice
		click(root, R.id.confirm_payment);
		// The password checks run in this order: empty first field, empty second field, fewer than
		// six digits, then a mismatch.
		assertToast("请填写交易密码");
		type(root, R.id.input_password, "123456");
		click(root, R.id.confirm_payment);
		assertToast("请再输入一次交易密码");
		// Both fields hold the same five digits, so the length check fires and not the mismatch
		// check.
		type(root, R.id.input_password, "12345");
		type(root, R.id.re_entry_password, "12345");
		click(root, R.id.confirm_payment);
		assertToast("请输入六位交易密码");
		type(root, R.id.input_password, "123456");
		type(root, R.id.re_entry_password, "654321");
		click(root, R.id.confirm_payment);
		assertToast("两次输入的不一致");
		type(root, R.id.re_entry_password, "123456");
		click(root, R.id.confirm_payment);
		// A matching pair is stored by the stub, and the wizard loads BankCardList and moves to
		// page 1.
		idleUntilRequests("BankCardList", 1);
		assertEquals("123456", u.account.paymentPassword);
		await(() -> ((ViewPager) wizard.findViewById(R.id.balance_viewer)).getCurrentItem() == 1);

		// step 2: the card, each check in the code's order
		click(root, R.id.balance_confirm);
		assertToast("请输入您的真实姓名");
		type(root, R.id.name_edit, NAME);
		click(root, R.id.balance_confirm);
		assertToast("请输入您的身份证号并保证输入信息无误");
		type(root, R.id.id_number_edit, ID_CARD);
		click(root, R.id.balance_confirm);
		assertToast("请输入银行卡号");
		type(root, R.id.card_number_edit, CARD);
		click(root, R.id.balance_confirm);
		assertToast("请点击获取所属银行");
		// Confirming before the bank query draws a toast; tapping this field sends L2BankQuery and
		// fills in the bank name.
		click(root, R.id.card_hint_edit);
		idleUntilRequests("L2BankQuery", 1);
		await(() -> "招商银行".equals(text(root, R.id.card_hint_edit)));
		click(root, R.id.balance_confirm);
		assertToast("请输入银行预留手机号");
		// Ten digits fail the phone check; the eleven-digit number below passes it.
		type(root, R.id.mobile_number_edit, "1390000001");
		click(root, R.id.balance_confirm);
		assertToast("请输入手机号有误，请核对后再输");
		type(root, R.id.mobile_number_edit, "13900000011");
		click(root, R.id.balance_confirm);
		idleUntilRequests("SinaHostSafeCard", 1);
		await(() -> ((ViewPager) wizard.findViewById(R.id.balance_viewer)).getCurrentItem() == 2);
		// The bank line ends in the last four digits of CARD.
		assertEquals("招商银行(尾号1234)", text(root, R.id.balance_monery_title));

		// step 3: the SMS code sent to the card's phone
		type(root, R.id.verify_code_input, "12345");
		click(root, R.id.next_step);
		assertToast("请检查验证码是否有误");
		// The code goes to the phone typed on the card step, not to the login phone.
		type(root, R.id.verify_code_input, code("13900000011"));
		click(root, R.id.next_step);
		idleUntilRequests("SinaHostSafeCardAdvance", 1);
		await(wizard::isFinishing);
		SinaBankSuccessActivity done = next(wizard, SinaBankSuccessActivity.class);
		assertEquals("恭喜您,尾号1234的银行卡绑卡成功。", text(done.getWindow().getDecorView(), R.id.success_bank_number));
		// After the SMS step the stub reports stage 5 for the user.
		assertEquals(5, u.process());
	}

	@Test
	public void firstRechargeThroughTheWizardMakesTheCardTheSafeCard() {
		User u = realNamed("13800000012");
		storeIdentity();
		u.account = new Account();
		u.account.paymentPassword = "123456";
		// The card is bound but not marked safe, and no safe card code is set yet.
		Card saved = boundCard(u, 2, CARD);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_main_asset).performClick();
		idleUntilRequests("UserAssetNew", 1);
		main.findViewById(R.id.header_right_text).performClick();
		idleUntilRequests("GetUserProcess", 1);
		BalanceRegisterActivity wizard = next(main, BalanceRegisterActivity.class);
		idleUntilRequests("BankCardList", 1);
		View root = wizard.getWindow().getDecorView();
		// The saved card's block only appears once the BankCardList reply is in.
		await(() -> root.findViewById(R.id.bank_selected_layout).getVisibility() == View.VISIBLE);
		assertEquals("充值", text(root, R.id.title_text));
		// the saved card is offered; the name and ID are the stored ones, masked
		assertEquals(View.VISIBLE, root.findViewById(R.id.bank_selected_layout).getVisibility());
		assertEquals("招商银行(尾号1234)", text(root, R.id.selected_bank_name));
		assertFalse(root.findViewById(R.id.name_edit).isEnabled());

		click(root, R.id.balance_confirm);
		assertToast("请输入充值金额");
		type(root, R.id.card_phone_edit, "99");
		click(root, R.id.balance_confirm);
		assertToast("充值金额100起");
		// 100.5 draws the same toast as 99, even though it is above 100.
		type(root, R.id.card_phone_edit, "100.5");
		click(root, R.id.balance_confirm);
		assertToast("充值金额100起");
		type(root, R.id.card_phone_edit, "60000");
		click(root, R.id.balance_confirm);
		Dialog limit = ShadowDialog.getLatestDialog();
		assertTrue(limit.isShowing());
		assertTrue(text(limit.getWindow().getDecorView(), R.id.withdraw_account_number_text).startsWith("所选银行卡单笔限额"));
		click(limit.getWindow().getDecorView(), R.id.confirm_understand);
		assertFalse(limit.isShowing());
		// Neither rejected amount nor the one over the limit may send a deposit request.
		assertTrue(Backend.requests("SinaHostDeposit").isEmpty());

		type(root, R.id.card_phone_edit, "1000");
		click(root, R.id.balance_confirm);
		idleUntilRequests("SinaHostDeposit", 1);
		await(() -> ((ViewPager) wizard.findViewById(R.id.balance_viewer)).getCurrentItem() == 1);
		assertEquals("1000", text(root, R.id.amount_input));
		// boundCard registers the card with the user's phone, so saved.phone is where the stub
		// sent the code.
		type(root, R.id.verify_code_input, code(saved.phone));
		click(root, R.id.next_step);
		idleUntilRequests("SinaHostDepositAdvance", 1);
		await(wizard::isFinishing);
		SinaRechargeSuccessActivity result = next(wizard, SinaRechargeSuccessActivity.class);
		// The success screen asks SinaCheckOrder and only then shows its status text.
		idleUntilRequests("SinaCheckOrder", 1);
		await(() -> "充值成功".equals(text(result.getWindow().getDecorView(), R.id.deposit_status_text)));
		assertEquals(0, u.account.balance.compareTo(new BigDecimal(1000)));
		// The deposit made the bound card the safe card.
		assertEquals(saved.code, u.account.safeCardCode);
		assertEquals(5, u.process());
	}
}
