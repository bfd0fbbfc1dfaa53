/*
 * Holds one record as seven strings that are set only through a constructor and read back through
 * getters; there are no setters and no parsing of any value.
 */
package unnamed;

public class AccumulativeRecord
{
    private String bankName;
    private String bankNumber;
    private String recordArray;
    private String recordMoney;
    private String recordName;
    private String recordTag;
    private String recordTime;

    /**
     * Full form, for records that also carry an array value plus the card number and bank name of
     * a bank card.
     */
    public AccumulativeRecord(String tag, String name, String time, String money, String array, String cardNumber, String cardBankName)
    {
        recordTag = tag;
        recordArray = array;
        recordMoney = money;
        recordName = name;
        recordTime = time;
        bankNumber = cardNumber;
        bankName = cardBankName;
    }

    /**
     * Short form: the array value, card number and bank name stay null, so getRecordArry,
     * getBankNumber and getBankName return null for records built this way.
     */
    public AccumulativeRecord(String tag, String name, String time, String money)
    {
        recordTag = tag;
        recordName = name;
        recordTime = time;
        recordMoney = money;
    }

    public String getBankName()
    {
        return bankName;
    }

    public String getBankNumber()
    {
        return bankNumber;
    }

    public String getRecordArry()
    {
        return recordArray;
    }

    public String getRecordMoney()
    {
        return recordMoney;
    }

    public String getRecordName()
    {
        return recordName;
    }

    public String getRecordTime()
    {
        return recordTime;
    }

    public String getRecordtag()
    {
        return recordTag;
    }
}
