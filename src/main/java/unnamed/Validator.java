/*
 * Static input checks: each returns false for null, and otherwise tests the whole string against a
 * precompiled pattern or, for the non-empty check, a trim.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、登录密码、验证码。
 */
public class Validator {
    /** 11 位、以 1 开头的手机号 */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** 登录密码：6–16 位，不含空白 */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");
    /** 短信验证码：6 位数字 */
    private static final Pattern VERIFICATION_CODE = Pattern.compile("^\\d{6}$");

    public static boolean isMobilePhoneNumber(String phone) {
        // matches() needs the whole string to fit, so 13800000001 passes while +8613800000001 or a
        // 12-digit number fails.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isPassword(String password) {
        // Any non-whitespace characters count: "abc 123" fails for its space, and "abc12" fails
        // for being five long.
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isVerificationCode(String code) {
        return code != null && VERIFICATION_CODE.matcher(code).matches();
    }

    /** 非 null 且去掉空格后不为空 */
    public static boolean isNonEmptyString(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isNonNull(String text) {
        return text != null;
    }
}
