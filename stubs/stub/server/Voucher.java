package stub.server;

import java.math.BigDecimal;

/**
 * A voucher (coupon) of a user. status "1" usable, "2" used, "3" expired.
 */
public final class Voucher {
	public String id;
	public String code;
	public String key;
	public int userId;
	public String name;
	public BigDecimal money;
	/** Smallest purchase amount it applies to. */
	public int useLimit;
	public String status = "1";
	public String begin;
	public String end;
}
