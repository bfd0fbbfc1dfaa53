/*
 * Holds one product's attributes, filled by ten constructors that each take a different subset;
 * any field a constructor skips keeps its Java default, which is null for strings and BigDecimals,
 * 0 for ints and 0.0 for doubles. Only floatRate, term, celebrationImage, benefitsFor,
 * repaymentTime and latsDate have setters, so every other value is fixed once constructed. The
 * static loaded, cachedJson and cacheVersion fields are shared by all instances and only given
 * initial values in this class.
 */
package unnamed;

import java.math.BigDecimal;

import org.json.JSONObject;

public class ProductInfo {

    private String productId;
    /**
     * Written only through setCelebrationImage; no constructor takes it.
     */
    private String celebrationImage;
    private int seriesId;
    private int productTypeId;
    private String activityLink, activityTag, activityDetail;
    private int repaymentStatusId;
    private String seriesName, productName;
    private double annualRate;
    private int financialPeriod, personAmount;
    private String repaymentTypeName;
    private BigDecimal startingAmount,cumulativeAmount;
    private String operationTag;
    private String guaranteeSummary, projectSummary, borrowerSummary, buttonTitle, benefitsFor;
    private String valueDate, fakeRepaymentTime, latsDate;
    private String promoteImageUrl, restriction;
    private String tradeStatusDesc;
    private BigDecimal amountRaised, sellingAmount;
    private String repaymentTime;
    /**
     * Static flag shared by every instance; this class only declares it, so it starts false.
     */
    public static boolean loaded;
    private String experienceDesc;
    private int experienceAmount;
    /**
     * Shared JSON slot, null until code outside this class assigns it.
     */
    public static JSONObject cachedJson = null;
    /**
     * Shared version number that starts at -1; nothing in this class changes it.
     */
    public static int cacheVersion = -1;
    private String term;

    /**
     * Sets the core fields (id, series id and name, product name, rate, period, repayment type,
     * starting amount, operation tag, trade status and product type) plus floatRate and term; it
     * is the only constructor that sets term. It has 13 parameters like the experience constructor
     * below, and Java tells them apart by the last two types: (double, String) here and (int,
     * double) there.
     */
    public ProductInfo(String productId, int seriesId, String seriesName,
                       String productName,  double annualRate,
                       int financialPeriod, String repaymentTypeName,
                       BigDecimal startingAmount, String operationTag, int tradeStatusId, int productTypeId,
                       double floatRate, String term) {
        super();
        this.productId = productId;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.productName = productName;
        this.annualRate = annualRate;
        this.financialPeriod = financialPeriod;
        this.repaymentTypeName = repaymentTypeName;
        this.startingAmount = startingAmount;
        this.operationTag = operationTag;
        this.tradeStatusId = tradeStatusId;
        this.productTypeId = productTypeId;
        this.floatRate = floatRate;
        this.term = term;
    }

    /**
     * The same core without floatRate and term, which stay 0.0 and null. Adding one more int
     * argument selects the personAmount constructor instead. The trade-summary constructor also
     * has 11 parameters but takes a String fifth, where this one takes a double.
     */
    public ProductInfo(String productId, int seriesId, String seriesName,
                       String productName, double annualRate,
                       int financialPeriod, String repaymentTypeName,
                       BigDecimal startingAmount, String operationTag, int tradeStatusId, int productTypeId) {
        super();
        this.productId = productId;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.productName = productName;
        this.annualRate = annualRate;
        this.financialPeriod = financialPeriod;
        this.repaymentTypeName = repaymentTypeName;
        this.startingAmount = startingAmount;
        this.operationTag = operationTag;
        this.tradeStatusId = tradeStatusId;
        this.productTypeId = productTypeId;

    }

    /**
     * Core plus personAmount; floatRate stays 0.0 and term stays null.
     */
    public ProductInfo(String productId, int seriesId, String seriesName,
                       String productName, double annualRate,
                       int financialPeriod, String repaymentTypeName,
                       BigDecimal startingAmount, String operationTag, int tradeStatusId, int productTypeId,
                       int personAmount) {
        super();
        this.productId = productId;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.productName = productName;
        this.annualRate = annualRate;
        this.financialPeriod = financialPeriod;
        this.repaymentTypeName = repaymentTypeName;
        this.startingAmount = startingAmount;
        this.operationTag = operationTag;
        this.tradeStatusId = tradeStatusId;
        this.productTypeId = productTypeId;
        this.personAmount = personAmount;
    }

    /**
     * Core plus experienceAmount and floatRate; the only other constructor that sets
     * experienceAmount is the 29-argument one.
     */
    public ProductInfo(String productId, int seriesId, String seriesName,
                       String productName, double annualRate,
                       int financialPeriod, String repaymentTypeName,
                       BigDecimal startingAmount, String operationTag, int tradeStatusId, int productTypeId,
                       int experienceAmount, double floatRate) {
        super();
        this.productId = productId;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.productName = productName;
        this.annualRate = annualRate;
        this.financialPeriod = financialPeriod;
        this.repaymentTypeName = repaymentTypeName;
        this.startingAmount = startingAmount;
        this.operationTag = operationTag;
        this.tradeStatusId = tradeStatusId;
        this.productTypeId = productTypeId;
        this.experienceAmount = experienceAmount;
        this.floatRate = floatRate;

    }

    /**
     * Smallest variant: it takes no trade status or product type, so getTradeStatusId and
     * getProductTypeId return 0.
     */
    public ProductInfo(String productId, int seriesId, String seriesName,
                       String productName, double annualRate,
                       int financialPeriod, String repaymentTypeName,
                       BigDecimal startingAmount, String operationTag) {
        super();
        this.productId = productId;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.productName = productName;
        this.annualRate = annualRate;
        this.financialPeriod = financialPeriod;
        this.repaymentTypeName = repaymentTypeName;
        this.startingAmount = startingAmount;
        this.operationTag = operationTag;

    }


    /**
     * Sets the raising figures (tradeStatusDesc, amountRaised, sellingAmount and personAmount) but
     * no period, repayment type, operation tag or product type. It is the only constructor that
     * sets tradeStatusDesc, so getTradeStatusDesc returns null for objects built by any other
     * constructor.
     */
    public ProductInfo(String productId, int seriesId, String seriesName, String productName,
                       String tradeStatusDesc, BigDecimal amountRaised, BigDecimal sellingAmount, double annualRate,
                       int personAmount, BigDecimal startingAmount, int tradeStatusId ) {
        super();
        this.productId = productId;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.productName = productName;
        this.tradeStatusDesc = tradeStatusDesc;
        this.amountRaised = amountRaised;
        this.sellingAmount = sellingAmount;
        this.annualRate = annualRate;
        this.personAmount = personAmount;
        this.startingAmount = startingAmount;
        this.tradeStatusId = tradeStatusId;

    }
    public String getButtonGrey() {
        return buttonGrey;
    }

    public double getFloatRate() {
        return floatRate;
    }

    public void setFloatRate(double floatRate) {
        this.floatRate = floatRate;
    }

    /**
     * Set by the constructors that take a floatRate or through setFloatRate; 0.0 otherwise.
     */
    private double floatRate;
    private String standardTag;
    private String buttonGrey;

    public String getCelebrationImage() {
        return celebrationImage;
    }

    public void setCelebrationImage(String celebrationImage) {
        this.celebrationImage = celebrationImage;
    }

    public String getBenefitsFor() {
        return benefitsFor;
    }

    public void setBenefitsFor(String benefitsFor) {
        this.benefitsFor = benefitsFor;
    }

    public String getRepaymentTime() {
        return repaymentTime;
    }

    public void setRepaymentTime(String repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public String getLatsDate() {
        return latsDate;
    }

    public void setLatsDate(String latsDate) {
        this.latsDate = latsDate;
    }

    /**
     * Detail variant with 25 arguments. It takes no series id, series name, operation tag or
     * product type, so getProductSeriesId and getProductTypeId return 0 and getSeriesName and
     * getOperationTag return null. It adds the summaries, button title, tags, images, dates,
     * activity fields and repayment status that the core constructors leave empty.
     */
    public ProductInfo(String productId,String productName, BigDecimal amountRaised, BigDecimal sellingAmount, double annualRate,
                       BigDecimal startingAmount, String standardTag, int personAmount,
                       String guaranteeSummary, String projectSummary, String borrowerSummary,
                       String buttonTitle, int financialPeriod, String repaymentTypeName,
                       BigDecimal cumulativeAmount, String valueDate,
                       String fakeRepaymentTime, int tradeStatusId, String promoteImageUrl,
                       String standardTagImages, String activityTag,
                       String activityDetail, String activityLink, int repaymentStatusId, String repaymentDescName ) {
        super();
        this.productId = productId;
        this.productName = productName;
        this.amountRaised = amountRaised;
        this.sellingAmount = sellingAmount;
        this.annualRate = annualRate;
        this.startingAmount = startingAmount;
        this.standardTag = standardTag;
        this.personAmount = personAmount;
        this.guaranteeSummary = guaranteeSummary;
        this.projectSummary = projectSummary;
        this.borrowerSummary = borrowerSummary;
        this.buttonTitle = buttonTitle;
        this.financialPeriod = financialPeriod;
        this.repaymentTypeName = repaymentTypeName;
        this.repaymentDescName = repaymentDescName;
        this.cumulativeAmount = cumulativeAmount;
        this.valueDate = valueDate;
        this.fakeRepaymentTime = fakeRepaymentTime;
        this.tradeStatusId = tradeStatusId;
        this.promoteImageUrl = promoteImageUrl;
        this.standardTagImages = standardTagImages;
        this.activityTag = activityTag;
        this.activityDetail = activityDetail;
        this.activityLink = activityLink;
        this.repaymentStatusId = repaymentStatusId;
    }

    /**
     * The same 25 values as the detail variant plus a trailing floatRate, making 26 arguments;
     * because the extra argument comes last, a 25-argument call still picks the constructor above.
     */
    public ProductInfo(String productId,String productName, BigDecimal amountRaised, BigDecimal sellingAmount, double annualRate,
                       BigDecimal startingAmount, String standardTag, int personAmount,
                       String guaranteeSummary, String projectSummary, String borrowerSummary,
                       String buttonTitle, int financialPeriod, String repaymentTypeName,
                       BigDecimal cumulativeAmount, String valueDate,
                       String fakeRepaymentTime, int tradeStatusId, String promoteImageUrl,
                       String standardTagImages, String activityTag,
                       String activityDetail, String activityLink, int repaymentStatusId, String repaymentDescName, double floatRate ) {
        super();
        this.productId = productId;
        this.productName = productName;
        this.amountRaised = amountRaised;
        this.sellingAmount = sellingAmount;
        this.annualRate = annualRate;
        this.startingAmount = startingAmount;
        this.standardTag = standardTag;
        this.personAmount = personAmount;
        this.guaranteeSummary = guaranteeSummary;
        this.projectSummary = projectSummary;
        this.borrowerSummary = borrowerSummary;
        this.buttonTitle = buttonTitle;
        this.financialPeriod = financialPeriod;
        this.repaymentTypeName = repaymentTypeName;
        this.repaymentDescName = repaymentDescName;
        this.cumulativeAmount = cumulativeAmount;
        this.valueDate = valueDate;
        this.fakeRepaymentTime = fakeRepaymentTime;
        this.tradeStatusId = tradeStatusId;
        this.promoteImageUrl = promoteImageUrl;
        this.standardTagImages = standardTagImages;
        this.activityTag = activityTag;
        this.activityDetail = activityDetail;
        this.activityLink = activityLink;
        this.repaymentStatusId = repaymentStatusId;
        this.floatRate = floatRate;
    }
    public int getExperienceAmount() {
        return experienceAmount;
    }

    public String getExperiencePorit() {
        return experienceDesc;
    }

    public String getRestriction() {
        return restriction;
    }

    /**
     * Detail variant with experienceAmount inserted right after cumulativeAmount, and restriction,
     * floatRate and buttonGrey appended, making 29 arguments. It is the only constructor that sets
     * restriction and buttonGrey, so getRestriction and getButtonGrey return null for objects
     * built any other way.
     */
    public ProductInfo(String productId,String productName, BigDecimal amountRaised, BigDecimal sellingAmount, double annualRate,
                       BigDecimal startingAmount, String standardTag, int personAmount,
                       String guaranteeSummary, String projectSummary, String borrowerSummary,
                       String buttonTitle, int financialPeriod, String repaymentTypeName,
                       BigDecimal cumulativeAmount, int experienceAmount, String valueDate,
                       String fakeRepaymentTime, int tradeStatusId, String promoteImageUrl,
                       String standardTagImages, String activityTag, String activityDetail, String activityLink, int repaymentStatusId,
                       String repaymentDescName, String restriction, double floatRate, String buttonGrey) {
        super();
        this.productId = productId;
        this.productName = productName;
        this.amountRaised = amountRaised;
        this.sellingAmount = sellingAmount;
        this.annualRate = annualRate;
        this.startingAmount = startingAmount;
        this.standardTag = standardTag;
        this.personAmount = personAmount;
        this.guaranteeSummary = guaranteeSummary;
        this.projectSummary = projectSummary;
        this.borrowerSummary = borrowerSummary;
        this.buttonTitle = buttonTitle;
        this.financialPeriod = financialPeriod;
        this.repaymentTypeName = repaymentTypeName;
        this.repaymentDescName = repaymentDescName;
        this.cumulativeAmount = cumulativeAmount;
        this.experienceAmount = experienceAmount;
        this.valueDate = valueDate;
        this.fakeRepaymentTime = fakeRepaymentTime;
        this.tradeStatusId = tradeStatusId;
        this.promoteImageUrl = promoteImageUrl;
        this.standardTagImages = standardTagImages;
        this.activityTag = activityTag;
        this.activityDetail = activityDetail;
        this.activityLink = activityLink;
        this.repaymentStatusId = repaymentStatusId;
        this.restriction = restriction;
        this.floatRate = floatRate;
        this.buttonGrey = buttonGrey;
    }

    /**
     * Detail variant with latsDate, benefitsFor and repaymentTime appended, making 28 arguments;
     * floatRate stays 0.0 unless setFloatRate is called later.
     */
    public ProductInfo(String productId, String productName,
                       BigDecimal amountRaised, BigDecimal sellingAmount,
                       double annualRate, BigDecimal startingAmount, String standardTag,
                       int personAmount, String guaranteeSummary, String projectSummary,
                       String borrowerSummary, String buttonTitle, int financialPeriod, String repaymentTypeName,
                       BigDecimal cumulativeAmount, String valueDate, String fakeRepaymentTime, int tradeStatusId, String promoteImageUrl,
                       String standardTagImages, String activityTag, String activityDetail,
                       String activityLink, int repaymentStatusId, String repaymentDescName,
                       String latsDate, String benefitsFor, String repaymentTime) {
        super();
        this.productId = productId;
        this.productName = productName;
        this.amountRaised = amountRaised;
        this.sellingAmount = sellingAmount;
        this.annualRate = annualRate;
        this.startingAmount = startingAmount;
        this.standardTag = standardTag;
        this.personAmount = personAmount;
        this.guaranteeSummary = guaranteeSummary;
        this.projectSummary = projectSummary;
        this.borrowerSummary = borrowerSummary;
        this.buttonTitle = buttonTitle;
        this.financialPeriod = financialPeriod;
        this.repaymentTypeName = repaymentTypeName;
        this.repaymentDescName = repaymentDescName;
        this.cumulativeAmount = cumulativeAmount;
        this.valueDate = valueDate;
        this.fakeRepaymentTime = fakeRepaymentTime;
        this.tradeStatusId = tradeStatusId;
        this.promoteImageUrl = promoteImageUrl;
        this.standardTagImages = standardTagImages;
        this.activityTag = activityTag;
        this.activityDetail = activityDetail;
        this.activityLink = activityLink;
        this.repaymentStatusId = repaymentStatusId;
        this.latsDate = latsDate;
        this.benefitsFor = benefitsFor;
        this.repaymentTime = repaymentTime;

    }

    public String getProductId() {
        return productId;
    }

    /**
     * Returns seriesId, which the four detail constructors leave at 0.
     */
    public int getProductSeriesId() {
        return seriesId;
    }

    /**
     * Only the 11-, 12- and 13-argument core constructors set this, so every other object reports
     * 0.
     */
    public int getProductTypeId() {
        return productTypeId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getProductName() {
        return productName;
    }

    public double getAnnualRate() {
        return annualRate;
    }

    public int getFinancialPeriod() {
        return financialPeriod;
    }

    public String getRepaymentTypeName() {
        return repaymentTypeName;
    }

    public BigDecimal getStartingAmount() {
        return startingAmount;
    }

    /**
     * Only the five constructors that take a series id set this; the detail and trade-summary
     * variants leave it null.
     */
    public String getOperationTag() {
        return operationTag;
    }
    /**
     * Set by every constructor except the 9-argument one, where it stays 0.
     */
    private int tradeStatusId;

    /**
     * Set only by the four detail constructors that take a repaymentDescName; null for the rest.
     */
    private String repaymentDescName;
    private String standardTagImages;

    public String getRepaymentdescName() {
        return repaymentDescName;
    }

    public BigDecimal getAmountRaised() {
        return amountRaised;
    }

    public BigDecimal getSellingAmount() {
        return sellingAmount;
    }

    public String getStandardTag() {
        return standardTag;
    }

    public String getStandardTagImages() {
        return standardTagImages;
    }

    public int getPersonAmount() {
        return personAmount;
    }

    public String getGuaranteeSummary() {
        return guaranteeSummary;
    }

    public String getProjectSummary() {
        return projectSummary;
    }

    public String getBorrowerSummary() {
        return borrowerSummary;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public BigDecimal getCumulativeAmount() {
        return cumulativeAmount;
    }

    public String getValueDate() {
        return valueDate;
    }

    public String getFakeRepaymentTime() {
        return fakeRepaymentTime;
    }

    public int getTradeStatusId() {
        return tradeStatusId;
    }

    public String getPromoteImageUrl() {
        return promoteImageUrl;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public String getActivityLink() {
        return activityLink;
    }

    public int getRepaymentStatusId() {
        return repaymentStatusId;
    }

    public String getTradeStatusDesc() {
        return tradeStatusDesc;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
