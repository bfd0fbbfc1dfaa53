package stub.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's balance account: payment password, safe card, balance and its ledger.
 */
public final class Account {
	public String paymentPassword;
	/** card_code of the safe card the account pays out to (null until bound). */
	public String safeCardCode;
	public BigDecimal balance = BigDecimal.ZERO;
	public final List<Entry> entries = new ArrayList<Entry>();

	/** One movement of the balance: recharge, withdrawal or purchase. */
	public static final class Entry {
		public String type;
		public String description;
		public BigDecimal amount;
		public String time;
		public String status;
	}
}
