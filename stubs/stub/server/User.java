package stub.server;

/**
 * A registered user. user_code is the opaque token the app sends back with user_id.
 */
public final class User {
	public int id;
	public String phone;
	public String password;
	public String code;
	/** Real name and ID card, set by the first card binding (null until then). */
	public String authenticName;
	public String idCard;
	public int isVip;
	/** The balance account (null until the user starts opening one). */
	public Account account;
}
