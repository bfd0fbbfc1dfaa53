package com.ixvovan.market.purchase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovan.market.AppTestCase;
import com.ixvovan.market.activitys.PurchaseActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

import stub.server.Account;
import stub.server.Backend;
import stub.server.Card;
import stub.server.CardEndpoints;
import stub.server.Order;
import stub.server.User;
import stub.server.Voucher;

/** The purchase tests' user (logged in, with a real name) and what they seed and drive. */
public abstract class PurchaseTestCase extends AppTestCase {
	/** A card number of 中国工商银行 (pays by SMS code, L2) and one of 中国银行 (pays through the plugin, PE). */
	static final String ICBC = "6222020000000000001", BOC = "6216610000000000001";

	User user;

	@Before
	public void seedUser() {
		user = loginAs("13800000001");
		user.authenticName = "张三";
		user.idCard = "110101199001011234";
	}

	Card card(String number) {
		return CardEndpoints.addCard(Backend.state, user, number, user.phone);
	}

	/** An open balance account with this trade password and balance. */
	Account account(String password, int balance) {
		Account a = new Account();
		a.paymentPassword = password;
		a.safeCardCode = "SAFE";
		a.balance = BigDecimal.valueOf(balance);
		user.account = a;
		return a;
	}

	Voucher voucher(int money, int useLimit) {
		Voucher v = new Voucher();
		v.id = String.valueOf(Backend.state.nextId());
		v.code = "C" + v.id;
		v.key = "K" + v.id;
		v.userId = user.id;
		v.name = money + "元代金券";
		v.money = BigDecimal.valueOf(money);
		v.useLimit = useLimit;
		v.begin = "2026-01-01";
		v.end = "2027-12-31";
		Backend.state.vouchers.add(v);
		return v;
	}

	/** The product as its detail screen hands it to the purchase screens (extra "map"). */
	static String productMap(String productId) throws Exception {
		return Backend.state.products.get(productId).toJson(Backend.state.now()).toString();
	}

	static long remaining(String productId) {
		return Backend.state.products.get(productId).sellingAmount;
	}

	/** PurchaseActivity as the product detail's buy button opens it, with its replies in. */
	PurchaseActivity openPurchase(String productId) throws Exception {
		Intent i = new Intent(app(), PurchaseActivity.class)
				.putExtra("SOURCE_ACTIVITY", "PRODUCT_DETAIL_ACTIVITY")
				.putExtra("map", productMap(productId));
		PurchaseActivity a = Robolectric.buildActivity(PurchaseActivity.class, i).setup().get();
		idleUntilRequests("SinaPurchase", 1);
		idleUntil(() -> a.bankPickerState != null);
		return a;
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** The activity a started last, checked to be of this type. */
	static Intent started(Activity a, Class<?> type) {
		Intent next = shadowOf(a).getNextStartedActivity();
		if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
		}
		return next;
	}

	static Order onlyOrder() {
		if (Backend.state.orders.size() != 1) {
			throw new AssertionError("orders: " + Backend.state.orders.keySet());
		}
		return Backend.state.orders.values().iterator().next();
	}
}
