package stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A product on sale. Amounts are whole yuan; rates are fractions (0.08 = 8 %).
 */
public final class Product {
	public static final int TYPE_REGULAR = 0, TYPE_CAREER = 1, TYPE_INSTALLMENT = 6, TYPE_CURRENT = 9;
	public static final int SELLING = 1, SOLD_OUT = 3, ENDED = 4, PRESALE = 5;

	public String id;
	public String name;
	public int seriesId;
	public String series;
	/** TYPE_*. */
	public int typeId;
	/** 1: for new users only. */
	public int restriction;
	public double annualRate;
	public double floatRate;
	/** Days from value date to repayment (installment products: see termMonths). */
	public int periodDays;
	public int termMonths;
	public String repaymentType;
	public long startingAmount;
	/** Step an amount must be a multiple of (accumulative_amount). */
	public long stepAmount;
	/** Most one user may buy (ceil_amount). */
	public long ceilAmount;
	/** Total raised (amount_raised) and what is still for sale (selling_amount). */
	public long amountRaised;
	public long sellingAmount;
	public long experienceAmount;
	/** Most one user may buy of the product in all (person_amount). */
	public int personLimit;
	/** SELLING, SOLD_OUT, ENDED or PRESALE. */
	public int tradeStatus = SELLING;
	/** When a PRESALE product goes on sale. */
	public Date planSellTime;
	public String standardTag = "";
	/** Image URLs joined by '&', one per tag. */
	public String standardTagImages = "";
	public String operationTag = "";
	public String activityTag = "NO_ACTIVITY";
	public String buttonTitle = "立即购买";
	public String guaranteeSummary = "";
	public String projectSummary = "";
	public String borrowerSummary = "";
	/** The detail screen's promotion image URL ("" for none). */
	public String promoteImageUrl = "";
	/** The detail screen's activity box ("NO_DETAIL": none) and its award page ("NO_LINK": none). */
	public String activityDetail = "NO_DETAIL";
	public String activityLink = "NO_LINK";
	/** While repaying (status 2 or 3): 2 once repaid. */
	public int repaymentStatusId;

	static String day(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
	}

	/** Yuan with two decimals, e.g. "83.33". */
	static String money(double yuan) {
		return new BigDecimal(yuan).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** The payment of each of n monthly installments (equal principal and interest) repaying money. */
	static double installment(double money, double annualRate, int n) {
		double r = annualRate / 12;
		if (r == 0) {
			return money / n;
		}
		double growth = Math.pow(1 + r, n);
		return money * r * growth / (growth - 1);
	}

	static String time(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
	}

	/** Interest starts the day after purchase. */
	public Date valueDate(Date now) {
		Calendar c = Calendar.getInstance();
		c.setTime(now);
		c.add(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	public Date repaymentDate(Date now) {
		Calendar c = Calendar.getInstance();
		c.setTime(valueDate(now));
		if (typeId == TYPE_INSTALLMENT) {
			c.add(Calendar.MONTH, termMonths);
		} else {
			c.add(Calendar.DAY_OF_MONTH, periodDays);
		}
		return c.getTime();
	}

	/** The product fields the app reads from lists, details and the home map, as of now. */
	public JSONObject toJson(Date now) throws JSONException {
		return new JSONObject()
				.put("product_id", id)
				.put("product_name", name)
				.put("product_series_id", seriesId)
				.put("series", series)
				.put("product_type_id", typeId)
				.put("restriction", restriction)
				.put("annual_rate", annualRate)
				.put("float_rate", floatRate)
				.put("floating_rate", floatRate)
				.put("period", periodDays)
				.put("financial_period", periodDays)
				.put("fixdDay", typeId == TYPE_INSTALLMENT ? termMonths : periodDays)
				.put("term", termMonths)
				.put("repayment_type", repaymentType)
				.put("starting_amount", startingAmount)
				.put("accumulative_amount", stepAmount)
				.put("ceil_amount", ceilAmount)
				.put("amount_raised", amountRaised)
				.put("selling_amount", sellingAmount)
				.put("person_amount", personLimit)
				.put("experience_amount", experienceAmount)
				.put("trade_status_id", tradeStatus)
				.put("standard_tag", standardTag)
				.put("standard_tag_images", standardTagImages)
				.put("operation_tag", operationTag)
				.put("activity_tag", activityTag)
				.put("button_title", buttonTitle)
				.put("guarantee_summary", guaranteeSummary)
				.put("project_summary", projectSummary)
				.put("borrower_summary", borrowerSummary)
				.put("value_date", day(valueDate(now)))
				.put("fake_repayment_time", day(repaymentDate(now)))
				.put("repaymentTime", day(repaymentDate(now)))
				.put("promote_image_url", promoteImageUrl)
				.put("activity_detail", activityDetail)
				.put("activity_link", activityLink)
				.put("repayment_status_id", repaymentStatusId)
				.put("repayment_desc", repaymentType)
				.put("latsDate", day(repaymentDate(now)))
				.put("productFixedpay", "每月" + new SimpleDateFormat("d", Locale.US).format(valueDate(now)) + "日")
				.put("BenefitsFor", money(typeId == TYPE_INSTALLMENT ? installment(10000, annualRate, termMonths)
						: 10000 * annualRate * periodDays / 365))
				.put("million_profit", money(10000 * annualRate / 365))
				.put("interest_date", day(valueDate(now)))
				.put("repayment_date", "T+1个工作日到账")
				.put("quota", "每人限购" + personLimit + "元")
				.put("plan_sell_time", planSellTime == null ? "" : time(planSellTime))
				.put("cur_server_time", time(now));
	}
}
