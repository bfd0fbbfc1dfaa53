/*
 * Plain data holder for one coupon record. Four constructors fill different subsets of fields and
 * leave the rest null, or 0 for useLimit. Most accessors use snake_case names, and toString prints
 * only the code, money, end time and status.
 */
package unnamed;

/*
 * 优惠券信息
 */
public class Voucher {
	/**
	 * Set only through setCoupon_amount; no constructor assigns it.
	 */
	private String couponAmount;	//代金券总额
	private String validEndTime;	//失效时间
	private int useLimit;			//最小使用条件
	private String couponMoney;		//代金券金额	
	private String validBeginTime;	//生效时间
	private String status;			//状态
	private String applicableProducts;	//代金券面向产品
	/**
	 * couponName and describe have getters but no setters, so only the nine-argument constructor
	 * can set them.
	 */
	private String couponName;	//用券名称
	private String describe;	//产品使用说明
	private String couponId;	//代金券流水号
	private String couponCode;	//代金券编号
	private String couponKey;	//代金券类型编号
	
	
	
	/**
	 * Minimal form: couponKey, couponCode, couponId and the other fields stay null, and useLimit
	 * stays 0.
	 */
	public Voucher(String status, String validEndTime, String couponMoney) {
		super();
		this.status = status;
		this.validEndTime = validEndTime;
		this.couponMoney = couponMoney;
	}



	/**
	 * Argument order is couponKey, couponCode, validEndTime, couponMoney, couponId, status; all
	 * are strings, so the compiler cannot catch a swapped pair.
	 */
	public Voucher(String couponKey, String couponCode, String validEndTime,
			String couponMoney, String couponId, String status) {
		super();
		this.couponMoney = couponMoney;
		this.status = status;
		this.couponCode = couponCode;
		this.couponKey = couponKey;
		this.validEndTime = validEndTime;
		this.couponId = couponId;
	}


	/**
	 * Same as the six-argument form plus useLimit; with the six-argument form useLimit stays 0.
	 */
	public Voucher(String couponKey, String couponCode, String validEndTime,
			String couponMoney, String couponId, String status, int useLimit) {
		super();
		this.couponMoney = couponMoney;
		this.status = status;
		this.couponCode = couponCode;
		this.couponKey = couponKey;
		this.validEndTime = validEndTime;
		this.couponId = couponId;
		this.useLimit = useLimit;
	}
	
	
	public String getCoupon_name() {
		return couponName;
	}


	public String getDescribe() {
		return describe;
	}

	/**
	 * The only constructor that sets validBeginTime, applicableProducts, couponName and describe;
	 * couponKey, couponCode and couponAmount stay null.
	 */
	public Voucher(String validEndTime, int useLimit,
			String couponMoney, String validBeginTime, String status,
			String applicableProducts,String couponName,String describe,String couponId) {
		super();
		this.validEndTime = validEndTime;
		this.useLimit = useLimit;
		this.couponMoney = couponMoney;
		this.validBeginTime = validBeginTime;
		this.status = status;
		this.applicableProducts = applicableProducts;
		this.couponName = couponName;
		this.describe = describe;
		this.couponId = couponId;
	}




	/**
	 * Returns 0 when the object was built by the three- or six-argument constructor; no range
	 * check is applied to this value.
	 */
	public int getUseLimit() {
		return useLimit;
	}

	public String getValid_begin_time() {
		return validBeginTime;
	}

	public void setValid_begin_time(String validBeginTime) {
		this.validBeginTime = validBeginTime;
	}


	public String getApplicable_products() {
		return applicableProducts;
	}

	public void setApplicable_products(String applicableProducts) {
		this.applicableProducts = applicableProducts;
	}

	public void setUseLimit(int useLimit) {
		this.useLimit = useLimit;
	}

	public String getCoupon_code() {
		return couponCode;
	}

	public void setCoupon_code(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getCoupon_money() {
		return couponMoney;
	}

	public void setCoupon_money(String couponMoney) {
		this.couponMoney = couponMoney;
	}

	public String getValid_end_time() {
		return validEndTime;
	}

	public void setValid_end_time(String validEndTime) {
		this.validEndTime = validEndTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCoupon_amount() {
		return couponAmount;
	}

	public void setCoupon_amount(String couponAmount) {
		this.couponAmount = couponAmount;
	}

	public String getCoupon_id() {
		return couponId;
	}

	public void setCoupon_id(String couponId) {
		this.couponId = couponId;
	}

	public String getCoupon_key() {
		return couponKey;
	}

	public void setCoupon_key(String couponKey) {
		this.couponKey = couponKey;
	}

	/**
	 * Fields left out of this string, such as couponId and useLimit, have to be read through their
	 * getters when debugging.
	 */
	@Override
	public String toString() {
		return "Voucher [coupon_code=" + couponCode + ", coupon_money="
				+ couponMoney + ", valid_end_time=" + validEndTime
				+ ", status=" + status + "]";
	}
	
}
