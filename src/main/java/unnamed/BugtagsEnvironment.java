package unnamed;

/**
 * Bugtags 环境配置枚举
 */
public enum BugtagsEnvironment {

    /**
     * Each constant pairs a service base URL with a display label.
     */
    DEVELOPMENT("https://009.bugtags.com:10443", "开发环境"),

    TESTING("https://002.bugtags.com", "测试环境"),

    PRODUCTION("https://bugtags.com", "正式环境");

    private String baseUrl;
    private String label;

    BugtagsEnvironment(String baseUrl, String label) {
        this.baseUrl = baseUrl;
        this.label = label;
    }

    /**
     * Returns the base URL for this environment; the system property market.bugreport replaces it.
     */
    public String getBaseUrl() {
        return System.getProperty("market.bugreport", baseUrl);
    }
}
