/*
 * Exercises taking a current holding out to a card. The status tap on CurrentDetailActivity asks
 * for the user's cards. In these tests it then opens the withdrawal form when there is one card,
 * or the card chooser when there are several, and it shows a toast when there is nothing to take
 * or no card. The form checks the amount, asks the backend for a prompt and, once confirmed, sends
 * the withdrawal, which ends on the success screen. For a bank that needs its branch, the
 * withdrawal first passes through OpeningBankActivity. Helpers seed withdrawals dated now so they
 * count against today's limit.
 */
package com.ixvovan.market.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.CurrentDetailActivity;
import com.ixvovan.market.activitys.DealRecordActivity;
import com.ixvovan.market.activitys.EnchashShowBankActivity;
import com.ixvovan.market.activitys.EnchashmentActivity;
import com.ixvovan.market.activitys.EnchashmentSuccess;
import com.ixvovan.market.activitys.OpeningBankActivity;
import com.ixvovan.market.activitys.PurchaseDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

import stub.server.Backend;
import stub.server.Card;
import stub.server.Order;
import stub.server.Request;
import stub.server.User;

/** Taking a current holding out to a card, and the current holding's deal records. */
public class CurrentWithdrawJobsTest extends AssetTestCase {

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Copies the intent and points it at the class, so an Intent taken from one screen can be
		// started while the recorded one is left unchanged.
		return Robolectric.buildActivity(type, new Intent(intent).setClass(app(), type)).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** CurrentDetailActivity (the assets tab's current row), loaded, then its status tapped; returns it. */
	private static CurrentDetailActivity tapWithdraw() {
		// Built with no extras; the screen loads through UserCurrentBriefAsset, and the tap waits
		// for that reply so it sees the loaded amount.
		CurrentDetailActivity c = Robolectric.buildActivity(CurrentDetailActivity.class).setup().get();
		idleUntilRequests("UserCurrentBriefAsset", 1);
		c.findViewById(R.id.current_detail_status).performClick();
		return c;
	}

	/** The withdrawal form for the only card, as the tap on the status opens it. */
	private static EnchashmentActivity form() {
		CurrentDetailActivity c = tapWithdraw();
		// The tap first asks UserCurrentCardAsset; with a single card the form starts without the
		// chooser.
		idleUntilRequests("UserCurrentCardAsset", 1);
		Intent next = shadowOf(c).getNextStartedActivity();
		assertEquals(EnchashmentActivity.class.getName(), next.getComponent().getClassName());
		return open(EnchashmentActivity.class, next);
	}

	private static void withdrawals(User u, Card card, int count) {
		for (int i = 0; i < count; i++) {
			// No id and no voucher are set; only the card, amount and time matter to the limit and
			// record checks.
			Order w = new Order();
			w.userId = u.id;
			w.productId = "2001";
			w.cardId = card.id;
			w.amount = BigDecimal.valueOf(100);
			w.state = Order.PAID;
			// Stamped now, so each one counts as today's.
			w.time = System.currentTimeMillis();
			Backend.state.withdrawals.add(w);
		}
	}

	private static String alert(EnchashmentActivity e) {
		Dialog d = EnchashmentActivity.getAlertDialog(e);
		// Asserted as showing before its text is read, then confirmed so the dialog closes and the
		// next submit can raise a fresh one.
		assertTrue(d.isShowing());
		String message = ((TextView) d.findViewById(R.id.text_prompt)).getText().toString();
		d.findViewById(R.id.button_confirm).performClick();
		return message;
	}

	private static void submit(EnchashmentActivity e, String amount) {
		((EditText) e.findViewById(R.id.edittext_amount)).setText(amount);
		e.findViewById(R.id.button_enchashment).performClick();
	}

	@Test
	public void withdrawToTheOnlyCard() {
		User u = loginAs("13800000021");
		u.authenticName = "李四";
		Card card = card(u, 2, "6225880000004444");
		bought(u, "2001", 8000, card, 11);     // 10 days at 5 %: 10.95
		EnchashmentActivity e = form();
		assertEquals("招商银行(尾号4444)", text(e, R.id.text_bank));
		// text_first shows the takeable principal raw, and text_second the interest.
		assertEquals("8000", text(e, R.id.text_first));
		assertEquals("10.95", text(e, R.id.text_second));
		((EditText) e.findViewById(R.id.edittext_amount)).setText("4000");
		assertEquals("5.47", text(e, R.id.fee_text));               // its share of the interest
		assertEquals("4005.47", text(e, R.id.arrivalTime_text));
		e.findViewById(R.id.button_enchashment).performClick();
		idleUntilRequests("L2CurrentWithdrawPrompt", 1);
		// The prompt asks about principal plus interest, while the withdrawal below sends the
		// principal alone.
		assertEquals("4005.47", Backend.requests("L2CurrentWithdrawPrompt").get(0).param("amount"));
		Dialog prompt = EnchashmentActivity.getConfirmDialog(e);
		assertTrue(prompt.isShowing());
		assertTrue(((TextView) prompt.findViewById(R.id.text_prompt)).getText().toString().startsWith("您本次取现4005.47元"));
		prompt.findViewById(R.id.button_dialog_enchashment).performClick();
		idleUntilRequests("L2CurrentWithdraw", 1);
		Request w = Backend.requests("L2CurrentWithdraw").get(0);
		assertEquals("4000", w.param("principal"));
		// A bank 2 card withdraws with no branch, unlike the bank 7 card in the opening-bank test.
		assertEquals("need_not", w.param("branch"));
		// Only the sign's length is checked: 32 characters.
		assertEquals(32, w.param("sign").length());
		Intent done = shadowOf(e).getNextStartedActivity();
		assertEquals(EnchashmentSuccess.class.getName(), done.getComponent().getClassName());
		// The form finishes once the success screen starts.
		assertTrue(e.isFinishing());
		EnchashmentSuccess s = open(EnchashmentSuccess.class, done);
		assertEquals("取现成功", text(s, R.id.text_enchashmentsuccess_message));
		assertTrue(text(s, R.id.text_enchashmentsuccess).startsWith("您已成功取现4000元至招商银行（尾号4444）"));
		// Backend.state records 4000, the principal, not the 4005.47 total.
		assertEquals(1, Backend.state.withdrawals.size());
		assertEquals(BigDecimal.valueOf(4000), Backend.state.withdrawals.get(0).amount);
		// what is left to take shows on the current holding
		CurrentDetailActivity c = Robolectric.buildActivity(CurrentDetailActivity.class).setup().get();
		idleUntilRequests("UserCurrentBriefAsset", 2);
		assertEquals("4,000.00", text(c, R.id.annual_return));
		// the arrival time page
		e.findViewById(R.id.text_right).performClick();
		assertEquals(26, shadowOf(e).getNextStartedActivity().getIntExtra("page", -1));
	}

	@Test
	public void withdrawalChecks() {
		User u = loginAs("13800000022");
		Card card = card(u, 2, "6225880000005555");
		// The 1250 bought, less the three withdrawals of 100 below, leaves the 950 the limit check
		// works from.
		bought(u, "2001", 1250, card, 1);
		withdrawals(u, card, 3);               // today's limit reached: 950 left
		EnchashmentActivity e = form();
		// Empty, zero and non-multiple-of-100 amounts are each refused by an alert, before any
		// request.
		submit(e, "");
		assertEquals("请输入取现金额", alert(e));
		submit(e, "0");
		assertEquals("您输入的金额不符合要求", alert(e));
		submit(e, "150");
		assertEquals("必须取现100整数倍！", alert(e));
		// The rejected 150 is cleared from the field after its alert.
		assertEquals("", ((EditText) e.findViewById(R.id.edittext_amount)).getText().toString());
		((EditText) e.findViewById(R.id.edittext_amount)).setText("1000");
		assertEquals("您输入的金额已超出最大可取金额，请重新输入！", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) e.findViewById(R.id.edittext_amount)).getText().toString());
		// None of the refusals reached the backend.
		assertTrue(Backend.requests("L2CurrentWithdrawPrompt").isEmpty());
		// three today: the app lets it through, the server refuses the fourth
		submit(e, "900");
		idleUntilRequests("L2CurrentWithdrawPrompt", 1);
		// The prompt went out, so its confirm dialog exists to be pressed.
		EnchashmentActivity.getConfirmDialog(e).findViewById(R.id.button_dialog_enchashment).performClick();
		idleUntilRequests("L2CurrentWithdraw", 1);
		// The backend's refusal comes back through the same alert dialog.
		assertEquals("对不起，您今日取现已达上限，请明日再取现", alert(e));
		// Still three: the refused withdrawal was not recorded.
		assertEquals(3, Backend.state.withdrawals.size());
		// a fourth on record: the app stops it itself
		withdrawals(u, card, 1);
		EnchashmentActivity again = form();
		submit(again, "500");
		assertEquals("对不起，您今日取现已达上限，请明日再取现", alert(again));
		// Still one prompt request: the second form refused before asking.
		assertEquals(1, Backend.requests("L2CurrentWithdrawPrompt").size());
	}

	@Test
	public void nothingToTakeAndNoCard() {
		User u = loginAs("13800000023");
		// With no purchases the status tap shows a toast for 0 and never asks for cards.
		CurrentDetailActivity c = tapWithdraw();
		assertEquals("您当前的可取金额为0", ShadowToast.getTextOfLatestToast());
		assertTrue(Backend.requests("UserCurrentCardAsset").isEmpty());
		// bought from the balance with no safe card to pay out to
		bought(u, "2001", 1000, null, 2);
		// Reloads the same screen so the next tap sees the new amount.
		c.userCurrentBriefAsset();
		idleUntilRequests("UserCurrentBriefAsset", 2);
		c.findViewById(R.id.current_detail_status).performClick();
		idleUntilRequests("UserCurrentCardAsset", 1);
		// The card request found no card to pay out to, so only a toast follows.
		assertEquals("无取现银行卡", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(c).getNextStartedActivity());
	}

	@Test
	public void severalCardsGoThroughTheChooser() {
		User u = loginAs("13800000024");
		// Two cards, from banks 2 and 3, holding 3000 and 2000; the card request lists both, so
		// the chooser opens.
		bought(u, "2001", 3000, card(u, 2, "6225880000006666"), 5);
		bought(u, "2001", 2000, card(u, 3, "6013820000007777"), 5);
		CurrentDetailActivity c = tapWithdraw();
		idleUntilRequests("UserCurrentCardAsset", 1);
		Intent next = shadowOf(c).getNextStartedActivity();
		assertEquals(EnchashShowBankActivity.class.getName(), next.getComponent().getClassName());
		EnchashShowBankActivity chooser = open(EnchashShowBankActivity.class, next);
		ListView cards = (ListView) chooser.findViewById(R.id.enchash_show_bank_lv);
		assertEquals(2, cards.getAdapter().getCount());
		// Row 1 is the bank 3 card with its own 2000.
		View second = cards.getAdapter().getView(1, null, cards);
		assertEquals("中国银行(尾号7777)", ((TextView) second.findViewById(R.id.bank_title)).getText().toString());
		assertEquals("2000", ((TextView) second.findViewById(R.id.card_number)).getText().toString());
		// Picking a card starts the form and finishes the chooser.
		cards.performItemClick(second, 1, 1);
		Intent form = shadowOf(chooser).getNextStartedActivity();
		assertEquals(EnchashmentActivity.class.getName(), form.getComponent().getClassName());
		assertTrue(chooser.isFinishing());
		EnchashmentActivity e = open(EnchashmentActivity.class, form);
		assertEquals("中国银行(尾号7777)", text(e, R.id.text_bank));
		// The form shows only the chosen card's 2000, not the 5000 total.
		assertEquals("2000", text(e, R.id.text_first));
	}

	@Test
	public void cardWithoutItsOpeningBankGoesThroughOpeningBank() {
		User u = loginAs("13800000025");
		Card card = card(u, 7, "6227000000008888");   // 建设银行 needs its branch
		bought(u, "2001", 3000, card, 5);
		EnchashmentActivity e = form();
		// The prompt request still goes out, but the form then starts OpeningBankActivity and
		// finishes in place of a confirm dialog.
		submit(e, "1000");
		idleUntilRequests("L2CurrentWithdrawPrompt", 1);
		Intent next = shadowOf(e).getNextStartedActivity();
		assertEquals(OpeningBankActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("EnchashmentActivity", next.getStringExtra("other"));
		assertTrue(e.isFinishing());

		OpeningBankActivity o = open(OpeningBankActivity.class, next);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // a frame: the spinners lay out
		((Spinner) o.findViewById(R.id.provinceSpinner)).setSelection(1, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		((EditText) o.findViewById(R.id.branchNameEdit)).setText("建行北京分行");
		o.findViewById(R.id.submitBtn).performClick();
		Dialog confirm = OpeningBankActivity.getWithdrawDialog(o);
		assertTrue(confirm.isShowing());
		assertTrue(((TextView) confirm.findViewById(R.id.contentTextView)).getText().toString().startsWith("您本次取现"));
		// Confirming sends the withdrawal straight from this screen.
		confirm.findViewById(R.id.okBtn).performClick();
		idleUntilRequests("L2CurrentWithdraw", 1);
		Request w = Backend.requests("L2CurrentWithdraw").get(0);
		// Codes for the picked province and the city spinner's selection travel with the
		// withdrawal, together with the typed branch.
		assertEquals("110000", w.param("province_code"));
		assertEquals("110100", w.param("city_code"));
		assertEquals("建行北京分行", w.param("branch"));
		assertEquals(EnchashmentSuccess.class.getName(), shadowOf(o).getNextStartedActivity().getComponent().getClassName());
		// The branch is written back onto the card in Backend.state.
		assertEquals("建行北京分行", card.branch);
	}

	@Test
	public void dealRecords() {
		User u = loginAs("13800000026");
		Card card = card(u, 2, "6225880000009999");
		bought(u, "2001", 3000, card, 5);
		// One withdrawal of 100 is added next to the 3000 purchase.
		withdrawals(u, card, 1);
		DealRecordActivity d = Robolectric.buildActivity(DealRecordActivity.class).setup().get();
		idleUntilRequests("UserCurrentDeposit", 1);
		ListView records = (ListView) d.findViewById(R.id.all_record);
		// The withdrawal, stamped now, is listed above the five-day-old purchase.
		assertEquals(2, records.getAdapter().getCount());
		View out = records.getAdapter().getView(0, null, records);
		assertEquals("取现", ((TextView) out.findViewById(R.id.rli_title)).getText().toString());
		// Withdrawals are signed minus and purchases plus.
		assertEquals("-100", ((TextView) out.findViewById(R.id.rli_amount)).getText().toString());
		// the step data travels to the detail screen; the row shows the arrow, not the raw data
		assertEquals(View.GONE, out.findViewById(R.id.rli_extra).getVisibility());
		assertEquals(View.VISIBLE, out.findViewById(R.id.rli_icon).getVisibility());
		assertEquals("+3000", ((TextView) records.getAdapter().getView(1, null, records).findViewById(R.id.rli_amount)).getText().toString());

		// Tapping the withdrawal row opens its steps on the details screen.
		records.performItemClick(out, 0, 0);
		Intent detail = shadowOf(d).getNextStartedActivity();
		assertEquals(PurchaseDetailsActivity.class.getName(), detail.getComponent().getClassName());
		PurchaseDetailsActivity p = open(PurchaseDetailsActivity.class, detail);
		assertEquals("取现结果", text(p, R.id.stock_sort));
		assertEquals("100元", text(p, R.id.card_purchase_amount));
		assertEquals("招商银行", text(p, R.id.bank_name1));
		assertEquals("(尾号9999)", text(p, R.id.bank_number1));
		ListView steps = (ListView) p.findViewById(R.id.purchase_details_list);
		// Two steps are shown for the withdrawal.
		assertEquals(2, steps.getAdapter().getCount());

		records.performItemClick(null, 1, 1);
		PurchaseDetailsActivity buy = open(PurchaseDetailsActivity.class, shadowOf(d).getNextStartedActivity());
		assertEquals("购买详情", text(buy, R.id.stock_sort));
		// The purchase detail hides the re_exchange row.
		assertEquals(View.GONE, buy.findViewById(R.id.re_exchange).getVisibility());
	}
}
