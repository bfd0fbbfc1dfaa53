/*
 * Holds a fixed table of distribution channels. Each row gives a numeric id as a string, a display
 * name and a short code made of lowercase letters, digits and underscores.
 */
package unnamed;

public class ChannelTable {
    /**
     * Rows are not in id order: 120 follows 30, and 31 and 32 come after 261. Finding a row
     * therefore means scanning the table and comparing the first column with equals, not indexing
     * by the id. Every id and every code appears once, and gaps such as 33 to 119 have no row.
     * From 301 to 350 the code is "channel" plus the id minus 300, except for the named rows 316
     * and 328 to 331. final fixes only the outer reference, so any code can still overwrite a row
     * or a cell in place.
     */
    public static final String[][] channels = { { "1", "官网", "jcc" }, { "2", "Google Play", "google" },
            { "3", "豌豆荚应用市场", "wandoujia" }, { "4", "淘宝手机助手", "taobao" }, { "5", "百度应用助手", "baidu" }, { "6", "腾讯应用宝", "tecent" },
            { "7", "360手机助手", "qihu" }, { "8", "91助手", "ninetyone" }, { "9", "应用汇", "yingyonghui" },
            { "10", "木蚂蚁", "mumayi" }, { "11", "机锋市场", "jifeng" }, { "12", "安智市场", "anzhi" }, { "13", "易用汇", "yiyonghui" },
            { "14", "优亿市场", "youyi" }, { "15", "小米应用商店", "xiaomi" }, { "16", "3G安卓市场", "threeg" },
            { "17", "联想应用商店", "lenovo" }, { "18", "阿里云开放平台", "aliyun" }, { "19", "魅族软件中心", "meizu" },
            { "20", "oppo应用商城", "oppo" }, { "21", "安贝市场", "anbei" }, { "22", "公信助手", "gongxin" },
            { "23", "邀请用户", "invited" }, { "24", "安卓之家", "androidhome" }, { "25", "N多市场", "nduo" },
            { "26", "新浪微博", "weibo" }, { "27", "红米市场", "hongmi" }, { "28", "墨迹天气", "moji" }, { "29", "51信用卡", "51credit" },
            { "30", "微信", "weixin" }, { "120", "APP直接更新", "update" }, { "201", "新浪1", "sina1" },
            { "202", "新浪2", "sina2" }, { "203", "新浪3", "sina3" }, { "204", "新浪4", "sina4" }, { "205", "新浪5", "sina5" },
            { "211", "有道1", "youdao1" }, { "212", "有道2", "youdao2" }, { "213", "有道3", "youdao3" },
            { "214", "有道4", "youdao4" }, { "215", "有道5", "youdao5" }, { "221", "电信掌上营业厅1", "ctelecom1" },
            { "222", "电信掌上营业厅2", "ctelecom2" }, { "223", "电信掌上营业厅3", "ctelecom3" }, { "230", "今日头条", "todaynews" },
            { "250", "点入Android", "dianru_a" }, { "260", "淘发现", "tao_discover" }, { "261", "参考消息", "cankaoxiaoxi" },
            { "31", "安卓市场", "android_market" }, { "32", "华为市场", "huawei" }, { "271", "晨酷锁屏1", "chenku1" },
            { "272", "晨酷锁屏2", "chenku2" }, { "273", "晨酷锁屏3", "chenku3" }, { "301", "推广渠道1", "channel1" },
            { "302", "推广渠道2", "channel2" }, { "303", "推广渠道3", "channel3" }, { "304", "推广渠道4", "channel4" },
            { "305", "推广渠道5", "channel5" }, { "306", "推广渠道6", "channel6" }, { "307", "推广渠道7", "channel7" },
            { "308", "推广渠道8", "channel8" }, { "309", "推广渠道9", "channel9" }, { "310", "推广渠道10", "channel10" },
            { "311", "推广渠道11", "channel11" }, { "312", "推广渠道12", "channel12" }, { "313", "推广渠道13", "channel13" },
            { "314", "推广渠道14", "channel14" }, { "315", "推广渠道15", "channel15" }, { "316", "安卓园", "androidpark" },
            { "317", "推广渠道17", "channel17" }, { "318", "推广渠道18", "channel18" }, { "319", "推广渠道19", "channel19" },
            { "320", "推广渠道20", "channel20" }, { "321", "推广渠道21", "channel21" }, { "322", "推广渠道22", "channel22" },
            { "323", "推广渠道23", "channel23" }, { "324", "推广渠道24", "channel24" }, { "325", "推广渠道25", "channel25" },
            { "326", "推广渠道26", "channel26" }, { "327", "推广渠道27", "channel27" }, { "328", "百度tg", "baidutg" },
            { "329", "360付费推广", "qihutg" }, { "330", "神马搜索", "shenma" }, { "331", "360摇一摇", "shake360" },
            { "332", "推广渠道32", "channel32" }, { "333", "推广渠道33", "channel33" }, { "334", "推广渠道34", "channel34" },
            { "335", "推广渠道35", "channel35" }, { "336", "推广渠道36", "channel36" }, { "337", "推广渠道37", "channel37" },
            { "338", "推广渠道38", "channel38" }, { "339", "推广渠道39", "channel39" }, { "340", "推广渠道40", "channel40" },
            { "341", "推广渠道41", "channel41" }, { "342", "推广渠道42", "channel42" }, { "343", "推广渠道43", "channel43" },
            { "344", "推广渠道44", "channel44" }, { "345", "推广渠道45", "channel45" }, { "346", "推广渠道46", "channel46" },
            { "347", "推广渠道47", "channel47" }, { "348", "推广渠道48", "channel48" }, { "349", "推广渠道49", "channel49" },
            { "350", "推广渠道50", "channel50" } };
}
