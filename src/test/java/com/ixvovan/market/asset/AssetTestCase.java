/*
 * Seeds the shared Backend.state for the asset tests before any screen is opened. card binds a
 * card and sets its bank, bought records a paid order dated some days back, and voucher adds a
 * voucher. All three draw their ids from the state's nextId counter, so ids stay distinct within a
 * run.
 */
package com.ixvovan.market.asset;

import com.ixvovan.market.AppTestCase;

import java.math.BigDecimal;
import java.util.Calendar;

import stub.server.Backend;
import stub.server.Card;
import stub.server.CardEndpoints;
import stub.server.Order;
import stub.server.User;
import stub.server.Voucher;

/** The asset tests' seeding of the stand-in's state: bound cards, paid purchases, vouchers. */
public abstract class AssetTestCase extends AppTestCase {
	static Card card(User u, int bankId, String number) {
		// Binds the card under the user's own phone, then sets bankId on the returned card so the
		// screens show that bank.
		Card c = CardEndpoints.addCard(Backend.state, u, number, u.phone);
		c.bankId = bankId;
		return c;
	}

	/** A paid purchase of the product with the card, made daysAgo days ago. */
	static Order bought(User u, String productId, int amount, Card card, int daysAgo) {
		Order o = new Order();
		o.id = "P" + Backend.state.nextId();
		o.userId = u.id;
		o.productId = productId;
		// A null card gives an order with no cardId, as the balance-paid purchase in the
		// withdrawal tests needs.
		o.cardId = card == null ? null : card.id;
		o.amount = BigDecimal.valueOf(amount);
		o.state = Order.PAID;
		Calendar c = Calendar.getInstance();
		// Counts back in local calendar days, so a month or year boundary rolls over correctly; a
		// daysAgo of 0 stamps the current moment.
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		o.time = c.getTimeInMillis();
		// The order is stored by reference, so a field set on the returned order later, such as
		// voucherId, is seen by the screens.
		Backend.state.orders.put(o.id, o);
		return o;
	}

	static Voucher voucher(User u, String name, int money, int useLimit, String status, String end) {
		Voucher v = new Voucher();
		v.id = String.valueOf(Backend.state.nextId());
		v.code = "C" + v.id;
		v.key = "K1";
		v.userId = u.id;
		v.name = name;
		v.money = BigDecimal.valueOf(money);
		v.useLimit = useLimit;
		v.status = status;
		v.begin = "2026-01-01";
		v.end = end;
		Backend.state.vouchers.add(v);
		return v;
	}
}
