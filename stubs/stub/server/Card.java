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
	public String province = "";
	public String city = "";
	public String branch = "";
	/** Whether this is the balance account's safe card. */
	public boolean safe;
}
