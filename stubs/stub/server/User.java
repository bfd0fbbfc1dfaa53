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

	/**
	 * GetUserProcess's user_process, from the state: 1 no real name, 2 real name but no balance
	 * account yet, 3 needs a trade password, 4 needs a safe card, 5 open, 7 opening.
	 */
	public int process() {
		if (authenticName == null || authenticName.isEmpty()) {
			return 1;
		}
		if (account == null) {
			return 2;
		}
		if (account.paymentPassword == null) {
			return 3;
		}
		if (account.opening) {
			return 7;
		}
		return account.safeCardCode == null ? 4 : 5;
	}
}
