package stub.server;

import java.math.BigDecimal;

/**
 * A purchase: PENDING while its card payment awaits the SMS code, PAID once paid (then it is a
 * holding), CANCELLED if given up.
 */
public final class Order {
	public static final String PENDING = "PENDING", PAID = "PAID", CANCELLED = "CANCELLED";

	/** no_order. */
	public String id;
	/** oid_paybill, token and the SMS code of a card payment. */
	public String payBill;
	public String token;
	public String smsCode;
	public int userId;
	public String productId;
	public String cardId;
	public String voucherId;
	/** A card the order is paid with that is not bound yet: bound to the user once paid. */
	public Card newCard;
	public BigDecimal amount;
	public String state = PENDING;
	public boolean byBalance;
	public long time;
}
