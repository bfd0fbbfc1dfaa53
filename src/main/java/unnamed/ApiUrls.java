/*
 * Builds the absolute addresses of the app's web pages by joining AppConfig.wapBaseUrl with a
 * relative path picked by position from the array that AppConfig.getWapUrls() returns, then
 * appending a query string filled in with String.format. The path array is fetched once, when the
 * class loads. The base URL and the platform and market ids are read from AppConfig on every call,
 * so a changed base URL shows up at once but a changed path list does not. getSafeness alone uses
 * neither and returns AppConfig.safetyUrl as it is.
 */
package unnamed;

public class ApiUrls {
    /**
     * The getters use positions 0 to 12, 14 to 20 and 27, so the array must hold at least 28
     * entries or the matching getter throws ArrayIndexOutOfBoundsException. The positions do not
     * follow the getters' order: the deposit list, for example, uses entry 27.
     */
    private static String[] urlPaths = AppConfig.getWapUrls();

    /**
     * This fixed id is sent as app_platform_id by both FAQ pages, whereas getMyRewardUrl asks
     * AppConfig for the platform id.
     */
    private static final int FAQ_APP_PLATFORM = 1;

    public static String getAppDownloadLinkUrl() {
        return AppConfig.wapBaseUrl + urlPaths[0];
    }

    public static String getBonusRuleUrl() {
        return AppConfig.wapBaseUrl + urlPaths[1];
    }

    public static String getContactUsUrl() {
        return AppConfig.wapBaseUrl + urlPaths[2];
    }

    public static String getInvitationUrl() {
        return AppConfig.wapBaseUrl + urlPaths[3];
    }

    public static String getProductDetailMoreUrl(String page, String product_id) {
        // Arguments go into the query without URL encoding. For example, page "2" and product_id
        // "15" give the base URL, then entry 4, then "?page=2&product_id=15". A null argument
        // prints as "null".
        return AppConfig.wapBaseUrl + String.format(urlPaths[4] + "?page=%s&product_id=%s", page, product_id);
    }

    public static String getProductPurchasePeopleUrl(String productId, String phoneNumber) {
        return AppConfig.wapBaseUrl + String.format(urlPaths[5] + "?product_id=%s&phone_number=%s", productId, phoneNumber);
    }

    public static String getRegisterUrl() {
        return AppConfig.wapBaseUrl + urlPaths[6];
    }

    public static String getUserAgreementPurchaseUrl(String productId) {
        return AppConfig.wapBaseUrl + String.format(urlPaths[7] + "?product_id=%s", productId);
    }

    public static String getUserAgreementRegisterUrl() {
        return AppConfig.wapBaseUrl + urlPaths[8];
    }

    public static String getUserAssetBonusUrl(int userID) {
        return AppConfig.wapBaseUrl + String.format(urlPaths[9] + "?user_id=%d", userID);
    }

    public static String getUserAssetDailyProfitUrl(int userID) {
        return AppConfig.wapBaseUrl + String.format(urlPaths[10] + "?user_id=%d", userID);
    }

    public static String getUserAssetPurchaseUrl(int userID) {
        return AppConfig.wapBaseUrl + String.format(urlPaths[11] + "?user_id=%d", userID);
    }

    public static String getUserDepositListUrl(String userCode) {
        return AppConfig.wapBaseUrl + String.format(urlPaths[27] + "?user_code=%s", userCode);
    }

    public static String getUserAssetWithdrawalUrl(int userID) {
        return AppConfig.wapBaseUrl + String.format(urlPaths[12] + "?user_id=%d", userID);
    }

    public static String getUserInvitationListUrl(int userID) {
        return AppConfig.wapBaseUrl + String.format(urlPaths[14] + "?user_id=%d", userID);
    }

    public static String getFAQUrl() {
        return AppConfig.wapBaseUrl + String.format(urlPaths[15] + "?app_platform_id=%d", FAQ_APP_PLATFORM);
    }

    public static String getRecentExpireUrl(int user_id) {
        return AppConfig.wapBaseUrl + String.format(urlPaths[16] + "?user_id=%d", user_id);
    }

    public static String getEContractUrl(int user_id, String productIds) {
        return AppConfig.wapBaseUrl + String.format(urlPaths[17] + "?page=check&user_id=%d&product_id=%s", user_id,
            productIds);
    }

    public static String getMyRewardUrl(int user_id) {
        return AppConfig.wapBaseUrl + String.format(urlPaths[18] + "?page=my_reward&app_platform_id=%d&user_id=%d",
            AppConfig.getAppPlatformId(), user_id);
    }

    public static String getActivity(int user_id) {
        return AppConfig.wapBaseUrl + String.format(urlPaths[19] + "?user_id=%d&app_market_id=%d", user_id,
            AppConfig.getAppMarketId());
    }

    public static String getSafeness() {
        return AppConfig.safetyUrl;
    }

    public static String getFaqSuportBank() {
        return AppConfig.wapBaseUrl + String.format(urlPaths[20] + "?app_platform_id=%d", FAQ_APP_PLATFORM);
    }
}
