package stub.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's data, in memory. A fresh State holds the seeded products and no users.
 * Endpoints read and change it on the server's one handler thread; a test that changes it while
 * the app may be calling can synchronize on it.
 */
public final class State {
	/** The server's base URL, for the image URLs the replies carry. */
	public final String base;

	public final Map<String, Product> products = new LinkedHashMap<String, Product>();
	public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	public final Map<String, Card> cards = new LinkedHashMap<String, Card>();
	public final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	public final List<Voucher> vouchers = new ArrayList<Voucher>();
	public final List<Message> messages = new ArrayList<Message>();
	public final List<Feedback> feedback = new ArrayList<Feedback>();
	public final Contact contact = new Contact();
	/** Withdrawals of current holdings (AssetEndpoints): amount taken out, card paid to (cardId), time. */
	public final List<Order> withdrawals = new ArrayList<Order>();
	/** Card binds awaiting their SMS code (keyed by token) or the payment plugin (keyed by MerchOrderId). */
	public final Map<String, Card> pendingCards = new LinkedHashMap<String, Card>();
	/** The SMS code last sent to each phone number (registration, password reset, card bind or payment). */
	public final Map<String, String> smsCodes = new LinkedHashMap<String, String>();

	/** Sends a new six-digit SMS code to phone (kept in smsCodes) and answers it. */
	public String sendSmsCode(String phone) {
		String code = String.valueOf(100000 + nextId() % 900000);
		smsCodes.put(phone, code);
		return code;
	}

	/** Splash configuration (ProductHomePageExperience's map): launch image URL, celebration page URL. */
	public String launchImage;
	public String celebrationImage = "";

	/** Home tab: the promotion banners (BannerList) and the bulletin line ("" or "NO_BULLETIN": none). */
	public final List<Banner> banners = new ArrayList<Banner>();
	public String bulletin = "平台系统将于本周六22:00至24:00升级维护，届时暂停交易。";

	/**
	 * The equal-installment tab's promotion line (ProductListLimitedDe's active, active_link, title):
	 * its text, the name of its page under the base ("" for no page) and the page's title.
	 */
	public String installmentPromo = "等额本息产品上线，按月回款，灵活理财";
	public String installmentPromoPage = "InstallmentPromo";
	public String installmentPromoTitle = "等额本息";

	/**
	 * The newest app release the update check offers: its status ("noUpdate", "update",
	 * "mustUpdate" or "recommend"), version and download URL.
	 */
	public String updateStatus = "noUpdate";
	public int updateVersionCode;
	public String updateVersionName = "";
	public String updateDescription = "";
	public String updateDownloadUrl = "";

	private int lastId = 1000;

	public State(String base) {
		this.base = base;
		launchImage = base + "launch.png";
		seedProducts();
		seedBanners();
	}

	/** A new id, unique within this state. */
	public synchronized int nextId() {
		return ++lastId;
	}

	/** The user with this id, or null (also for 0 or an empty user_id). */
	public User user(int id) {
		return users.get(id);
	}

	public User userByCode(String code) {
		for (User u : users.values()) {
			if (u.code != null && u.code.equals(code)) {
				return u;
			}
		}
		return null;
	}

	/** Whether the user (null: a visitor) has paid for any purchase. */
	public boolean hasBought(User user) {
		if (user == null) {
			return false;
		}
		for (Order o : orders.values()) {
			if (o.userId == user.id && Order.PAID.equals(o.state)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The product the home tab offers: the new-user product to a visitor or a user who has bought
	 * nothing yet, else the first other product on sale or soon on sale; null when there is none.
	 */
	public Product homeProduct(User user) {
		boolean newUser = !hasBought(user);
		for (Product p : products.values()) {
			if ((p.restriction == 1) == newUser && (p.tradeStatus == Product.SELLING || p.tradeStatus == Product.PRESALE)) {
				return p;
			}
		}
		return null;
	}

	/** Adds a product on sale, with the standard tags and summaries (the seed and tests use it). */
	public Product add(String id, String name, int seriesId, String series, int type, double rate,
			int days, long start, long step, long ceil, long raised, long selling, int personLimit) {
		Product p = new Product();
		p.id = id;
		p.name = name;
		p.seriesId = seriesId;
		p.series = series;
		p.typeId = type;
		p.annualRate = rate;
		p.periodDays = days;
		p.startingAmount = start;
		p.stepAmount = step;
		p.ceilAmount = ceil;
		p.amountRaised = raised;
		p.sellingAmount = selling;
		p.personLimit = personLimit;
		p.repaymentType = "到期还本付息";
		p.standardTag = "银行托管&本息保障&灵活投资";
		p.standardTagImages = base + "tag1.png&" + base + "tag2.png&" + base + "tag3.png";
		p.projectSummary = name + "：募集资金用于优质企业短期周转。";
		p.guaranteeSummary = "由合作担保机构提供本息全额担保。";
		p.borrowerSummary = "借款企业经营稳定，信用良好。";
		products.put(id, p);
		return p;
	}

	private void seedProducts() {
		Product newbie = add("1001", "新手专享", 1, "新手专享", Product.TYPE_REGULAR, 0.12, 7,
				100, 100, 10000, 500000, 320000, 10000);
		newbie.restriction = 1;
		newbie.experienceAmount = 5000;
		newbie.operationTag = "新手";
		add("1002", "稳盈90天", 3, "稳盈系列", Product.TYPE_REGULAR, 0.085, 90,
				1000, 100, 1000000, 2000000, 1500000, 1000000).operationTag = "热卖";
		Product presale = add("1003", "月月盈30天", 5, "月盈系列", Product.TYPE_REGULAR, 0.07, 30,
				1000, 100, 500000, 1000000, 1000000, 500000);
		presale.tradeStatus = Product.PRESALE;
		Calendar opens = Calendar.getInstance();
		opens.add(Calendar.DAY_OF_MONTH, 1);
		opens.set(Calendar.HOUR_OF_DAY, 10);
		opens.set(Calendar.MINUTE, 0);
		opens.set(Calendar.SECOND, 0);
		presale.planSellTime = opens.getTime();
		presale.buttonTitle = "即将开售";
		Product current = add("2001", "1", 1, "活期宝", Product.TYPE_CURRENT, 0.05, 1,
				100, 1, 50000, 1000000, 800000, 100000);
		current.repaymentType = "随存随取";
		Product career = add("3001", "企业理财180天", 4, "企业理财", Product.TYPE_CAREER, 0.1, 180,
				10000, 1000, 2000000, 5000000, 4200000, 2000000);
		// the career product's guarantee row opens this page
		career.guaranteeSummary = base + "CareerGuarantee";
		Product installment = add("4001", "等额本息12期", 6, "等额本息", Product.TYPE_INSTALLMENT, 0.1, 360,
				1000, 100, 500000, 3000000, 2600000, 500000);
		installment.termMonths = 12;
		installment.repaymentType = "等额本息";
	}

	private void seedBanners() {
		Banner gift = new Banner();
		gift.pictureUrl = base + "banner1.png";
		gift.wapUrl = base + "NewUserGift";
		gift.title = "新手礼包";
		gift.description = "注册即送5000元体验金";
		banners.add(gift);
		Banner invite = new Banner();
		invite.pictureUrl = base + "banner2.png";
		invite.wapUrl = base + "InviteFriends";
		invite.needLogin = 1;
		invite.title = "邀请有礼";
		invite.description = "邀请好友投资，双方各得奖励";
		banners.add(invite);
	}

	/** When set, the time now() answers (a test's fixed server clock); null: the real clock. */
	public Date fixedNow;

	/** Now, as the replies' cur_server_time. */
	public Date now() {
		return fixedNow != null ? fixedNow : new Date();
	}
}
