/*
 * Holds one product's figures: amounts, dates and status are kept as strings exactly as set, and
 * productTypeId and term as ints. It is Serializable, so it can be stored in an Intent extra or a
 * Bundle. The accessors use underscore names that differ from the field names; ProductListAdapter
 * reads the name, holding figures, repayment display and experience figures through them.
 */
package unnamed;

import java.io.Serializable;

public class ProductBean
    implements Serializable
{
    /**
     * Amounts are stored as text with no parsing or rounding here; any formatting, such as
     * NumberFormatUtil's, is applied by the reader.
     */
    private String actualPaymentAmount;
    private String couponMoney;
    private String experienceAmount;
    private String experienceProfit;
    private String expireProfit;
    private String fakeRepaymentTime;
    private String holdingCapital;
    private String holdingProfit;
    private String numberPeriods;
    private String owningProfit;
    private String productId;
    private String productName;
    /**
     * productTypeId and term are the only numeric fields and have no unset marker, so 0 cannot be
     * told apart from never set.
     */
    private int productTypeId;
    private String purchaseId;
    private String repaymentDisplay;
    private String repaymentStatus;
    private int term;

    /**
     * Every String field starts null and both int fields start at 0 until the setters fill them.
     */
    public ProductBean()
    {
    }

    public String getActual_payment_amount()
    {
        return actualPaymentAmount;
    }

    public String getCoupon_money()
    {
        return couponMoney;
    }

    public String getExperience_amount()
    {
        // ProductListAdapter shows this raw value after a "+" prefix, but decides whether the row
        // is visible from its formatted form.
        return experienceAmount;
    }

    public String getExperience_profit()
    {
        return experienceProfit;
    }

    public String getExpire_profit()
    {
        return expireProfit;
    }

    public String getFake_repayment_time()
    {
        return fakeRepaymentTime;
    }

    public String getHolding_capital()
    {
        return holdingCapital;
    }

    public String getHolding_profit()
    {
        return holdingProfit;
    }

    public String getNumber_periods()
    {
        return numberPeriods;
    }

    public String getOwning_profit()
    {
        return owningProfit;
    }

    public String getProduct_id()
    {
        return productId;
    }

    public String getProduct_name()
    {
        return productName;
    }

    public int getProduct_type_id()
    {
        return productTypeId;
    }

    public String getPurchase_id()
    {
        return purchaseId;
    }

    /**
     * Shown unchanged in the date text view of the product list row.
     */
    public String getRepayment_display()
    {
        return repaymentDisplay;
    }

    public String getRepayment_status()
    {
        return repaymentStatus;
    }

    public int getTerm()
    {
        return term;
    }

    public void setActual_payment_amount(String s)
    {
        actualPaymentAmount = s;
    }

    public void setCoupon_money(String s)
    {
        couponMoney = s;
    }

    public void setExperience_amount(String s)
    {
        experienceAmount = s;
    }

    public void setExperience_profit(String s)
    {
        experienceProfit = s;
    }

    public void setExpire_profit(String s)
    {
        expireProfit = s;
    }

    public void setFake_repayment_time(String s)
    {
        fakeRepaymentTime = s;
    }

    public void setHolding_capital(String s)
    {
        holdingCapital = s;
    }

    public void setHolding_profit(String s)
    {
        holdingProfit = s;
    }

    public void setNumber_periods(String s)
    {
        numberPeriods = s;
    }

    public void setOwning_profit(String s)
    {
        owningProfit = s;
    }

    public void setProduct_id(String s)
    {
        productId = s;
    }

    public void setProduct_name(String s)
    {
        productName = s;
    }

    public void setProduct_type_id(int i)
    {
        productTypeId = i;
    }

    public void setPurchase_id(String s)
    {
        purchaseId = s;
    }

    public void setRepayment_display(String s)
    {
        repaymentDisplay = s;
    }

    public void setRepayment_status(String s)
    {
        repaymentStatus = s;
    }

    public void setTerm(int i)
    {
        term = i;
    }
}
