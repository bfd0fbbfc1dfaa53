/*
 * Carries the values of one plan entry as strings, together with a showHide flag that starts
 * false. Each field is read and written through a plain getter and setter with no conversion or
 * checks, so every string stays null until its setter runs.
 */
package unnamed;

public class PlanDetail {
    private String endDate, capital, interest, principal, monthlyAccrual, term;
    private boolean showHide;

    public boolean isShowHide() {
        return showHide;
    }

    public void setShowHide(boolean showHide) {
        this.showHide = showHide;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    /**
     * The Monthacive getter and setter read and write the monthlyAccrual field.
     */
    public String getMonthacive() {
        return monthlyAccrual;
    }

    public void setMonthacive(String monthacive) {
        this.monthlyAccrual = monthacive;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }
}
