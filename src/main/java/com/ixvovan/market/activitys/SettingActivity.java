/*
 * Shows the settings screen: when the user is logged in, a header with the masked phone number and
 * name, then a login/logout button and a menu list built from the USER_DATA preferences. onCreate
 * reads the login flag once, builds the list and a hidden confirm dialog, and hands click handling
 * to separate listener classes. Those listeners reach the private list, dialog and dialog texts
 * through the static getters at the bottom. onActivityResult refreshes the header and list in
 * place after the login request returns. A repeated menu-key gesture on debuggable builds cycles
 * the API base URL stored in AppConfig.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvovan.market.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.BankCardUtils;
import unnamed.CommonUtil;
import unnamed.DsLogger;
import unnamed.SettingCloseListener;
import unnamed.SettingDialogDismissListener;
import unnamed.SettingItemClickListener;
import unnamed.SettingLogoutListener;
import unnamed.SettingPhoneBindClickListener;

public class SettingActivity extends BaseActivity {

    private ListView settingsList;                    //设置列表
    private TextView dialogMessageText;

    public LinearLayout loginInfoLayout;
    public Button loginButton;
    /**
     * listAdapter holds this list by reference. Any later change to the menu must mutate this same
     * list and then notify the adapter, because assigning a new list would leave the adapter
     * showing the old rows.
     */
    public List<Map<String,Object>> menuItems = new ArrayList<Map<String,Object>>();  //菜单数据源
    public SimpleAdapter listAdapter;

    private DsLogger logger = DsLogger.getLogger(this.getClass().getSimpleName());

    /**
     * Cached from the USER_IS_LOGIN preference. buildMenuItems reads it, so it must be set before
     * the menu is built.
     */
    public boolean isLoggedIn = false;
    /**
     * onActivityResult only reacts to this request code and ignores results for any other.
     */
    public int loginRequestCode = 1;

    /**
     * Start of the current menu-key window, in epoch milliseconds. At 0 the first press is always
     * far outside the interval, so that press opens a window.
     */
    private long mExitTime = 0;
    /**
     * Length of the menu-key window, in milliseconds.
     */
    private long pressInterval = 5000;
    /**
     * Counts the menu-key presses that arrive inside the current window, after the press that
     * opened it.
     */
    private int pressTime = 0;

    Activity activity;
    Dialog loadingDialog;
    private Dialog confirmDialog;
    private TextView dialogTitleText;
    TextView phoneText, nameText;


    @Override
    public void onResume() {
        super.onResume();
        // isLocked comes from BaseActivity. When it is set the screen closes and returns before
        // the analytics session resumes.
        if (isLocked) {
            finish();
            return;
        }
        MobclickAgent.onResume(this);

        // vip
        ImageView crownImg = (ImageView)findViewById(R.id.iv_header_crown);
        // Only the VIP case changes the crown image. Otherwise the image from the layout stays.
        if (isVip(this)) {
            crownImg.setImageResource(R.drawable.v_icon);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // Both dialogs are created in onCreate, so they exist here. Dismissing them keeps neither
        // attached once the screen stops.
        loadingDialog.dismiss();
        confirmDialog.dismiss();
        super.onStop();
    }

    /**
     * True only when the stored is_VIP int is exactly 1. A missing key reads as 0 and gives false.
     */
    public static boolean isVip(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "USER_DATA", MODE_PRIVATE);
        return (1 == preferences.getInt("is_VIP", 0));
    }

    /**
     * Same rule as isVip, applied to the trade_ever key: 1 means true, and any other value or a
     * missing key means false.
     */
    public static boolean isTradeEver(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "USER_DATA", MODE_PRIVATE);
        return (1 == preferences.getInt("trade_ever", 0));
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        activity = this;
        loadingDialog = CommonUtil.getDialog(this);

        final TextView title = (TextView)findViewById(R.id.title);
        title.setText("设置");

        Button button_close = (Button) findViewById(R.id.button_close);
        button_close.setOnClickListener(new SettingCloseListener(this));

        Button button_message = (Button) findViewById(R.id.button_message);
        button_message.setVisibility(View.GONE);

        loginInfoLayout = (LinearLayout)findViewById(R.id.login_layout);
        phoneText = (TextView)findViewById(R.id.phone_text);
        nameText = (TextView)findViewById(R.id.name_text);
        loginButton = (Button) findViewById(R.id.logout_button);

        // The login state is read once here. Later changes reach this screen only through
        // onActivityResult.
        SharedPreferences preferences=activity.getSharedPreferences("USER_DATA", MODE_PRIVATE);
        isLoggedIn = preferences.getBoolean("USER_IS_LOGIN", false);

        // When logged in, the masked phone number and name are shown and the button is labelled as
        // logout. Otherwise the info block is hidden and the button is labelled as login.
        if (isLoggedIn) {
            loginInfoLayout.setVisibility(View.VISIBLE);

            String phoneNumber = preferences.getString("PHONE_NUMBER", "");
            phoneText.setText(BankCardUtils.maskPhoneNumber(phoneNumber));

            String authName = preferences.getString("USER_AUTHENTIC_NAME", "");
            nameText.setText(BankCardUtils.maskName(authName));
            loginButton.setText("退出登录");
        } else {
            loginInfoLayout.setVisibility(View.GONE);

            loginButton.setText("登录");
        }

        // Runs after isLoggedIn is set, because the entries depend on it.
        menuItems = buildMenuItems();

        settingsList = (ListView) findViewById(R.id.setting_list);
        // Each map's content_icon, content_title and content_versions values are bound, in that
        // order, to the icon, title and version views of item_setting.
        listAdapter = new SimpleAdapter(this, menuItems,
                R.layout.item_setting,
                new String[]{"content_icon","content_title","content_versions"},
                new int[]{R.id.setting_icon, R.id.setting_title, R.id.setting_versions});
        settingsList.setAdapter(listAdapter);

        // Recomputed after the adapter is attached so the list takes the full height of its rows.
        // onActivityResult repeats this after changing the rows.
        CommonUtil.setListViewHeightBasedOnChildren(settingsList);

        settingsList.setOnItemClickListener(new SettingItemClickListener(this, activity));

        // The confirm dialog is built here but not shown. Confirm goes to SettingLogoutListener
        // together with the same preferences, cancel goes to SettingDialogDismissListener, and
        // touches outside the dialog do not close it.
        confirmDialog = new Dialog(this, R.style.confirm_dialog);
        confirmDialog.setContentView(R.layout.confirm_dialog);
        dialogTitleText = (TextView) confirmDialog.findViewById(R.id.dialog_title);
        dialogMessageText = (TextView) confirmDialog.findViewById(R.id.dialog_message);
        Button confirmButton = (Button) confirmDialog.findViewById(R.id.dialog_confirm_button);
        Button cancelButton = (Button) confirmDialog.findViewById(R.id.dialog_cancel_button);
        confirmButton.setOnClickListener(new SettingLogoutListener(this, preferences, activity));
        cancelButton.setOnClickListener(new SettingDialogDismissListener(this));
        confirmDialog.setCanceledOnTouchOutside(false);

        // One listener serves the button under both its login and logout labels.
        loginButton.setOnClickListener(new SettingPhoneBindClickListener(this, activity));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; the stored login flag decides the outcome. Any return that
        // leaves USER_IS_LOGIN false shows the failure toast.
        if (requestCode == loginRequestCode) {
            SharedPreferences preferences=activity.getSharedPreferences("USER_DATA", MODE_PRIVATE);
            isLoggedIn = preferences.getBoolean("USER_IS_LOGIN", false);

            if (isLoggedIn) {
                loginInfoLayout.setVisibility(View.VISIBLE);

                String phoneNumber = preferences.getString("PHONE_NUMBER", "");
                phoneText.setText(BankCardUtils.maskPhoneNumber(phoneNumber));

                String authName = preferences.getString("USER_AUTHENTIC_NAME", "");
                nameText.setText(BankCardUtils.maskName(authName));

                loginButton.setText("退出登录");

                // Rebuilds the three entries that buildMenuItems gives a logged-in user, mutating
                // menuItems in place because the adapter holds this list. It then notifies the
                // adapter and re-measures the list height.
                menuItems.clear();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("content_icon", R.drawable.mine_setting_password);
                map.put("content_title", "密码管理");
                menuItems.add(map);
                Map<String, Object> map2 = new HashMap<String, Object>();
                map2.put("content_icon", R.drawable.mine_setting_bank);
                map2.put("content_title", "银行卡管理");
                menuItems.add(map2);
                Map<String, Object> map3 = new HashMap<String, Object>();
                map3.put("content_icon", R.drawable.mine_setting_new);
                map3.put("content_title", "检查更新");
                map3.put("content_versions", getVersion());
                menuItems.add(map3);

                listAdapter.notifyDataSetChanged();
                CommonUtil.setListViewHeightBasedOnChildren(settingsList);
            }else{
                CommonUtil.getToast("用户登录失败，请重试", activity);
            }
        }
    }

    /**
     * A logged-in user gets three entries (password, bank card, check update); a logged-out user
     * gets only the check-update entry. Only that last entry carries content_versions, which holds
     * the text from getVersion.
     */
    private List<Map<String,Object>> buildMenuItems() {
        List<Map<String,Object>> menues = new ArrayList<Map<String,Object>>();

        if (isLoggedIn) {

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("content_icon", R.drawable.mine_setting_password);
            map.put("content_title", "密码管理");
            menues.add(map);

            Map<String, Object> map2 = new HashMap<String, Object>();
            map2.put("content_icon", R.drawable.mine_setting_bank);
            map2.put("content_title", "银行卡管理");
            menues.add(map2);
        }

        Map<String, Object> map3 = new HashMap<String, Object>();
        map3.put("content_icon", R.drawable.mine_setting_new);
        map3.put("content_versions", getVersion());
        map3.put("content_title", "检查更新");
        menues.add(map3);

        return menues;
    }

    /**
     * Joins the current-version label and the package's versionName. If the package lookup throws,
     * only the label is returned, without a version.
     */
    public String getVersion() {
        String version = "";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = "当前版本：" + pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "当前版本";
        }
        return version;
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        logger.d("onKeyDown");
        boolean returnValue;
        switch (keyCode) {

            // The first press sets mExitTime and resets the count. Each press within pressInterval
            // of that first press adds one, and later presses do not extend the window. Example:
            // presses at 0, 1, 2, 3, 4 and 4.5 s give counts 1 to 5 on the second through sixth
            // presses, so the sixth switches the server on a debuggable build. A press at 6 s
            // would open a new window instead.
            case KeyEvent.KEYCODE_MENU:

                long time = new Date().getTime();

                if (time - mExitTime < pressInterval) {
                    logger.i("pressCount:" + pressTime);

                    pressTime ++;

                    // On non-debuggable builds the count keeps rising but nothing switches.
                    if (pressTime>=5 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0){
                        // Cycles from the primary base URL to the backup, then to the test server,
                        // then back to the primary. Any other current value resets to the primary.
                        if(AppConfig.apiBaseUrl.equals("http://api.server.example/jcc/")){

                            AppConfig.apiBaseUrl = "http://backup.server.example/jcc/";
                        }else if(AppConfig.apiBaseUrl.equals("http://backup.server.example/jcc/")){

                            AppConfig.apiBaseUrl = "http://sit.server.example/jcc/";
                        }else{
                            AppConfig.apiBaseUrl = "http://api.server.example/jcc/";
                        }
                        // The purchase URLs are set to the same base so purchase requests follow
                        // the switch too.
                        AppConfig.purchaseBaseUrl = AppConfig.apiBaseUrl;
                        AppConfig.purchaseApiUrl = AppConfig.apiBaseUrl;
                        logger.i("change server to:" + AppConfig.apiBaseUrl);

                        Toast toast = Toast.makeText(activity, "change server to:" + AppConfig.apiBaseUrl, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        // The count resets but mExitTime does not, so five more presses inside the
                        // same window switch the server again.
                        pressTime =0;
                    }

                } else {

                    logger.i("wait " + pressInterval);

                    mExitTime = time;
                    pressTime =0;
                }

                // The menu key is always consumed; every other key goes to the base class.
                returnValue = true;
                break;
            default:
                returnValue = super.onKeyDown(keyCode, event);
        }

        return returnValue;
    }

    /**
     * These static getters give the listener classes access to private fields of this activity.
     */
    public static ListView getSettingsList(SettingActivity settingActivity) {
        return settingActivity.settingsList;
    }

    public static Dialog getConfirmDialog(SettingActivity settingActivity) {
        return settingActivity.confirmDialog;
    }

    public static TextView getDialogMessageText(SettingActivity settingActivity) {
        return settingActivity.dialogMessageText;
    }

    public static TextView getDialogTitleText(SettingActivity settingActivity) {
        return settingActivity.dialogTitleText;
    }
}
