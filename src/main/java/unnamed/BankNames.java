/*
 * Maps bank display names to their positions in a fixed list and back, so a bank's id is simply
 * its index in bankNames.
 */
package unnamed;

public class BankNames {
    private static String[] bankNames = new String[] { "中国农业银行", "中国工商银行", "招商银行", "中国银行", "中国光大银行", "华夏银行", "平安银行", "中国建设银行",
            "上海浦东发展银行", "**银行", "中国农业银行", "兴业银行", "中信银行", "中国邮政储蓄银行", "中国民生银行", "深圳农村商业银行",
            "深圳发展银行", "九江银行", "海南省农村信用社", "广州银行", "广州农村商业银行", "广东发展银行", "广东农村信用社" };

    public static String[] getBanks() {
        return bankNames;
    }

    /**
     * The search returns the first match, so the name listed at both 0 and 10 always yields 0; an
     * unknown or null name gives -1.
     */
    public static int getIDByBankName(String bankName) {
        for (int i = 0; i < bankNames.length; i++) {
            if (bankNames[i].equals(bankName)) {
                return i;
            }
        }
        return -1;
    }

    public static String getBankNameByID(int ID) {
        // Index 9, and anything outside 0 to 22, gives "UNKNOWN".
        if (ID > -1 && ID < 23 && ID != 9) {
            return bankNames[ID];
        } else {
            return "UNKNOWN";
        }
    }
}
