/*
 * Recomputes an equal-installment repayment each time the amount text changes, from an annual rate
 * and a period count that are parsed once in the constructor. Both the text watcher and the submit
 * button validate through getAmount, so a value that reaches the route callback has been accepted
 * by the same check that drives the on-screen result.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvovan.market.R;

import java.math.BigDecimal;

/**
 * Repayment calculator of an equal-installment product: for the typed amount it shows the
 * payment of each period and the total earnings, from the annual rate (a fraction, 0.08 = 8 %)
 * and the number of monthly periods. "查看还款计划" hands the amount to the RouteCallback, "取消"
 * calls the CancelCallback.
 */
public class BuyDialog extends Dialog implements TextWatcher, View.OnClickListener {

	private final double rate;
	private final int term;
	private EditText amountInput;
	private TextView resultText;
	private CancelCallback cancelCallback;
	private RouteCallback routeCallback;

	public BuyDialog(Context context, int theme, String money, String rate, String term) {
		super(context, theme);
		// A rate or term that is not a number throws NumberFormatException from the constructor.
		this.rate = Double.parseDouble(rate);
		this.term = Integer.parseInt(term);
		setContentView(R.layout.dialog_buy_calculator);
		((TextView) findViewById(R.id.buy_dialog_rate)).setText(
				"年化收益率 " + new BigDecimal(this.rate * 100).setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
		((TextView) findViewById(R.id.buy_dialog_term)).setText("期限 " + this.term + " 期");
		resultText = (TextView) findViewById(R.id.buy_dialog_result);
		amountInput = (EditText) findViewById(R.id.buy_dialog_amount);
		// Registering the watcher before setText makes the initial money run through
		// afterTextChanged, so the result is filled in as soon as the dialog is built.
		amountInput.addTextChangedListener(this);
		amountInput.setText(money);
		((Button) findViewById(R.id.buy_dialog_cancel)).setOnClickListener(this);
		((Button) findViewById(R.id.buy_dialog_go)).setOnClickListener(this);
	}

	public void setOkCancleListener(CancelCallback cancelCallback, RouteCallback routeCallback) {
		this.cancelCallback = cancelCallback;
		this.routeCallback = routeCallback;
	}

	/**
	 * The amount as typed when it is a whole number of 1 to 8 digits, else null.
	 */
	private String getAmount() {
		String amount = amountInput.getText().toString().trim();
		// The length check runs before parseInt, so at most 99,999,999 is parsed and no int
		// overflow can occur. Input such as "0000" passes the digit test but is rejected as zero.
		if (amount.length() == 0 || amount.length() > 8 || !amount.matches("\\d+") || Integer.parseInt(amount) == 0) {
			return null;
		}
		return amount;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String amount = getAmount();
		if (amount == null) {
			resultText.setText("请输入小于100,000,000的金额");
			return;
		}
		double principal = Double.parseDouble(amount);
		double monthlyRate = rate / 12;
		double payment;
		// A zero rate would make growth - 1 zero, so the principal is simply split evenly over the
		// periods.
		if (monthlyRate == 0) {
			payment = principal / term;
		} else {
			double growth = Math.pow(1 + monthlyRate, term);
			// For example, principal 12000, rate 0.12 and term 12 give monthlyRate 0.01 and growth
			// ≈ 1.126825. The payment is then ≈ 1066.19 and the earnings ≈ 794.22.
			payment = principal * monthlyRate * growth / (growth - 1);
		}
		double earnings = payment * term - principal;
		resultText.setText("每期本息" + new BigDecimal(payment).setScale(2, BigDecimal.ROUND_HALF_EVEN)
				+ "元，总收益" + new BigDecimal(earnings).setScale(2, BigDecimal.ROUND_HALF_EVEN) + "元");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buy_dialog_cancel) {
			if (cancelCallback != null) {
				cancelCallback.cancle();
			}
		} else {
			String amount = getAmount();
			if (amount == null) {
				Toast.makeText(getContext(), "请输入小于100,000,000的金额", Toast.LENGTH_SHORT).show();
				return;
			}
			// The dialog is dismissed before the route callback runs, while the cancel branch
			// leaves dismissing to its callback.
			dismiss();
			if (routeCallback != null) {
				routeCallback.go(amount);
			}
		}
	}
}
