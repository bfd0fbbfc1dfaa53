/*
 * Exercises the logged-in account screens: the account centre and its logout, settings and
 * password management, the menu-key server switch, and the register success page with its new-user
 * voucher. Users are created on the backend and mirrored into the app's stored user data. Tests
 * open activities, click views and read the intents that get started. Some screens are reached the
 * way a web page opens them: the test calls the page's JS bridge with a class name and a key/value
 * array, then opens the intent that comes out.
 */
package com.ixvovan.market.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.ixvovan.market.activitys.BankCardManageActivity;
import com.ixvovan.market.activitys.InvitationActivity;
import com.ixvovan.market.activitys.PasswordGestureActivity;
import com.ixvovan.market.activitys.PasswordManageActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.RegisterSuccessActivity;
import com.ixvovan.market.activitys.SetPassWordDealActivity;
import com.ixvovan.market.activitys.SettingActivity;
import com.ixvovan.market.activitys.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;
import stub.server.Backend;
import stub.server.User;
import unnamed.AppConfig;
import unnamed.JsBridge;

/** The account centre and logout, settings, the server switch, and the register success page. */
public class AccountJobsTest extends LoginTestCase {

	/** A logged-in user whose name and ID card were verified (as a card binding leaves them). */
	private static User verifiedUser(String phone) {
		User u = loginAs(phone);
		u.authenticName = "张三";
		u.idCard = "110101199001011234";
		// The name and card number go both to the server user and to the app's stored user data,
		// so the two sides agree.
		userData().edit().putString("USER_AUTHENTIC_NAME", u.authenticName).putString("USER_ID_CARD", u.idCard).commit();
		return u;
	}

	@Test
	public void accountCentreShowsTheUserAndOpensItsRows() {
		User u = verifiedUser("13800000021");
		AccountCentreActivity centre = open(AccountCentreActivity.class);
		assertEquals("账户中心", text(centre, R.id.title_text));
		// Masking keeps the first three and last four phone digits, only the last character of the
		// name, and the first and last four of the 18-character ID card, with ten stars between.
		assertEquals("138****0021", text(centre, R.id.phone));
		assertEquals("*三", text(centre, R.id.name));
		assertEquals("1101**********1234", text(centre, R.id.id_card));
		assertEquals("手势密码已关闭", text(centre, R.id.gesture_pwd_state));

		click(centre, R.id.btn_bank_card);
		started(centre, BankCardManageActivity.class);
		click(centre, R.id.btn_update_phone);
		Intent phone = started(centre, PhoneNumberActivity.class);
		assertEquals("LoginActivity", phone.getStringExtra("SOURCE_ACTIVITY"));
		// The phone change screen is reused here, with the login source and the current number.
		assertEquals("13800000021", phone.getStringExtra("phone_number"));
		click(centre, R.id.btn_gesture);
		// isSetting 1 opens the gesture screen in setting mode; the read defaults to 0.
		assertEquals(1, started(centre, PasswordGestureActivity.class).getIntExtra("isSetting", 0));
		// the trade password row asks how far the balance account is: none yet (process 2), then started
		click(centre, R.id.btn_account_index_refresh);
		awaitToast("您还未开通余额账户，请先开通");
		// Once the server user has a balance account, the same row opens the trade password
		// screen.
		u.account = new Account();
		click(centre, R.id.btn_account_index_refresh);
		awaitStarted(centre, SetPassWordDealActivity.class);
	}

	@Test
	public void logoutClearsTheUser() {
		loginAs("13800000022");
		AccountCentreActivity centre = open(AccountCentreActivity.class);
		// A stored gesture lets the test see that logout clears it.
		PasswordManageActivity.savePasswordsetting(centre, "0125");
		click(centre, R.id.exit_button);
		assertEquals("确定退出？", dialogText(R.id.content_text));
		// Cancel leaves the user logged in.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(userData().getBoolean("USER_IS_LOGIN", false));

		click(centre, R.id.exit_button);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		assertFalse(userData().getBoolean("USER_IS_LOGIN", false));
		// 0 means the stored id is gone or zero, since the read defaults to 0.
		assertEquals(0, userData().getInt("USER_ID", 0));
		assertEquals("", storedGesture());
		// Logout finishes the centre with result code 10.
		assertEquals(10, shadowOf(centre).getResultCode());
		assertTrue(centre.isFinishing());
	}

	/** The activity a web page opens through the page's JS bridge, with the bridge's key/value array. */
	private static Intent fromWebPage(int page, String className, String array) {
		WebViewActivity web = open(WebViewActivity.class, new Intent(app(), WebViewActivity.class).putExtra("page", page));
		// The page's JS interface is registered under jsInterface, and the test calls it as the
		// page would.
		JsBridge bridge = (JsBridge) shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("jsInterface");
		// array is spliced raw between brackets, so callers pass comma-separated JSON objects or
		// an empty string.
		bridge.invokeMethod("{\"class_name\":\"" + className + "\",\"array\":[" + array + "]}");
		// Handing off finishes the web screen; its started intent is returned for the caller to
		// open.
		assertTrue(web.isFinishing());
		return shadowOf(web).getNextStartedActivity();
	}

	private static String row(ListView list, int position, int id) {
		// Builds the row with no recycled view and reads the given TextView's text.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void settingsAndPasswordManagementRows() {
		loginAs("13800000031");
		// is_VIP 1 in stored data makes the header show the crown icon.
		userData().edit().putInt("is_VIP", 1).commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SettingActivity settings = open(SettingActivity.class, fromWebPage(15, "SettingActivity", ""));
		assertEquals("设置", text(settings, R.id.title));
		assertEquals("138****0031", text(settings, R.id.phone_text));
		assertEquals("退出登录", text(settings, R.id.logout_button));
		ImageView crown = (ImageView) settings.findViewById(R.id.iv_header_crown);
		assertEquals(R.drawable.v_icon, shadowOf(crown.getDrawable()).getCreatedFromResId());
		ListView list = (ListView) settings.findViewById(R.id.setting_list);
		// While logged in the list has three rows; row 2 shows the version.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("当前版本：1.0.0", row(list, 2, R.id.setting_versions));

		// Row 2 runs an update check.
		shadowOf(list).performItemClick(2);
		// the "checking" dialog shows first; the reply's dialog replaces it
		String noUpdate = app().getString(R.string.update_no_update);
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& noUpdate.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// Row 1 opens bank card management, and row 0 opens password management.
		shadowOf(list).performItemClick(1);
		started(settings, BankCardManageActivity.class);
		shadowOf(list).performItemClick(0);
		PasswordManageActivity manage = open(PasswordManageActivity.class, started(settings, PasswordManageActivity.class));
		assertEquals("密码管理", text(manage, R.id.page_title));
		assertEquals("手势密码已关闭", text(manage, R.id.gesture_setting_protected));
		click(manage, R.id.open_toggle_button);
		assertEquals(1, started(manage, PasswordGestureActivity.class).getIntExtra("isSetting", 0));
		click(manage, R.id.trading_password_reset_layout);
		Intent reset = started(manage, PhoneNumberActivity.class);
		assertEquals("LoginActivity", reset.getStringExtra("SOURCE_ACTIVITY"));
		assertEquals("13800000031", reset.getStringExtra("phone_number"));

		// log out, then the same button logs in
		click(settings, R.id.logout_button);
		assertEquals("确认退出？", dialogText(R.id.dialog_message));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
		assertFalse(userData().getBoolean("USER_IS_LOGIN", false));
		// Logging out hides the login block and shrinks the list to the single check-update row.
		assertEquals(View.GONE, settings.findViewById(R.id.login_layout).getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("检查更新", row(list, 0, R.id.setting_title));
		shadowOf(list).performItemClick(0);
		// The logged-out check still reaches the server, as the second request.
		idleUntilRequests("checkForUpdate.neg", 2);
		assertEquals("登录", text(settings, R.id.logout_button));
		click(settings, R.id.logout_button);
		// Once logged out, the button starts the phone number screen for a result.
		Intent login = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(PhoneNumberActivity.class.getName(), login.getComponent().getClassName());
	}

	private static void pressMenu(Activity a, int times) {
		for (int i = 0; i < times; i++) {
			// Each press sends a down event followed by an up event.
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		}
	}

	@Test
	public void menuPressesSwitchTheServer() {
		// a release build switches nothing; in a debuggable one the first press opens the five
		// seconds, the next five switch; nothing is sent afterwards
		InvitationActivity invitation = open(InvitationActivity.class);
		pressMenu(invitation, 6);
		assertEquals(base, AppConfig.apiBaseUrl);
		// Setting the debuggable flag on the activity's ApplicationInfo turns the switch on; the
		// settings screen below switches too, so the flag still holds there.
		invitation.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		pressMenu(invitation, 1);
		assertEquals("http://api2.finance.example/svc/", AppConfig.apiBaseUrl);
		// Both purchase URLs follow the API base on each switch.
		assertEquals(AppConfig.apiBaseUrl, AppConfig.purchaseBaseUrl);
		assertEquals(AppConfig.apiBaseUrl, AppConfig.purchaseApiUrl);
		assertEquals("change server to:http://api2.finance.example/svc/", ShadowToast.getTextOfLatestToast());
		pressMenu(invitation, 5);
		assertEquals("http://backup.finance.example/svc/", AppConfig.apiBaseUrl);

		SettingActivity settings = open(SettingActivity.class);
		// Six presses on the settings screen switch to a third server address.
		pressMenu(settings, 6);
		assertEquals("http://api.server.example/jcc/", AppConfig.apiBaseUrl);
		assertEquals("change server to:http://api.server.example/jcc/", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerSuccessShowsAccountVoucherAndBindCard() {
		User u = loginAs("13800000041");
		Intent intent = fromWebPage(6, "RegisterSuccessActivity",
				"{\"0\":\"phone_number\"},{\"1\":\"13800000041\"},{\"2\":\"pwd\"},{\"3\":\"abc12345\"}");
		RegisterSuccessActivity success = open(RegisterSuccessActivity.class, intent);
		assertEquals("注册成功", text(success, R.id.headText));
		// The account and password shown come from the bridge array's key/value pairs.
		assertEquals("登录账号：13800000041", text(success, R.id.account_num));
		assertEquals("登录密码：abc12345", text(success, R.id.account_pwd));
		awaitDialog(R.id.alert_title, "获得50元新手代金券");
		// The server holds exactly one voucher, and it belongs to this user.
		assertEquals(1, Backend.state.vouchers.size());
		assertEquals(u.id, Backend.state.vouchers.get(0).userId);
		ShadowDialog.getLatestDialog().findViewById(R.id.voucher_close).performClick();
		assertFalse(RegisterSuccessActivity.getVoucherDialog(success).isShowing());

		// the voucher comes once
		RegisterSuccessActivity again = open(RegisterSuccessActivity.class, intent);
		// Reopening the page repeats the coupon request, making it the second one.
		idleUntilRequests("couponRegisterServlet", 2);
		// Waits for the loading dialog to close so the voucher check is not made before the reply.
		idleUntil(() -> !RegisterSuccessActivity.getLoadingDialog(again).isShowing());
		assertFalse(RegisterSuccessActivity.getVoucherDialog(again).isShowing());
		// Still one voucher: the repeat grants none.
		assertEquals(1, Backend.state.vouchers.size());

		click(success, R.id.has_pwd);
		started(success, BankCardBoundActivity.class);
		// Tapping bind card opens the card binding screen and finishes the success page.
		assertTrue(success.isFinishing());
	}
}
