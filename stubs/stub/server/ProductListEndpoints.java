package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Product tab and product detail endpoints of the stand-in backend: the three product lists (fixed,
 * current, equal-installment), the paged series lists, the four detail screens, the trial-money
 * dialog and the repayment plan preview. Everything is computed from the products of the state.
 */
final class ProductListEndpoints {

	/** Products a page of a series list holds. */
	static final int PAGE_SIZE = 10;

	static void register() {
		Backend.register("ProductListExperience", ProductListEndpoints::fixedList);
		Backend.register("ProductListLimitedCurrent", ProductListEndpoints::currentList);
		Backend.register("ProductListLimitedDe", ProductListEndpoints::installmentList);
		Backend.register("ProductSeriesListMore", ProductListEndpoints::seriesPage);
		Backend.register("ProductSeriesListMoreCurrent", ProductListEndpoints::seriesPage);
		Backend.register("ProductDetail", ProductListEndpoints::detail);
		Backend.register("ProductDetailForCareer", ProductListEndpoints::detail);
		Backend.register("ProductDetailCurrent", ProductListEndpoints::detail);
		Backend.register("ProductDetailForinterestCapital", ProductListEndpoints::detail);
		Backend.register("ProductExperiencePop", ProductListEndpoints::trialMoney);
		Backend.register("RepaymentPlanExample", ProductListEndpoints::repaymentPlan);
	}

	/** The products of these types, ordered by series (the lists group rows under series headers). */
	static List<Product> ofTypes(State state, int... types) {
		List<Product> found = new ArrayList<Product>();
		for (Product p : state.products.values()) {
			for (int t : types) {
				if (p.typeId == t) {
					found.add(p);
				}
			}
		}
		found.sort((a, b) -> Integer.compare(a.seriesId, b.seriesId));
		return found;
	}

	/** A list reply: status 10000, the products, and advance_size (how many are on pre-sale). */
	static JSONObject list(State state, List<Product> products) throws Exception {
		JSONArray array = new JSONArray();
		int presale = 0;
		Date now = state.now();
		for (Product p : products) {
			array.put(p.toJson(now).put("trade_status_desc", statusText(p.tradeStatus)));
			if (p.tradeStatus == Product.PRESALE) {
				presale++;
			}
		}
		return Backend.reply(10000).put("array", array).put("advance_size", presale);
	}

	static String statusText(int status) {
		switch (status) {
		case Product.SELLING:
			return "销售中";
		case Product.PRESALE:
			return "即将开售";
		case Product.ENDED:
			return "已售罄";
		default:
			return "还款中";
		}
	}

	/** Params app_version_id, app_market_id, is_current (N), user_id: the regular and career products. */
	static JSONObject fixedList(Request request, State state) throws Exception {
		return list(state, ofTypes(state, Product.TYPE_REGULAR, Product.TYPE_CAREER));
	}

	/** Params app_version_id, app_market_id, is_current (Y): the current products. */
	static JSONObject currentList(Request request, State state) throws Exception {
		return list(state, ofTypes(state, Product.TYPE_CURRENT));
	}

	/** Params app_version_id, user_id: the installment products and the tab's promotion line. */
	static JSONObject installmentList(Request request, State state) throws Exception {
		return list(state, ofTypes(state, Product.TYPE_INSTALLMENT))
				.put("active", state.installmentPromo)
				.put("active_link", state.installmentPromoPage.isEmpty() ? "" : state.base + state.installmentPromoPage)
				.put("title", state.installmentPromoTitle);
	}

	/**
	 * Params series_id, page_number (from 1), is_current (Y: current products, else the
	 * others): one page of the series, and page_all_number.
	 */
	static JSONObject seriesPage(Request request, State state) throws Exception {
		int seriesId = request.intParam("series_id", -1);
		boolean current = "Y".equals(request.param("is_current"));
		List<Product> series = new ArrayList<Product>();
		for (Product p : state.products.values()) {
			if (p.seriesId == seriesId && (p.typeId == Product.TYPE_CURRENT) == current) {
				series.add(p);
			}
		}
		int pages = (series.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		int page = request.intParam("page_number", 1);
		if (page < 1 || page > Math.max(pages, 1)) {
			return Backend.error(-1, "没有这一页").put("page_all_number", pages);
		}
		int from = (page - 1) * PAGE_SIZE;
		return list(state, series.subList(from, Math.min(from + PAGE_SIZE, series.size())))
				.put("page_all_number", pages);
	}

	/**
	 * Param product_id (user_id for the regular detail, term for the installment one): the
	 * product's map. button_grey is 1 on a new-user product for a user who has bought before.
	 */
	static JSONObject detail(Request request, State state) throws Exception {
		Product p = state.products.get(request.param("product_id"));
		if (p == null) {
			return Backend.error(-1, "产品不存在");
		}
		User user = state.user(request.intParam("user_id", 0));
		boolean grey = p.restriction == 1 && state.hasBought(user);
		return Backend.reply(10000).put("map", p.toJson(state.now()).put("button_grey", grey ? "1" : "0"));
	}

	/**
	 * Param product_id: the trial money of a new-user product, what it earns over the
	 * product's period, the product's starting amount and the period.
	 */
	static JSONObject trialMoney(Request request, State state) throws Exception {
		Product p = state.products.get(request.param("product_id"));
		if (p == null || p.experienceAmount <= 0) {
			return Backend.error(0, "该产品没有体验金");
		}
		JSONObject map = new JSONObject()
				.put("experience_amount", p.experienceAmount)
				.put("profit", Product.money(p.experienceAmount * p.annualRate * p.periodDays / 365))
				.put("purchase_starting_amount", p.startingAmount)
				.put("period", p.periodDays);
		return Backend.reply(1).put("map", map);
	}

	/**
	 * Params annual_rate (a fraction), term (monthly installments), money, product_id: the
	 * installments of equal principal and interest, each with its total (capital), principal,
	 * interest, due date and the principal still owed after it (monthacive).
	 */
	static JSONObject repaymentPlan(Request request, State state) throws Exception {
		double rate;
		double money;
		int term = request.intParam("term", 0);
		try {
			rate = Double.parseDouble(request.param("annual_rate"));
			money = Double.parseDouble(request.param("money"));
		} catch (NumberFormatException e) {
			return Backend.error(-1, "参数错误");
		}
		if (term <= 0 || money <= 0 || rate < 0) {
			return Backend.error(-1, "参数错误");
		}
		Product p = state.products.get(request.param("product_id"));
		Date start = p == null ? state.now() : p.valueDate(state.now());
		double payment = Product.installment(money, rate, term);
		double owed = money;
		JSONArray array = new JSONArray();
		for (int k = 1; k <= term; k++) {
			double interest = owed * rate / 12;
			double principal = k == term ? owed : payment - interest;
			owed -= principal;
			Calendar due = Calendar.getInstance();
			due.setTime(start);
			due.add(Calendar.MONTH, k);
			array.put(new JSONObject()
					.put("term", "第" + k + "期")
					.put("capital", Product.money(principal + interest))
					.put("principal", Product.money(principal))
					.put("interest", Product.money(interest))
					.put("endDate", Product.day(due.getTime()))
					.put("monthacive", Product.money(Math.max(owed, 0))));
		}
		return Backend.reply(10000).put("array", array);
	}
}
