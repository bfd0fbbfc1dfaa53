package stub.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's balance account: payment password, safe card, balance and its ledger.
 */
public final class Account {
	public String paymentPassword;
	/** card_code of the safe card the account pays out to (null until bound). */
	public String safeCardCode;
	public BigDecimal balance = BigDecimal.ZERO;
	/** Entries newest last; type "IN" (recharge) or "OUT" (withdrawal, purchase), as SinaAccountAssets lists them. */
	public final List<Entry> entries = new ArrayList<Entry>();
	/** Whether the custody platform is still opening the account (user_process 7). */
	public boolean opening;
	/** Safe-card binds awaiting their SMS code, by ticket (SinaHostSafeCard). */
	public final Map<String, Card> pendingSafeCards = new LinkedHashMap<String, Card>();
	/** Recharges by deposit_code (SinaHostDeposit, SinaHostDepositAdvance, SinaCheckOrder). */
	public final Map<String, Deposit> deposits = new LinkedHashMap<String, Deposit>();

	/** A recharge: PENDING until its SMS code is confirmed, then SUCCESS (credited), PROCESSING or FAILED. */
	public static final class Deposit {
		public static final String PENDING = "PENDING", SUCCESS = "SUCCESS", PROCESSING = "PROCESSING", FAILED = "FAILED";
		public String code;
		public String token;
		public BigDecimal amount;
		/** The card paid from: the safe card, or a new card that becomes the safe card on success. */
		public Card card;
		public String status = PENDING;
	}

	/** One movement of the balance: recharge, withdrawal or purchase. */
	public static final class Entry {
		public String type;
		public String description;
		public BigDecimal amount;
		public String time;
		public String status;
	}
}
