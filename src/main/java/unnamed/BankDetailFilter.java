/*
 * Answers whether a bank, given either by id or by name, belongs to a fixed set that needs no
 * branch details. The id and name lists are checked separately, and a null or empty name answers
 * false.
 */
package unnamed;

public class BankDetailFilter {
	
	//过滤不要的银行卡支行信息
	private static final int[] noDetailBankIds=new int[]{0,1,2,3,4,8,10};
	private static final String[] noDetailBankNames = new String[]{"中国农业银行","中国工商银行",
		"招商银行","中国银行","中国光大银行","上海浦东发展银行","中国农业银行"};
	
	
	public static boolean needNotBankDetail(int bankId){
		boolean out = false;
		for (int i : noDetailBankIds) {
			if(bankId==i){
				out = true;
				break;
			}
		}
		return out;
	}
	
	public static boolean needNotBankDetail(String bankName){
		if(bankName == null || "".equals(bankName)) return false;
		boolean out = false;
		for (String bn : noDetailBankNames) {
			if(bn.equals(bankName)){
				out = true;
				break;
			}
		}
		return out;
	}
	
	
	public static void main(String[] args) {
		
	}

}
