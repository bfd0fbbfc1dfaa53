package com.ixvovan.market.balance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovan.market.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.function.BooleanSupplier;

import stub.server.Account;
import stub.server.Backend;
import stub.server.Card;
import stub.server.CardEndpoints;
import stub.server.User;

/** The balance tests' users at each stage of the account and their helpers. */
public abstract class BalanceTestCase extends AppTestCase {
	static final String NAME = "张三";
	static final String ID_CARD = "110101199001011234";
	static final String CARD = "6225880000001234";

	/** A logged-in user whom the server knows by real name (the device has not stored it). */
	static User realNamed(String phone) {
		User u = loginAs(phone);
		u.authenticName = NAME;
		u.idCard = ID_CARD;
		return u;
	}

	/** The user's real name as the login stored it on the device. */
	static void storeIdentity() {
		app().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).edit()
				.putString("USER_AUTHENTIC_NAME", NAME).putString("USER_ID_CARD", ID_CARD).commit();
	}

	/** A card the user bound for card payments (not the safe card). */
	static Card boundCard(User u, int bankId, String number) {
		Card c = CardEndpoints.addCard(Backend.state, u, number, u.phone);
		c.bankId = bankId;
		return c;
	}

	/** A real-named user whose account is open: trade password 123456, safe card CARD, balance. */
	static User opened(String phone, int balance) {
		User u = realNamed(phone);
		storeIdentity();
		u.account = new Account();
		u.account.paymentPassword = "123456";
		u.account.balance = BigDecimal.valueOf(balance);
		Card c = boundCard(u, 2, CARD);
		c.safe = true;
		u.account.safeCardCode = c.code;
		return u;
	}

	/** The activity the given one started last, created and resumed. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = started(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent the activity started last (once a reply has started one). */
	static Intent started(Activity from) {
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Idles until the latest toast says text (a toast a reply shows comes once the reply is handled). */
	static void assertToast(String text) {
		long end = System.currentTimeMillis() + 5000;
		while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** Idles until the screen shows what a reply brings, at most 5 s. */
	static void await(BooleanSupplier shown) {
		idleUntil(shown);
	}

	static String code(String phone) {
		return Backend.state.smsCodes.get(phone);
	}
}
