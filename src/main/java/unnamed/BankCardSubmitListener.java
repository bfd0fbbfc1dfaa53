/*
 * Validates the bank-card form when submit is clicked and, if it passes, sends either a purchase
 * request or a bank-card binding request. Card number and phone are always required, and the phone
 * must pass Validator.isMobilePhoneNumber. When the user is not yet bound, name and ID number are
 * also required, and the age derived from the ID must lie between 18 and 70. A card and phone pair
 * already listed in the bind intent's map extra is rejected. Each failure writes a message into
 * the shared error dialog and shows it.
 */
package unnamed;

import com.ixvovan.market.R;

import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardSubmitListener implements View.OnClickListener {
    final BankCardBoundActivity bankCardActivity;

    public BankCardSubmitListener(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onClick(View view) {
        // Cleared on every click so that dismissing an error dialog keeps the typed card number;
        // only the duplicate-card case sets it back to true.
        BankCardBoundActivity.setQuerying(bankCardActivity, false);
        // Trimmed values are stored on the activity because the request objects and
        // PayResultReceiver read them from there.
        bankCardActivity.bankCardNumber = BankCardBoundActivity.getCardNumberInput(bankCardActivity).getText().toString().trim();
        bankCardActivity.bankCardPhone = BankCardBoundActivity.getPhoneInput(bankCardActivity).getText().toString().trim();
        if ("".equals(bankCardActivity.bankCardNumber) || "".equals(bankCardActivity.bankCardPhone) || !Validator.isMobilePhoneNumber(bankCardActivity.bankCardPhone)) {
            BankCardBoundActivity.getErrorMessageView(bankCardActivity).setText("请填写银行卡号以及预留的手机号");
            BankCardBoundActivity.getErrorDialog(bankCardActivity).show();
        } else {
            // Bound users skip the identity checks, so authenticName and userIdCard keep whatever
            // values the activity already holds.
            if (!bankCardActivity.hasBound) {
                bankCardActivity.authenticName = BankCardBoundActivity.getNameInput(bankCardActivity).getText().toString().trim();
                bankCardActivity.userIdCard = BankCardBoundActivity.getIdCardInput(bankCardActivity).getText().toString().trim();
                if ("".equals(bankCardActivity.authenticName) || "".equals(bankCardActivity.userIdCard)) {
                    BankCardBoundActivity.getErrorMessageView(bankCardActivity).setText("用户真实姓名以及身份证号码");
                    BankCardBoundActivity.getErrorDialog(bankCardActivity).show();
                    return;
                }
                // Both limits are checked against the float age: 17.9 is rejected as too young and
                // 70.5 as too old, while exactly 18.0 and 70.0 pass.
                float age = CommonUtil.checkIdCardAge(bankCardActivity.userIdCard);
                if (age < 18.0) {
                    BankCardBoundActivity.getErrorMessageView(bankCardActivity).setText("亲，您未到法定年龄，不可以在平台投资或者核对身份证输入是否有误");
                    BankCardBoundActivity.getErrorDialog(bankCardActivity).show();
                    return;
                } else if (age > 70) {
                    BankCardBoundActivity.getErrorMessageView(bankCardActivity).setText("亲，如您有投资需求，请委托家人代为理财或者核对身份证输入是否有误");
                    BankCardBoundActivity.getErrorDialog(bankCardActivity).show();
                    return;
                }
            }

            // The map extra is parsed as a JSON array of existing cards. A match needs both card
            // number and phone to be equal, so the same card with a different phone passes.
            if (BankCardBoundActivity.getBindIntent(bankCardActivity) != null && BankCardBoundActivity.getBindIntent(bankCardActivity).getStringExtra("map") != null) {
                String object = BankCardBoundActivity.getBindIntent(bankCardActivity).getStringExtra("map");
                try {
                    JSONArray array = new JSONArray(object);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String bankNumberText = jsonObject.getString("bank_card_number");
                            String bankPhoneText = jsonObject.getString("bank_card_phone_number");
                            if (bankCardActivity.bankCardNumber.equals(bankNumberText) && bankCardActivity.bankCardPhone.equals(bankPhoneText)) {
                                BankCardBoundActivity.getErrorMessageView(bankCardActivity).setText("您已添加过该卡,请重新输入");
                                BankCardBoundActivity.getErrorDialog(bankCardActivity).show();
                                // With querying set to true, ClearAndDismissClickListener clears
                                // the card number field when the dialog is closed.
                                BankCardBoundActivity.setQuerying(bankCardActivity, true);
                                return;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The loading dialog stays open until a response handler or the saved-user branch
            // below dismisses it.
            CommonUtil.imageAnimation(bankCardActivity.activity, bankCardActivity.loadingDialog);
            bankCardActivity.loadingDialog.show();
            String lsIdCard;
            lsIdCard = BankCardBoundActivity.getPrefs(bankCardActivity).getString("USER_ID_CARD", "");
            // Spaces are removed and the middle dot is replaced by a period before the name goes
            // into a request. On the bound path authenticName must already be non-null here.
            bankCardActivity.authenticName = bankCardActivity.authenticName.replaceAll(" ", "");
            bankCardActivity.authenticName = bankCardActivity.authenticName.replaceAll("·", ".");
            if (bankCardActivity.fromPurchase) {
                HashMap<String, String> purchaseSaveBankCard = new HashMap<String, String>();
                purchaseSaveBankCard.put("购买页/银行卡管理", "购买页");
                MobclickAgent.onEvent(bankCardActivity.activity, "addbankcardsaved", purchaseSaveBankCard);
                String couponAmount = bankCardActivity.getIntent().getStringExtra("coupon_amount");
                // The amount string is parsed with new BigDecimal, which throws
                // NumberFormatException for non-numeric text. 2 is passed as a fixed argument, and
                // the coupon fields come straight from the launching intent.
                PurchaseRequest purchaseRequest = new PurchaseRequest(bankCardActivity.userId, bankCardActivity.productId, bankCardActivity.productName, new BigDecimal(bankCardActivity.amount), bankCardActivity.authenticName, bankCardActivity.userIdCard, bankCardActivity.bankCardNumber, bankCardActivity.bankCardPhone, 2, BankCardBoundActivity.getBankId(bankCardActivity), couponAmount, bankCardActivity.getIntent().getStringExtra("coupon_id"), bankCardActivity.getIntent().getStringExtra("coupon_code"), bankCardActivity.getIntent().getStringExtra("coupon_key"), AppConfig.getDeviceId());
                BankCardBoundActivity.submitPurchase(bankCardActivity, purchaseRequest);
                // An empty stored USER_ID_CARD while bank selection is still allowed shows the
                // save-user hint once and turns canSelectBank off, so the next click takes the
                // else branch.
                if ("".equals(lsIdCard) && BankCardBoundActivity.isCanSelectBank(bankCardActivity)) {
                    bankCardActivity.loadingDialog.dismiss();
                    BankCardBoundActivity.getErrorMessageView(bankCardActivity).setText(bankCardActivity.getString(R.string.hint_saveuser));
                    BankCardBoundActivity.getErrorDialog(bankCardActivity).show();
                    BankCardBoundActivity.setCanSelectBank(bankCardActivity, false);
                } else {
                    // The button stays disabled until a response handler re-enables it, which
                    // blocks a second submission meanwhile.
                    BankCardBoundActivity.getSubmitButton(bankCardActivity).setEnabled(false);
                    BankCardBoundActivity.getCardInfo(bankCardActivity).channelRouter(bankCardActivity.bindHandler);
                }
            } else {
                HashMap<String, String> purchaseSaveBankCard = new HashMap<String, String>();
                purchaseSaveBankCard.put("购买页/银行卡管理", "银行卡管理");
                MobclickAgent.onEvent(bankCardActivity.activity, "addbankcardsaved", purchaseSaveBankCard);
                // The binding-only request passes 1 as its last argument in place of the purchase
                // fields, and its reply goes to orderHandler.
                BankCardRequest bankCardRequest = new BankCardRequest(bankCardActivity.userId, bankCardActivity.authenticName, bankCardActivity.userIdCard, bankCardActivity.bankCardNumber, bankCardActivity.bankCardPhone, BankCardBoundActivity.getBankId(bankCardActivity), 1);
                BankCardBoundActivity.submitBankCard(bankCardActivity, bankCardRequest);
                if ("".equals(lsIdCard) && BankCardBoundActivity.isCanSelectBank(bankCardActivity)) {
                    bankCardActivity.loadingDialog.dismiss();
                    BankCardBoundActivity.getErrorMessageView(bankCardActivity).setText(bankCardActivity.getString(R.string.hint_saveuser));
                    BankCardBoundActivity.getErrorDialog(bankCardActivity).show();
                    BankCardBoundActivity.setCanSelectBank(bankCardActivity, false);
                } else {
                    BankCardBoundActivity.getSubmitButton(bankCardActivity).setEnabled(false);
                    BankCardBoundActivity.getBankInfo(bankCardActivity).channelRouterBindApply(bankCardActivity.orderHandler);
                }
            }
        }
    }
}
