/*
 * Handles the reply to a bank-name lookup and shows the outcome in the fragment's bank name view.
 * A ret_code of "0000" maps the returned name to a bank id through BankNames and shows the name
 * for that id. It then either rejects the card or enables submit and sets the bank logo. Any other
 * ret_code, an exception or a network failure leaves the name view empty with an explanatory hint.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.fragments.BalanceBankFragemet;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class BankNameLookupResponseHandler extends JsonHttpResponseHandler {
	final BalanceBankFragemet fragment;

	public BankNameLookupResponseHandler(BalanceBankFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if ("0000".equals(response.getString("ret_code"))) {
				// The view shows the name mapped back from the id, so the checks below compare
				// that name rather than the raw bank_name from the reply.
				BalanceBankFragemet.bankId = BankNames.getIDByBankName(response.getString("bank_name"));
				BalanceBankFragemet.getBankNameView(fragment).setText(BankNames.getBankNameByID(BalanceBankFragemet.bankId));

				// An "unknown" name in any letter case, or one of the four listed banks, clears
				// the view and sets an unsupported hint without enabling submit. The empty name
				// then also fails the bank-name check in SubmitBankCardClickListener.
				if ("unknown".equalsIgnoreCase(CommonUtil.getString(BalanceBankFragemet.getBankNameView(fragment)))
						|| "九江银行"
								.equals(CommonUtil.getString(BalanceBankFragemet.getBankNameView(fragment)))
						|| "广东农村信用社"
								.equals(CommonUtil.getString(BalanceBankFragemet.getBankNameView(fragment)))
						|| "海南省农村信用社"
								.equals(CommonUtil.getString(BalanceBankFragemet.getBankNameView(fragment)))
						|| "深圳农村商业银行"
								.equals(CommonUtil.getString(BalanceBankFragemet.getBankNameView(fragment)))) {
					CommonUtil.getToast("暂不支持该卡，请输入其他银行卡号", fragment.getHostContext(fragment));
					BalanceBankFragemet.getBankNameView(fragment).setText("");
					BalanceBankFragemet.getBankNameView(fragment).setHint("不支持该银行");
				} else {
					fragment.getSubmitButton(fragment).setEnabled(true);
					BalanceBankFragemet.getBankIconView(fragment).setImageResource(fragment.bankLogoResIds[BalanceBankFragemet.bankId]);
				}
			} else {
				BalanceBankFragemet.getBankNameView(fragment).setText("");
				BalanceBankFragemet.getBankNameView(fragment).setHint(response.getString("ret_msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			BalanceBankFragemet.getBankNameView(fragment).setText("");
			BalanceBankFragemet.getProgressDialog(fragment).dismiss();
			BalanceBankFragemet.getBankNameView(fragment).setHint("获取失败，请稍候再试！");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		BalanceBankFragemet.getBankNameView(fragment).setText("");
		BalanceBankFragemet.getBankNameView(fragment).setHint("网络异常，请检查");
		CommonUtil.getToast(fragment.getHostContext(fragment).getString(R.string.hint_network_not_connected),
				fragment.getHostContext(fragment));
	}
}
