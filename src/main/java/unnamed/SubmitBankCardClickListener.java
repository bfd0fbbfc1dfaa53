/*
 * Validates the balance-bank form on submit and then sends either a recharge or the fragment's
 * other card request. Checks run in order, and the first failure shows a toast and returns. The
 * card data then comes from the input fields, or from the saved card at the selected index. It is
 * written to the fragment's static fields and passed to applyIdentity before the request is made.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.BalanceBankFragemet;

import java.util.Map;

public class SubmitBankCardClickListener implements View.OnClickListener {
	final BalanceBankFragemet fragment;

	public SubmitBankCardClickListener(BalanceBankFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if ("".equals(CommonUtil.getString(BalanceBankFragemet.getNameInput(fragment)))) {
			CommonUtil.getToast("请输入您的真实姓名", fragment.getHostContext(fragment));
			return;
		}

		if ("".equals(CommonUtil.getString(BalanceBankFragemet.getIdCardInput(fragment)))) {
			CommonUtil.getToast("请输入您的身份证号并保证输入信息无误", fragment.getHostContext(fragment));
			return;
		}

		// New-card checks apply when no saved card exists or newCardSelected is set; a saved card
		// skips them because its data comes from the list.
		if (fragment.bankCount == 0 || BalanceBankFragemet.newCardSelected) {
			if ("".equals(CommonUtil.getString(BalanceBankFragemet.getCardNumberInput(fragment)))) {
				CommonUtil.getToast("请输入银行卡号", fragment.getHostContext(fragment));
				return;
			}

			if ("".equals(CommonUtil.getString(BalanceBankFragemet.getBankNameView(fragment)))) {
				CommonUtil.getToast("请点击获取所属银行", fragment.getHostContext(fragment));
				return;
			}

			if ("".equals(CommonUtil.getString(BalanceBankFragemet.getPhoneInput(fragment)))) {
				CommonUtil.getToast("请输入银行预留手机号", fragment.getHostContext(fragment));
				return;
			}

			// Only the length is checked, so any 11 or more characters pass.
			if (CommonUtil.getString(BalanceBankFragemet.getPhoneInput(fragment)).length() < 11) {
				CommonUtil.getToast("请输入手机号有误，请核对后再输", fragment.getHostContext(fragment));
				return;
			}

			// Recharge mode is when the balance title equals "充值"; only then is an amount
			// required.
			if ("充值".equals(AppConfig.getBalanceTitle())) {
				if ("".equals(CommonUtil.getString(BalanceBankFragemet.getAmountInput(fragment)))) {
					CommonUtil.getToast("请输入充值金额", fragment.getHostContext(fragment));
					return;
				} else {
					// The amount must parse as a whole number. Input such as "100.5" is rejected
					// like an amount below the minimum.
					if (100 > parseAmount(CommonUtil.getString(BalanceBankFragemet.getAmountInput(fragment)))) {
						CommonUtil.getToast("充值金额100元起", fragment.getHostContext(fragment));
						return;
					}
				}
			}
		}

		// Both identity fields being non-empty means they were set earlier, for example by
		// BankCardListResponseHandler, so only the card data is refreshed here.
		if (!"".equals(BalanceBankFragemet.authenticName) && !"".equals(BalanceBankFragemet.idCardNumber)) {
			if (BalanceBankFragemet.newCardSelected) {
				BalanceBankFragemet.bankId = BankNames.getIDByBankName(CommonUtil.getString(BalanceBankFragemet
						.getBankNameView(fragment)));
				BalanceBankFragemet.bankCardNumber = CommonUtil.getString(BalanceBankFragemet.getCardNumberInput(fragment));
				BalanceBankFragemet.bankCardPhone = CommonUtil.getString(BalanceBankFragemet.getPhoneInput(fragment));
			} else {
				Map<String, Object> map = BalanceBankFragemet.getBankCards(fragment).get(
						BalanceBankFragemet.getSelectedCardIndex(fragment));
				BalanceBankFragemet.bankId = Integer.parseInt(map.get("bank_id").toString());
				BalanceBankFragemet.bankCardNumber = map.get("bank_card_number").toString();
				BalanceBankFragemet.bankCardPhone = map.get("bank_card_phone_number").toString();
				fragment.noAgree = map.get("no_agree").toString();
				fragment.bankCardId = map.get("bank_card_id").toString();
			}
		} else {
			// Without a stored identity, name, ID card, card number and phone all come from the
			// inputs, while bankId keeps whatever value was last set.
			BalanceBankFragemet.authenticName = CommonUtil.getString(BalanceBankFragemet.getNameInput(fragment));
			BalanceBankFragemet.idCardNumber = CommonUtil.getString(BalanceBankFragemet.getIdCardInput(fragment));
			BalanceBankFragemet.bankCardNumber = CommonUtil.getString(BalanceBankFragemet.getCardNumberInput(fragment));
			BalanceBankFragemet.bankCardPhone = CommonUtil.getString(BalanceBankFragemet.getPhoneInput(fragment));
		}

		BalanceBankFragemet.applyIdentity(fragment, BalanceBankFragemet.idCardNumber,
				BalanceBankFragemet.authenticName);

		if ("充值".equals(AppConfig.getBalanceTitle())) {
			if ("".equals(CommonUtil.getString(BalanceBankFragemet.getAmountInput(fragment)))) {
				CommonUtil.getToast("请输入充值金额", fragment.getHostContext(fragment));
				return;
			} else {
				BalanceBankFragemet.pendingAmount = CommonUtil.getString(BalanceBankFragemet.getAmountInput(fragment));

				// The amount is checked again here because saved-card submits skip the earlier
				// check. parseAmount returns -1 for "100.5", so such input is rejected and the
				// parseInt below only sees whole numbers.
				if (parseAmount(BalanceBankFragemet.pendingAmount) < 100) {
					CommonUtil.getToast("充值金额100起", fragment.getHostContext(fragment));
					return;
				}

				// 选择新增的话直接充值
				if ((fragment.bankCount == 0) || BalanceBankFragemet.newCardSelected) {
					BalanceBankFragemet.recharge(fragment, BalanceBankFragemet.pendingAmount,
							BalanceBankFragemet.bankId, BalanceBankFragemet.bankCardNumber,
							BalanceBankFragemet.bankCardPhone, BalanceBankFragemet.authenticName,
							BalanceBankFragemet.idCardNumber);
				} else {
					// With a per-purchase limit of 5000 and an amount of 8000, the limit dialog
					// shows the formatted limit and a button that dismisses it, and nothing is
					// sent.
					if (BalanceBankFragemet.getPurchaseLimit(fragment) < Integer.parseInt(CommonUtil.getString((BalanceBankFragemet
							.getAmountInput(fragment))))) {
						BalanceBankFragemet.getLimitDialog(fragment).show();
						BalanceBankFragemet.getLimitDialogMessage(fragment).setText("所选银行卡单笔限额" + BalanceBankFragemet.perPurchaseLimit
								+ ",请修改购买金额");
						BalanceBankFragemet.getLimitDialogButton(fragment).setText("好的");
						BalanceBankFragemet.getLimitDialogButton(fragment).setOnClickListener(new LimitDialogDismissListener(this));
						return;
					} else {
						BalanceBankFragemet.recharge(fragment, BalanceBankFragemet.pendingAmount,
								BalanceBankFragemet.bankId, BalanceBankFragemet.bankCardNumber,
								BalanceBankFragemet.bankCardPhone, BalanceBankFragemet.authenticName,
								BalanceBankFragemet.idCardNumber);
					}
				}
			}
		} else {
			// Outside recharge mode no amount is read; the fragment method receives the bank id,
			// getSafeCardParam and the identity and card fields.
			fragment.sinaHostSafeCard(BalanceBankFragemet.bankId, BalanceBankFragemet.getSafeCardParam(fragment),
					BalanceBankFragemet.authenticName, BalanceBankFragemet.idCardNumber,
					BalanceBankFragemet.bankCardNumber, BalanceBankFragemet.bankCardPhone);
		}
	}

	/**
	 * Returns the amount as an int, or -1 for text that is not a whole number or overflows int,
	 * such as "12a" or "99999999999", so callers treat it as below the minimum.
	 */
	private static int parseAmount(String amount) {
		try {
			return Integer.parseInt(amount);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
