/*
 * Masks bank card, ID, name and phone strings for display by keeping a few leading or trailing
 * characters and filling the rest with asterisks; lastFour and stars do the shared work, and a
 * null argument throws NullPointerException from length().
 */
package unnamed;

/**
 * 卡号、身份证号、姓名、手机号的脱敏显示。
 */
public class BankCardUtils {

    /** 卡号只露后四位："6222020200001234" → "尾号1234"（已是这种写法的卡号不变） */
    public static String maskBankCardNumber(String cardNumber) {
        return "尾号" + lastFour(cardNumber);
    }

    /** 列表里的卡号写法："6222020200001234" → "**** **** **** 1234" */
    public static String maskBankCardNumberWithStars(String cardNumber) {
        return "**** **** **** " + lastFour(cardNumber);
    }

    /** 身份证号只露前四位和后四位，中间每位一个 * */
    public static String maskIDCardNumber(String idCard) {
        if (idCard.length() <= 8) {
            return idCard;
        }
        // An 18-character ID keeps 4 characters at each end, with 10 stars between.
        return idCard.substring(0, 4) + stars(idCard.length() - 8) + idCard.substring(idCard.length() - 4);
    }

    /** 账户中心显示的身份证号，与 maskIDCardNumber 同样写法 */
    public static String maskNameCrad(String idCard) {
        return maskIDCardNumber(idCard);
    }

    /** 姓名只露最后一个字："张三" → "*三" */
    public static String maskName(String name) {
        if (name.length() < 2) {
            return name;
        }
        return stars(name.length() - 1) + name.substring(name.length() - 1);
    }

    /** 手机号露前三位和后四位："13812345678" → "138****5678" */
    public static String maskPhoneNumber(String phone) {
        if (phone.length() < 7) {
            return phone;
        }
        // An 11-digit phone keeps 3 plus 4 digits, with 4 stars between; at exactly 7 digits no
        // stars are added, so the number shows whole.
        return phone.substring(0, 3) + stars(phone.length() - 7) + phone.substring(phone.length() - 4);
    }

    /**
     * 手机号后四位，用于"您的%s手机将收到…"：VerificationCodeActivity 按四位长度标红其后的文字。
     */
    public static String subStringPhoneNumber(String phone) {
        return lastFour(phone);
    }

    private static String lastFour(String number) {
        // Strings of four or fewer characters come back whole, so "123" masks to "尾号123".
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    /**
     * A count of zero or less yields an empty string.
     */
    private static String stars(int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            out.append('*');
        }
        return out.toString();
    }
}
