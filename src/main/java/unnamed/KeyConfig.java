package unnamed;

/**
 * The key SignUtils signs the withdraw, deposit-withdraw and cancel-order requests with. It is a
 * setting, not part of the code: the system property market.sign.key, empty when unset.
 */
public class KeyConfig {
    public static String getSecretKey() {
        return System.getProperty("market.sign.key", "");
    }
}
