/*
 * Shows a bank-card deposit form. onCreateView reads the user code, ID card number and authentic
 * name from the "USER_DATA" preferences, binds the views and hands this fragment to each listener
 * object. Each onResume, unless loadOnResume is off, posts the user ID to fetch the saved cards.
 * otherBankCardPicker sends that list to BankCardPickerActivity as JSON, and onActivityResult
 * either fills the saved-card panel from the chosen map (result 10) or clears the card fields and
 * shows the add-card panel (result 11). Public static fields hold card and deposit values at class
 * level, so every instance sees the same values, and static accessors expose the private views and
 * state.
 */
package com.ixvovan.market.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BankCardPickerActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BankCardFocusListener;
import unnamed.DepositCodeResponseHandler;
import unnamed.VerifyCodeResponseHandler;
import unnamed.BankNameTextWatcher;
import unnamed.SubmitBankCardClickListener;
import unnamed.BankCardPickClickListener;
import unnamed.CardNumberConfirmListener;
import unnamed.BankCardPickerClickListener;
import unnamed.AgreementClickListener;
import unnamed.BankCardListResponseHandler;
import unnamed.BankNameLookupResponseHandler;
import unnamed.AppHttpApiClient;
import unnamed.AppConfig;
import unnamed.BankCardUtils;
import unnamed.CommonUtil;
import unnamed.LogUtils;

/**
 * 充值银行卡界面
 */
public class BalanceBankFragemet extends Fragment {

    //本地存储
    private SharedPreferences sp;
    /**
     * Read once from "USER_CODE" in onCreateView and returned by getSafeCardParam; requestDeposit
     * reads the same key from preferences again rather than using this field.
     */
    private String userCode;
    private FragmentActivity activity;
    /**
     * One map per saved card. onActivityResult reads the keys bank_id, bank_card_number,
     * bank_card_phone_number, no_agree, bank_card_id, per_day_limit and per_purchase_limit, so
     * each map must hold all of them. getBankCards returns this same list object.
     */
    private List<Map<String, Object>> bankCardList = new ArrayList<Map<String, Object>>();
    private Dialog loadingDialog;
    private TextView limitText, bankNumberText;

    //银行卡充值显示
    private ImageView bankLogoView;//银行logo
    //卡号编辑框
    private EditText cardNumberEdit, nameEdit, authenticNameEdit;
    public static String cardNo = "";
    public static String bankTitle, bankSubtitle;
    public static String cardCode = "0";
    public static String depositCode, payToken;// 发送验证码后返回的充值单号和令牌，充值页提交时使用
    public static String pendingAmount;// 充值金额，充值页读取
    /**
     * Static. onActivityResult overwrites bankCardNumber and bankCardPhone and result 11 sets them
     * to "". onCreateView overwrites authenticName and idCardNumber from preferences, where ""
     * means nothing is stored.
     */
    public static String bankCardNumber = "", bankCardPhone = "", authenticName = "", idCardNumber = "";
    /**
     * "0" until a saved card is picked, and set back to "0" when the picker returns the add-card
     * result.
     */
    public String bankCardId = "0";
    private ImageView cardScanIcon;
    private EditText cardHintEdit;
    private ImageView arrowIcon;
    private EditText phoneEdit, cardPhoneEdit;
    private RelativeLayout bankSelectedLayout;
    private RelativeLayout titleLayout;

    //添加银行卡
    private LinearLayout addBankLayout;
    //确认按钮
    private Button confirmButton;
    //一些标识
    public static int bankId = 0;
    /**
     * Passed to startActivityForResult in otherBankCardPicker; onActivityResult handles a result
     * only when its request code equals this value (1).
     */
    int pickerRequestCode = 0x01;
    private int selectedIndex;
    /**
     * Position in bankCardList that the picker returned. It is also sent back to the picker as the
     * starting index, and defaults to 0 when the result carries no "bankIndex" extra.
     */
    private int bankIndex = 0;
    /**
     * Set in onActivityResult from the chosen card's map after formatting with
     * CommonUtil.getStrMoney.
     */
    public static String perDayLimit, perPurchaseLimit;
    private int purchaseLimit;// 所选银行卡单笔限额（元）
    /**
     * Reset to "NO" at the start of every onActivityResult, then replaced by the card's no_agree
     * value only when a saved card is chosen.
     */
    public String noAgree = "NO";

    public String pendingCardNumber = "";
    //银行logo
    public int bankLogoResIds[] = AppConfig.getBankLogoResourceId();

    //银行名
    public String bankNames[] = AppConfig.getBankNames();

    /**
     * Starts true. Choosing a saved card sets it false and the add-card result sets it true again;
     * being static, it keeps its value after the fragment is gone.
     */
    public static boolean newCardSelected = true;
    private Dialog helpDialog;
    private TextView helpText;
    private Button helpButton;
    /**
     * Gates the card-list request in onResume. Android delivers onActivityResult before onResume,
     * so clearing this on the add-card result makes the next resume skip the request.
     * setFormActive turns it back on.
     */
    private boolean loadOnResume = true;

    /**
     * Set to the list size when a saved card is chosen.
     */
    public int bankCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bank_recharge, container, false);
        activity = getActivity();
        // The same private "USER_DATA" file is reopened by loadBankCards, saveIdentity and
        // requestDeposit, so keys written by saveIdentity are read here when the view is next
        // created.
        sp = activity.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        userCode = sp.getString("USER_CODE", "");
        idCardNumber = sp.getString("USER_ID_CARD", "");
        authenticName = sp.getString("USER_AUTHENTIC_NAME", "");

        // loadBankCards, requestDeposit and sinaHostSafeCard show this dialog; no method in this
        // class dismisses it.
        loadingDialog = CommonUtil.getDialog(activity);

        cardNumberEdit = (EditText) view.findViewById(R.id.card_number_edit);
        cardScanIcon = (ImageView) view.findViewById(R.id.card_number_edit_scan);
        cardHintEdit = (EditText) view.findViewById(R.id.card_hint_edit);
        cardPhoneEdit = (EditText) view.findViewById(R.id.card_phone_edit);

        phoneEdit = (EditText) view.findViewById(R.id.mobile_number_edit);

        cardNumberEdit.setOnFocusChangeListener(new BankCardFocusListener(BalanceBankFragemet.this));
        cardNumberEdit.addTextChangedListener(new BankNameTextWatcher(BalanceBankFragemet.this));

        confirmButton = (Button) view.findViewById(R.id.balance_confirm);

        //充值提示
        helpDialog = CommonUtil.getHelpDialog(activity);
        // Both views are looked up inside the help dialog's layout, not the fragment's, and are
        // reached through getLimitDialogButton and getLimitDialogMessage.
        helpButton = (Button) helpDialog.findViewById(R.id.confirm_understand);
        helpText = (TextView) helpDialog.findViewById(R.id.withdraw_account_number_text);

        //充值
        confirmButton.setOnClickListener(new SubmitBankCardClickListener(BalanceBankFragemet.this));
        arrowIcon = (ImageView) view.findViewById(R.id.card_number_edit_close);
        arrowIcon.setOnClickListener(new BankCardPickClickListener(BalanceBankFragemet.this));
        cardHintEdit.setOnClickListener(new CardNumberConfirmListener(BalanceBankFragemet.this));

        nameEdit = (EditText) view.findViewById(R.id.name_edit);
        nameEdit.requestFocus();
        authenticNameEdit = (EditText) view.findViewById(R.id.id_number_edit);

        // Only when both the name and the ID number are stored are the fields filled with masked
        // values and disabled. If either is "", both fields stay empty and editable.
        // authenticNameEdit is bound to id_number_edit and receives the masked ID card number.
        if (!"".equals(authenticName) && !"".equals(idCardNumber)) {
            nameEdit.setText(BankCardUtils.maskName(authenticName));
            authenticNameEdit.setText(BankCardUtils.maskIDCardNumber(idCardNumber));
            nameEdit.setEnabled(false);
            authenticNameEdit.setEnabled(false);
        }
        bankSelectedLayout = (RelativeLayout) view.findViewById(R.id.bank_selected_layout);
        bankSelectedLayout.setOnClickListener(new BankCardPickerClickListener(BalanceBankFragemet.this));

        TextView agreementText = (TextView) view.findViewById(R.id.credit_card_authorize);

        agreementText.setOnClickListener(new AgreementClickListener(BalanceBankFragemet.this));

        //添加银行卡
        addBankLayout = (LinearLayout) view.findViewById(R.id.add_bank_layout);
        bankLogoView = (ImageView) view.findViewById(R.id.selected_bank_logo);

        bankNumberText = (TextView) view.findViewById(R.id.selected_bank_name);
        limitText = (TextView) view.findViewById(R.id.balance_limit);

        titleLayout = (RelativeLayout) view.findViewById(R.id.credit_card_authorize_layout);

        String balanceTitle = AppConfig.getBalanceTitle();
        // The authorization row shows only when the configured title is exactly "充值"; any other
        // value, including null, hides it.
        if ("充值".equals(balanceTitle)) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the first onCreateView and again after returning from the picker, so the list
        // is requested each time the fragment resumes while the flag is on.
        if (loadOnResume) {
            loadBankCards();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        noAgree = "NO";

        // Result 10 means a saved card was chosen. data must be non-null and bankIndex must be a
        // valid position in bankCardList.
        if (requestCode == pickerRequestCode && resultCode == 10) {
            bankIndex = data.getIntExtra("bankIndex", 0);
            newCardSelected = false;
            LogUtils.i("dev", "选卡返回");
            bankCount = bankCardList.size();

            bankSelectedLayout.setVisibility(View.VISIBLE);
            addBankLayout.setVisibility(View.GONE);
            // bankIndex indexes the current bankCardList. It points at the card the user tapped
            // only while this list matches the one serialized in otherBankCardPicker.
            Map<String, Object> selectedMap = bankCardList.get(bankIndex);
            // bank_id is parsed from its string form and used to index both bankNames and
            // bankLogoResIds. For bank_id "3", the name is bankNames[3] and the logo is
            // bankLogoResIds[3], so both arrays need more entries than the largest bank_id.
            bankId = Integer.parseInt(selectedMap.get("bank_id").toString());
            String bankName = bankNames[bankId];
            bankCardNumber = selectedMap.get("bank_card_number").toString();
            bankCardPhone = selectedMap.get("bank_card_phone_number").toString();

            noAgree = selectedMap.get("no_agree").toString();
            bankCardId = selectedMap.get("bank_card_id").toString();
            bankIndex = data.getIntExtra("bankIndex", 0);
            bankSelectedLayout.setVisibility(View.VISIBLE);
            bankLogoView.setImageResource(bankLogoResIds[bankId]);
            // Shows the bank name followed by the masked card number in parentheses.
            bankNumberText.setText(bankName + "(" + BankCardUtils.maskBankCardNumber(bankCardNumber) + ")");
            perDayLimit = CommonUtil.getStrMoney(selectedMap.get("per_day_limit").toString());
            perPurchaseLimit = CommonUtil.getStrMoney(selectedMap.get("per_purchase_limit").toString());
            // Shows the per-purchase limit first, then the per-day limit, both already formatted
            // as money strings.
            limitText.setText("单笔限额" + perPurchaseLimit + "，单日限额" + perDayLimit);
        } else if (requestCode == pickerRequestCode && resultCode == 11) {
            bankIndex = data.getIntExtra("bankIndex", 0);

            newCardSelected = true;
            loadOnResume = false;
            //切换到添加
            bankSelectedLayout.setVisibility(View.GONE);
            addBankLayout.setVisibility(View.VISIBLE);
            bankCardNumber = "";
            bankCardPhone = "";
            bankCardId = "0";
            bankId = 0;

        }
        LogUtils.i("dev", "result  bankIndex:" + bankIndex);
    }

    //查询银行卡
    private void loadBankCards() {
        SharedPreferences sp2 = activity.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);

        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);

        // user_id comes from the int key "USER_ID", defaulting to 0 when missing. The dialog is
        // shown before the post, and the response handler receives this fragment.
        RequestParams p = new RequestParams("user_id", sp2.getInt("USER_ID", 0));
        AppHttpApiClient.bankCardListPost(p, new BankCardListResponseHandler(BalanceBankFragemet.this));
    }

    //保存用户的身份信息
    private void saveIdentity(String idcard, String name) {

        SharedPreferences sp2 = activity.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp2.edit();

        ed.putString("USER_ID_CARD", idcard);
        ed.putString("USER_AUTHENTIC_NAME", name);
        // commit writes to disk before returning. These keys are the ones onCreateView checks, so
        // the identity fields show locked on the next view creation.
        ed.commit();

    }

    /**
     * Each card map becomes one JSONObject, so the picker receives the whole list as a JSON array
     * string under "map" along with the current bankIndex. Starting from the fragment routes the
     * result to this fragment's onActivityResult.
     */
    public void otherBankCardPicker() {
        //切换成选卡
        Intent intent = new Intent(activity, BankCardPickerActivity.class);
        intent.putExtra("SOURCE_ACTIVITY", "BalanceBankFragemet");
        JSONArray array = new JSONArray();
        for (int i = 0; i < bankCardList.size(); i++) {
            JSONObject object = new JSONObject(bankCardList.get(i));
            array.put(object);
        }
        intent.putExtra("map", array.toString());
        intent.putExtra("bankIndex", bankIndex);
        startActivityForResult(intent, pickerRequestCode);
        // Called after the start so the slide-in animation applies to the picker's entrance.
        activity.overridePendingTransition(R.anim.in_right_left, R.anim.in_righted_left);
    }

    //查询银行卡名
    private void queryBankCard() {
        // If the field had focus, this fires the focus listener set in onCreateView. The field
        // text is copied into bankCardNumber before the lookup is sent.
        cardNumberEdit.clearFocus();
        // The hint in the bank-name field shows while the lookup runs. The lookup handler receives
        // this fragment and can reach that field through getBankNameView.
        cardHintEdit.setHint("正在获取银行卡...");

        RequestParams rp = new RequestParams();
        bankCardNumber = CommonUtil.getString(cardNumberEdit);
        rp.add("card_number", bankCardNumber);
        AppHttpApiClient.L2BankQueryPost(rp, new BankNameLookupResponseHandler(BalanceBankFragemet.this));
    }

    //充值发送验证码
    private void requestDeposit(String rechargeMoney, int bankId, String cardNumber, String cardPhoneNumber, String name, String idcard) {

        // user_code is read fresh from preferences, not from the userCode field. card_code is
        // always sent as "0", whatever the cardCode field holds.
        SharedPreferences sp2 = activity.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);

        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);
        // Disabled before posting so a second tap cannot send another deposit request while one is
        // pending; this method never re-enables it, and the button is reachable through
        // getSubmitButton.
        confirmButton.setEnabled(false);
        RequestParams rp = new RequestParams("amount", rechargeMoney);
        rp.put("user_code", sp2.getString("USER_CODE", ""));
        rp.put("card_code", "0");
        rp.put("bank_id", bankId);
        rp.put("card_number", cardNumber);
        rp.put("authentic_name", name);
        rp.put("id_card", idcard);
        rp.put("card_phone_number", cardPhoneNumber);
        LogUtils.i("dev", "充值发送验证码");
        AppHttpApiClient.sinaHostDepositPost(rp, new DepositCodeResponseHandler(BalanceBankFragemet.this));

    }

    /**
     * Posts the same identity and card fields as requestDeposit but no amount, using the caller's
     * userCode. Unlike requestDeposit it leaves the submit button enabled.
     */
    public void sinaHostSafeCard(int bankId, String userCode, String name, String idcard, String cardNumber, String cardPhoneNumber) {
        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);
        RequestParams rp = new RequestParams("bank_id", bankId);
        rp.put("user_code", userCode);
        rp.put("authentic_name", name);
        rp.put("id_card", idcard);
        rp.put("card_number", cardNumber);
        rp.put("card_phone_number", cardPhoneNumber);
        LogUtils.i("dev", "绑卡发送验证码");
        AppHttpApiClient.sinaHostSafeCardPost(rp, new VerifyCodeResponseHandler(BalanceBankFragemet.this));
    }

    /**
     * This and the static methods below take a fragment instance and return or set its private
     * members, giving code outside the class access to its views and state.
     */
    public static EditText getCardNumberInput(BalanceBankFragemet fragment) {
        return fragment.cardNumberEdit;
    }

    public static void applyIdentity(BalanceBankFragemet fragment, String idcard, String name) {
        fragment.saveIdentity(idcard, name);
    }

    /**
     * Public entry to the private requestDeposit. The arguments are forwarded unchanged, so the
     * caller supplies the amount and card details.
     */
    public static void recharge(BalanceBankFragemet fragment, String rechargeMoney, int bankId, String cardNumber, String cardPhoneNumber, String name, String idcard) {
        fragment.requestDeposit(rechargeMoney, bankId, cardNumber, cardPhoneNumber, name, idcard);
    }

    /**
     * Returns the value just assigned, not the previous one.
     */
    public static boolean setFormActive(BalanceBankFragemet fragment, boolean value) {
        return fragment.loadOnResume = value;
    }

    public static void queryBankName(BalanceBankFragemet fragment) {
        fragment.queryBankCard();
    }

    public static ImageView getBankIconView(BalanceBankFragemet fragment) {
        return fragment.cardScanIcon;
    }

    public static EditText getBankNameView(BalanceBankFragemet fragment) {
        return fragment.cardHintEdit;
    }

    public static EditText getNameInput(BalanceBankFragemet fragment) {
        return fragment.nameEdit;
    }

    public static FragmentActivity getHostContext(BalanceBankFragemet fragment) {
        return fragment.activity;
    }

    /**
     * Returns authenticNameEdit, the field bound to id_number_edit.
     */
    public static EditText getIdCardInput(BalanceBankFragemet fragment) {
        return fragment.authenticNameEdit;
    }

    public static EditText getPhoneInput(BalanceBankFragemet fragment) {
        return fragment.phoneEdit;
    }

    /**
     * Returns cardPhoneEdit, the field bound to card_phone_edit.
     */
    public static EditText getAmountInput(BalanceBankFragemet fragment) {
        return fragment.cardPhoneEdit;
    }

    /**
     * Reads bankIndex, the picker position; getSelectedIndex reads the separate selectedIndex
     * field.
     */
    public static int getSelectedCardIndex(BalanceBankFragemet fragment) {
        return fragment.bankIndex;
    }

    public static int setSelectedIndex(BalanceBankFragemet fragment, int value) {
        return fragment.selectedIndex = value;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it change what
     * otherBankCardPicker sends and what onActivityResult indexes.
     */
    public static List<Map<String, Object>> getBankCards(BalanceBankFragemet fragment) {
        return fragment.bankCardList;
    }

    public static int getSelectedIndex(BalanceBankFragemet fragment) {
        return fragment.selectedIndex;
    }

    public static Dialog getLimitDialog(BalanceBankFragemet fragment) {
        return fragment.helpDialog;
    }

    public static TextView getLimitDialogMessage(BalanceBankFragemet fragment) {
        return fragment.helpText;
    }

    public static Button getLimitDialogButton(BalanceBankFragemet fragment) {
        return fragment.helpButton;
    }

    /**
     * Returns the user code read from preferences in onCreateView.
     */
    public static String getSafeCardParam(BalanceBankFragemet fragment) {
        return fragment.userCode;
    }

    public static Dialog getProgressDialog(BalanceBankFragemet fragment) {
        return fragment.loadingDialog;
    }

    public static RelativeLayout getSavedCardLayout(BalanceBankFragemet fragment) {
        return fragment.bankSelectedLayout;
    }

    public static LinearLayout getNewCardLayout(BalanceBankFragemet fragment) {
        return fragment.addBankLayout;
    }

    public static ImageView getSelectedBankIcon(BalanceBankFragemet fragment) {
        return fragment.bankLogoView;
    }

    public static TextView getSelectedBankText(BalanceBankFragemet fragment) {
        return fragment.bankNumberText;
    }

    public static TextView getLimitText(BalanceBankFragemet fragment) {
        return fragment.limitText;
    }

    public static Button getSubmitButton(BalanceBankFragemet fragment) {
        return fragment.confirmButton;
    }

    /**
     * purchaseLimit is read and written only through these two accessors.
     */
    public static int getPurchaseLimit(BalanceBankFragemet fragment) { return fragment.purchaseLimit; }
    public static void setPurchaseLimit(BalanceBankFragemet fragment, int limit) { fragment.purchaseLimit = limit; }
}
