/*
 * Formats rates and money amounts with BigDecimal, so decimal text is scaled and rounded half-up
 * exactly rather than through binary double arithmetic.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 利率与金额的显示格式。
 */
public class NumberFormatUtil {

    /**
     * 年化利率（小数）转百分数，保留两位，不带 % 和千分位，调用方还会把结果当数字读回。
     * 例：0.085 → "8.50"。
     */
    public static String rate2(double rate) {
        // Double.toString keeps the short decimal form, so 0.085 scales to exactly 8.500 and
        // rounds to 8.50.
        return new BigDecimal(Double.toString(rate)).multiply(new BigDecimal(100))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 千分位金额，最多两位小数，末尾的 0 不显示。例："1000" → "1,000"，"1234.5" → "1,234.5" */
    public static String rate2KSeparator(String amount) {
        return format(amount, "#,##0.##");
    }

    public static String rate2KSeparator(Number amount) {
        return rate2KSeparator(String.valueOf(amount));
    }

    /** 千分位金额，固定两位小数。例："1234.5" → "1,234.50" */
    public static String rate2KSeparatorPoint2(String amount) {
        return format(amount, "#,##0.00");
    }

    public static String rate2KSeparatorPoint2(Number amount) {
        return rate2KSeparatorPoint2(String.valueOf(amount));
    }

    /** Text that is not a number is returned as it is. */
    private static String format(String amount, String pattern) {
        BigDecimal value;
        try {
            // Surrounding spaces are trimmed first: " 12.5 " with the two-decimal pattern gives
            // "12.50".
            value = new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return amount;
        }
        DecimalFormat format = new DecimalFormat(pattern);
        // Half-up replaces DecimalFormat's default half-even, so "0.125" with two decimals gives
        // "0.13", not "0.12".
        format.setRoundingMode(java.math.RoundingMode.HALF_UP);
        return format.format(value);
    }
}
