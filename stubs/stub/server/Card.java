package stub.server;

/**
 * A bank card bound to a user. bankId indexes the app's bank table (AppConfig.bankNames).
 */
public final class Card {
	public String id;
	public String code;
	public int userId;
	public int bankId;
	public String number;
	public String phone;
	/** The holder's real name and ID card number as given when binding. */
	public String holderName;
	public String holderIdCard;
	/** The payment channel's agreement number for this card (no_agree). */
	public String noAgree;
	/** The opening bank's region (codes as in the app's province list, names when known) and branch. */
	public String province = "";
	public String city = "";
	public String provinceCode = "";
	public String cityCode = "";
	public String branch = "";
	/** The user's default card (set with BankCardInfoChange change_default; the first card bound is). */
	public boolean isDefault;
	/** Limits of a card payment, per purchase and per day, in yuan. */
	public int perPurchaseLimit = 50000;
	public int perDayLimit = 500000;
	/** Whether this is the balance account's safe card. */
	public boolean safe;
}
