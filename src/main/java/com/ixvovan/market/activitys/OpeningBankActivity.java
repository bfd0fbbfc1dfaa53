/*
 * Lets the user choose the province, city and branch name of the bank that holds a card, then
 * sends that choice in a branch-change request, a signed withdraw request or a signed
 * deposit-withdraw request. onCreate parses a provinces JSON resource into the province spinner.
 * It reads the user's id, code and real name from the USER_DATA preferences, and fills the bank
 * logo and card label from one of three intent shapes. It also builds the confirm, withdraw,
 * loading and payment dialogs and hands their buttons to listener objects built with this
 * activity. The static accessors at the end expose private fields and dialogs for a given
 * instance, so those objects can read and change the activity's state.
 */
package com.ixvovan.market.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppHttpApiClient;
import unnamed.BankCardUtils;
import unnamed.BankNames;
import unnamed.CitySelectedListener;
import unnamed.ClearInputListener2;
import unnamed.CommonUtil;
import unnamed.ConfirmWithdrawListener;
import unnamed.DepositResponseHandler;
import unnamed.DismissDialogListener3;
import unnamed.DismissErrorListener;
import unnamed.FinishActivityListener2;
import unnamed.NextStepClickListener;
import unnamed.OpenSetPasswordListener2;
import unnamed.PasswordInputWatcher;
import unnamed.ProvinceAdapter;
import unnamed.ProvinceInfo;
import unnamed.ProvinceSelectedListener;
import unnamed.ResponseHandler2;
import unnamed.KeyConfig;
import unnamed.SendMessageClickListener;
import unnamed.ShowKeyboardHandler;
import unnamed.SignUtils;
import unnamed.WithdrawResponseHandler2;

public class OpeningBankActivity extends BaseActivity {
    /**
     * Set only in the BankDetailActivity branch of onCreate, from the intent; read back through
     * getProvince.
     */
    private String province;
    private String branch;
    private Dialog paymentDialog;
    private EditText amountEdit;
    private String userCode;
    public String extraText;
    /**
     * Always this instance once onCreate has run; getActivity returns it.
     */
    private OpeningBankActivity activity;
    private Dialog confirmDialog;
    private TextView confirmText;
    private String cardNumber;
    /**
     * Used as an index into bankLogoIds and bankNames, so it must lie within the bounds of both
     * arrays.
     */
    private int bankId;
    private String bankCardId;
    private int userId;
    private String authenticName;
    private Dialog loadingDialog;
    /**
     * Created empty in onCreate and shared with cityAdapter; getCities exposes the same list
     * object, so it can be refilled in place.
     */
    private ArrayList<ProvinceInfo> cities;
    private ProvinceAdapter cityAdapter;
    private String cityCode;
    private Spinner provinceSpinner;
    private Dialog withdrawDialog;
    private TextView withdrawText;
    private Spinner citySpinner;
    private String city;
    /**
     * Parallel to bankNames: the same bank id picks the logo here and the display name there.
     */
    int[] bankLogoIds = AppConfig.getBankLogoResourceId();
    String[] bankNames = AppConfig.getBankNames();

    private String provincesJson = "";
    /**
     * Starts empty and is replaced by the province spinner's selected code in l2CurrentWithdraw
     * and BankCardInfoChange, or through setProvinceCode.
     */
    private String provinceCode = "";
    /**
     * Maps a province name to its position in the province list, and so in the spinner; if a name
     * appears twice, the later index wins.
     */
    Map<String, Integer> provinceIndex = new HashMap<String, Integer>();
    public Map<String, Integer> bankIndex = new HashMap<String, Integer>();
    public int mode = 1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_select);
        activity = this;

        final EditText branchNameText = ((EditText) findViewById(R.id.branchNameEdit));
        provinceSpinner = (Spinner) findViewById(R.id.provinceSpinner);
        citySpinner = (Spinner) findViewById(R.id.citySpinner);

        // Expected to be a JSON array of objects with province, province_code and cities keys; a
        // missing key throws and jumps to the catch below, skipping the rest of the loop, the
        // adapter and the preselection.
        provincesJson = getString(R.string.provinces_json);
        ArrayList<ProvinceInfo> provinces = new ArrayList<ProvinceInfo>();
        cities = new ArrayList<ProvinceInfo>();
        try {
            provinceIndex.clear();
            JSONArray jsonArray = new JSONArray(provincesJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonProvinceInfo = jsonArray.getJSONObject(i);
                String cityName = jsonProvinceInfo.getString("province");
                // This local holds the province's code and shadows the cityCode field, which is
                // left untouched here.
                int cityCode = jsonProvinceInfo.getInt("province_code");
                // Each province keeps its cities as raw JSON text inside its ProvinceInfo rather
                // than as parsed objects.
                String jsonProvinceCities = jsonProvinceInfo.getJSONArray(
                        "cities").toString();
                provinces.add(new ProvinceInfo(cityName, cityCode,
                        jsonProvinceCities));
                // The stored index equals the list position, so a saved province name can later be
                // turned into a spinner selection.
                provinceIndex.put(cityName, i);
            }
            Intent intent = getIntent();
            ProvinceAdapter provinceAdapter = new ProvinceAdapter(activity,
                    provinces);
            provinceSpinner.setAdapter(provinceAdapter);
            // Only an intent whose "other" extra is "BankDetailActivity" prefills the saved city,
            // province and branch.
            if ("BankDetailActivity".equals(getIntent().getStringExtra("other"))) {
                // 查询银行城市信息
                city = intent.getStringExtra("city");
                province = intent.getStringExtra("province");
                branch = intent.getStringExtra("branch");
                branchNameText.setText(branch);
                // "".equals(null) is false, so null extras also pass this check; a null or unknown
                // province then finds no index and falls to selection 0.
                if (!"".equals(city) && !"".equals(province)
                        && !"".equals(branch)) {
                    // For example, a province name that is not in the resource gives null here, so
                    // the first province is selected instead. The saved city is only stored in the
                    // field, not selected here.
                    if (provinceIndex.get(province) != null) {
                        int selIndex = provinceIndex.get(province);
                        provinceSpinner.setSelection(selIndex);
                    } else {
                        provinceSpinner.setSelection(0);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The city spinner starts with the empty list.
        cityAdapter = new ProvinceAdapter(activity, cities);
        citySpinner.setAdapter(cityAdapter);
        // The listeners are attached after the preselection. Spinner reports its selection during
        // layout, after onCreate returns, so the initial or preselected province still reaches the
        // listener.
        provinceSpinner
                .setOnItemSelectedListener(new ProvinceSelectedListener(this));
        citySpinner
                .setOnItemSelectedListener(new CitySelectedListener(this));
        // 设置标题
        ((TextView) findViewById(R.id.titleTextView)).setText("开户行");

        // 初始化警告窗口
        this.withdrawDialog = new Dialog(activity, R.style.mystyle);
        this.withdrawDialog.setContentView(R.layout.dialog_with_two_button);
        ((TextView) this.withdrawDialog.findViewById(R.id.infoTextView))
                .setText("取现确定");
        withdrawText = (TextView) this.withdrawDialog
                .findViewById(R.id.contentTextView);
        Button okBtn = (Button) this.withdrawDialog.findViewById(R.id.okBtn);
        Button cancelBtn = (Button) this.withdrawDialog
                .findViewById(R.id.cancelBtn);
        okBtn.setOnClickListener(new ConfirmWithdrawListener(this,
                branchNameText));
        cancelBtn.setOnClickListener(new DismissDialogListener3(this));

        // Single-button message dialog whose text is set later through getConfirmText; touching
        // outside it does not close it.
        this.confirmDialog = new Dialog(activity, R.style.mystyle);
        this.confirmDialog.setContentView(R.layout.error_dialog);
        confirmText = (TextView) this.confirmDialog
                .findViewById(R.id.contentTextView);
        Button confirmBtn = (Button) this.confirmDialog
                .findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(new DismissErrorListener(this));
        this.confirmDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog = CommonUtil.getDialog(activity);
        ImageView imageView = (ImageView) findViewById(R.id.authenticNameImage);
        TextView bankNumberText = (TextView) findViewById(R.id.bankNumberText);
        // Missing preferences give the defaults: user id 0, and empty strings for the code and the
        // real name.
        SharedPreferences userData = activity.getSharedPreferences("USER_DATA",
                Context.MODE_PRIVATE);
        userId = userData.getInt("USER_ID", 0);
        userCode = userData.getString("USER_CODE", "");
        authenticName = userData.getString("USER_AUTHENTIC_NAME", "");

        // Three launch shapes: from BankDetailActivity with separate extras, from
        // WithdrawDepositActivity with a bank name and logo index, or otherwise with a JSON string
        // in the "jsonObject" extra.
        if ("BankDetailActivity".equals(getIntent().getStringExtra("other"))) {
            if (!"".equals(getIntent().getStringExtra("bank_id"))) {
                // bank_id arrives as a decimal string; for example "3" picks element 3 of both
                // bankLogoIds and bankNames.
                bankId = Integer.parseInt(getIntent().getStringExtra("bank_id"));
                imageView.setImageResource(bankLogoIds[bankId]);
                bankNumberText.setText(bankNames[bankId]
                        + "("
                        + BankCardUtils
                                .maskBankCardNumber(getIntent().getStringExtra(
                                        "bank_card_number")) + ")");
                bankCardId = getIntent().getStringExtra("bank_card_id");
            }
        } else if ("WithdrawDepositActivity".equals(getIntent()
                .getStringExtra("WithdrawDepositActivity"))) {
            imageView.setImageResource(bankLogoIds[getIntent().getIntExtra(
                    "bankLogo", -1)]);
            bankId = BankNames.getIDByBankName(getIntent().getStringExtra(
                    "bankName"));
            bankNumberText.setText(getIntent().getStringExtra("bankName") + "("
                    + getIntent().getStringExtra("bank_number") + ")");

        } else {
            // The JSON must hold card_number, bank_id and bank_card_id; a JSONException stops at
            // the failing key, so fields read before it keep their new values and later ones stay
            // unset.
            String infoJson = getIntent().getStringExtra("jsonObject");
            try {
                JSONObject infoObject = new JSONObject(infoJson);
                cardNumber = infoObject.getString("card_number");
                bankId = infoObject.getInt("bank_id");
                bankCardId = infoObject.getString("bank_card_id");
                imageView.setImageResource(bankLogoIds[infoObject
                        .getInt("bank_id")]);

                // The label reads as the bank name followed by the masked card number in
                // parentheses.
                bankNumberText.setText(bankNames[infoObject.getInt("bank_id")]
                        + "("
                        + BankCardUtils.maskBankCardNumber(cardNumber) + ")");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ((Button) findViewById(R.id.backBtn)).setOnClickListener(
                new FinishActivityListener2(this));
        ((Button) findViewById(R.id.helpBtn)).setVisibility(View.GONE);

        ((Button) findViewById(R.id.submitBtn)).setOnClickListener(
                new NextStepClickListener(this, branchNameText));
        // The shared payment dialog is reused here with a different message text; its password
        // field is kept as amountEdit.
        paymentDialog = CommonUtil.getPaymentDialog(activity);
        ((TextView) paymentDialog.findViewById(R.id.messageText))
                .setText("提现金额");
        amountEdit = (EditText) paymentDialog.findViewById(R.id.PasswordEditText);
        ((ImageView) paymentDialog.findViewById(R.id.deletePasswordBtn))
                .setOnClickListener(new ClearInputListener2(this));
        ((TextView) paymentDialog.findViewById(R.id.forgetPasswordBtn))
                .setOnClickListener(new OpenSetPasswordListener2(this));

        // The six digit images and the branch field all go to PasswordInputWatcher, so the watcher
        // has every view it needs when the text changes.
        ImageView num1 = (ImageView) paymentDialog
                .findViewById(R.id.PasswordImageView1);
        ImageView num2 = (ImageView) paymentDialog
                .findViewById(R.id.PasswordImageView2);
        ImageView num3 = (ImageView) paymentDialog
                .findViewById(R.id.PasswordImageView3);
        ImageView num4 = (ImageView) paymentDialog
                .findViewById(R.id.PasswordImageView4);
        ImageView num5 = (ImageView) paymentDialog
                .findViewById(R.id.PasswordImageView5);
        ImageView num6 = (ImageView) paymentDialog
                .findViewById(R.id.PasswordImageView6);

        ((LinearLayout) paymentDialog.findViewById(R.id.getSmsCodeButton))
                .setOnClickListener(new SendMessageClickListener(this));

        amountEdit.addTextChangedListener(new PasswordInputWatcher(this, num1,
                num2, num3, num4, num5, num6, branchNameText));
    }

    /**
     * Reads each spinner's selected code from the codeTextView inside the selected item view. Both
     * spinners need a selected item, because getSelectedView returns null for an empty spinner.
     */
    public void l2CurrentWithdraw(String branchName) throws JSONException {
        View selectedProvinceView = provinceSpinner.getSelectedView();
        View selectedCityView = citySpinner.getSelectedView();
        TextView selectedProvinceText = ((TextView) selectedProvinceView
                .findViewById(R.id.codeTextView));
        TextView selectedCityText = ((TextView) selectedCityView
                .findViewById(R.id.codeTextView));
        provinceCode = selectedProvinceText.getText().toString();
        cityCode = selectedCityText.getText().toString();
        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);
        // Every value goes into both containers: the RequestParams are sent, and the JSON copy is
        // only used to compute the signature.
        JSONObject jsonObject = new JSONObject();
        RequestParams paramsSign = new RequestParams("user_id", userId);
        jsonObject.put("user_id", userId);

        paramsSign.put("principal", getIntent().getStringExtra("principal"));
        jsonObject.put("principal", getIntent().getStringExtra("principal"));

        paramsSign.put("authentic_name", authenticName);
        jsonObject.put("authentic_name", authenticName);

        paramsSign.put("card_number", cardNumber);
        jsonObject.put("card_number", cardNumber);

        paramsSign.put("bank_id", bankId);
        jsonObject.put("bank_id", bankId);

        paramsSign.put("bank_card_id", bankCardId);
        jsonObject.put("bank_card_id", bankCardId);

        paramsSign.put("province_code", provinceCode);
        jsonObject.put("province_code", provinceCode);

        paramsSign.put("branch", branchName);
        jsonObject.put("branch", branchName);

        paramsSign.put("city_code", cityCode);
        jsonObject.put("city_code", cityCode);

        // The signature is computed over the JSON before "sign" is added to the params, so the
        // sign value never signs itself.
        String sign = SignUtils.generateSignDataFromJSON(jsonObject,
                KeyConfig.getSecretKey());
        paramsSign.put("sign", sign);

        AppHttpApiClient.l2CurrentWithdrawPost(paramsSign,
                new WithdrawResponseHandler2(this));
    }

    /**
     * Unlike the two withdraw calls, this request carries an action field, has no signature and
     * starts no loading animation; it also stores the selected codes in the fields.
     */
    public void BankCardInfoChange(String branchName) {
        View selectedProvinceView = provinceSpinner.getSelectedView();
        View selectedCityView = citySpinner.getSelectedView();
        TextView selectedProvinceText = ((TextView) selectedProvinceView
                .findViewById(R.id.codeTextView));
        TextView selectedCityText = ((TextView) selectedCityView
                .findViewById(R.id.codeTextView));

        provinceCode = selectedProvinceText.getText().toString();
        cityCode = selectedCityText.getText().toString();
        loadingDialog.show();

        RequestParams params = new RequestParams();
        params.put("action", "change_branch");
        params.put("bank_card_id", bankCardId);
        params.put("province_code", provinceCode);
        params.put("branch", branchName);
        params.put("city_code", cityCode);

        AppHttpApiClient.BankCardInfoChangePost(params,
                new ResponseHandler2(this));
    }

    /**
     * Closes the confirm, withdraw and loading dialogs before the activity leaves the screen; the
     * payment dialog is not touched here.
     */
    @Override
    protected void onStop() {
        this.confirmDialog.dismiss();
        this.withdrawDialog.dismiss();
        this.loadingDialog.dismiss();
        super.onStop();
    }

    // 新浪取现接口
    public void sinaDepositWithdraw(String user_code, String deposit_amount,
            String payment_pwd, String bank_card_id, final String withdraw_step,
            String pay_down_ts, String branch, String ext_param,
            String card_number, String authenticName, int bank_id) {
        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);
        View selectedProvinceView = provinceSpinner.getSelectedView();
        View selectedCityView = citySpinner.getSelectedView();
        TextView selectedProvinceText = ((TextView) selectedProvinceView
                .findViewById(R.id.codeTextView));
        TextView selectedCityText = ((TextView) selectedCityView
                .findViewById(R.id.codeTextView));
        String provinceCode = selectedProvinceText.getText().toString();
        String cityCode = selectedCityText.getText().toString();
        JSONObject jsonObject = new JSONObject();
        RequestParams params = new RequestParams("user_code", user_code);
        try {
            jsonObject.put("user_code", user_code);
            params.put("deposit_amount", deposit_amount);
            jsonObject.put("deposit_amount", deposit_amount);
            params.put("payment_pwd", payment_pwd);
            jsonObject.put("payment_pwd", payment_pwd);
            // The bank card id is sent under the key safe_card_no.
            params.put("safe_card_no", bank_card_id);
            jsonObject.put("safe_card_no", bank_card_id);
            params.put("withdraw_step", withdraw_step);
            jsonObject.put("withdraw_step", withdraw_step);

            params.put("province_code", provinceCode);
            jsonObject.put("province_code", provinceCode);
            params.put("branch", branch);
            jsonObject.put("branch", branch);
            params.put("city_code", cityCode);
            jsonObject.put("city_code", cityCode);

            params.put("card_number", card_number);
            jsonObject.put("card_number", card_number);
            params.put("authentic_name", authenticName);
            jsonObject.put("authentic_name", authenticName);
            // bank_id is added only to the params after the other keys, so it is not part of the
            // signed JSON.
            params.put("bank_id", bank_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String sign = SignUtils.generateSignDataFromJSON(jsonObject,
                KeyConfig.getSecretKey());
        params.put("sign", sign);
        // The response handler receives the step and the payment password along with the activity.
        AppHttpApiClient.sinaDepositWithdrawPost(params,
                new DepositResponseHandler(this, withdraw_step,payment_pwd));
    }

    /**
     * These static accessors take the instance explicitly and give objects built in onCreate
     * access to its private state.
     */
    public static OpeningBankActivity getActivity(OpeningBankActivity instance) {
        return instance.activity;
    }

    public static Handler getHandler(OpeningBankActivity instance) {
        return instance.handler;
    }

    public static Dialog getPaymentDialog(
            OpeningBankActivity instance) {
        return instance.paymentDialog;
    }

    public static EditText getAmountEdit(OpeningBankActivity instance) {
        return instance.amountEdit;
    }

    /**
     * Field initializers run during construction, before onCreate, so getHandler returns this
     * handler from the start.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new ShowKeyboardHandler(this);

    public static Dialog getConfirmDialog(OpeningBankActivity instance) {
        return instance.confirmDialog;
    }

    public static TextView getConfirmText(OpeningBankActivity instance) {
        return instance.confirmText;
    }

    /**
     * Each setter returns the value it assigned.
     */
    public static String setProvinceCode(OpeningBankActivity instance,
            String p) {
        return instance.provinceCode = p;
    }

    public static String setCityCode(OpeningBankActivity instance, String p) {
        return instance.cityCode = p;
    }

    public static String setCity(OpeningBankActivity instance, String p) {
        return instance.city = p;
    }

    public static String getCity(OpeningBankActivity instance) {
        return instance.city;
    }

    public static String getProvince(OpeningBankActivity instance) {
        return instance.province;
    }

    public static TextView getWithdrawText(OpeningBankActivity instance) {
        return instance.withdrawText;
    }

    public static ArrayList getCities(OpeningBankActivity instance) {
        return instance.cities;
    }

    public static String getUserCode(OpeningBankActivity instance) {
        return instance.userCode;
    }

    public static String getProvinceCode(OpeningBankActivity instance) {
        return instance.provinceCode;
    }

    public static String getCityCode(OpeningBankActivity instance) {
        return instance.cityCode;
    }

    public static String getAuthenticName(OpeningBankActivity instance) {
        return instance.authenticName;
    }

    public static int getBankId(OpeningBankActivity instance) {
        return instance.bankId;
    }

    public static Dialog getLoadingDialog(
            OpeningBankActivity instance) {
        return instance.loadingDialog;
    }

    public static Dialog getWithdrawDialog(
            OpeningBankActivity instance) {
        return instance.withdrawDialog;
    }

    public static ProvinceAdapter getCityAdapter(
            OpeningBankActivity instance) {
        return instance.cityAdapter;
    }

    public static Spinner getCitySpinner(OpeningBankActivity instance) {
        return instance.citySpinner;
    }

    public static Spinner getProvinceSpinner(
            OpeningBankActivity instance) {
        return instance.provinceSpinner;
    }

    public static String getBranch(OpeningBankActivity instance) {
        return instance.branch;
    }

}
