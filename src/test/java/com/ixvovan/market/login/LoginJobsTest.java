/*
 * Exercises the account screens end to end against the backend. PhoneNumberActivity routes a
 * number by whether it exists, PasswordSetActivity registers or resets, LoginActivity logs in and
 * PasswordUpdateActivity changes the password. Each test types into fields and clicks buttons,
 * then reads dialogs, toasts, started intents, the USER_DATA preferences and the backend's
 * recorded requests and users. Steps that wait on a server reply use the await helpers, while
 * checks made on the device alone are asserted straight after the click. SmsInbox serves an
 * incoming message through the SMS content URI so the register screen can read its code.
 */
package com.ixvovan.market.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.LoginActivity;
import com.ixvovan.market.activitys.PasswordGestureActivity;
import com.ixvovan.market.activitys.PasswordManageActivity;
import com.ixvovan.market.activitys.PasswordSetActivity;
import com.ixvovan.market.activitys.PasswordUpdateActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.RegisterSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Backend;
import stub.server.User;

/** The phone gate, registration, login, password reset and password change. */
public class LoginJobsTest extends LoginTestCase {

	@Test
	public void phoneGateSendsNewNumbersToRegisterAndKnownOnesToLogin() {
		// Only the second number exists in the backend, so the first goes to registration and the
		// second to login.
		addUser("13800000002", "abc12345");
		PhoneNumberActivity phone = open(PhoneNumberActivity.class);
		assertEquals("填写手机号码", text(phone, R.id.page_title));

		// A seven-digit number fails the local format check: a dialog shows and no pre-register
		// request is sent.
		type(phone, R.id.phone_number, "1380000");
		click(phone, R.id.phone_submit_button);
		assertEquals("电话号码格式不正确，请重新输入。", dialogText(R.id.dialog_title));
		assertEquals(0, Backend.requests("UserPreRegister").size());

		type(phone, R.id.phone_number, "13800000001");
		// The number is echoed in groups of 3, 4 and 4 digits in another text view.
		assertEquals("138 0000 0001", text(phone, R.id.phone_password_login));
		click(phone, R.id.phone_submit_button);
		// The next screen starts only after the backend replies, so this waits instead of reading
		// at once.
		Intent register = awaitStarted(phone, PasswordSetActivity.class);
		assertEquals("13800000001", register.getStringExtra("phone_number"));
		// A new number gets an SMS code recorded in the backend state.
		assertNotNull(Backend.state.smsCodes.get("13800000001"));

		phone = open(PhoneNumberActivity.class);
		type(phone, R.id.phone_number, "13800000002");
		click(phone, R.id.phone_submit_button);
		// A known number opens the login screen, finishes the gate and is sent no SMS code.
		assertEquals("13800000002", awaitStarted(phone, LoginActivity.class).getStringExtra("phone_number"));
		assertTrue(phone.isFinishing());
		assertFalse(Backend.state.smsCodes.containsKey("13800000002"));
		// each number gets its own random initial password, not one that every account shares
		assertNotEquals(Backend.requests("UserPreRegister").get(0).param("password"),
				Backend.requests("UserPreRegister").get(1).param("password"));
	}

	/** Stands in for the phone's SMS store: its inbox holds one message that has just arrived. */
	public static class SmsInbox extends ContentProvider {
		/**
		 * Set by the test before the provider is built, and read on every query.
		 */
		static String body;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Returns one row of body and date; the date is one second ahead of the clock, so it
			// is later than the moment the query runs.
			MatrixCursor c = new MatrixCursor(new String[] { "body", "date" });
			c.addRow(new Object[] { body, System.currentTimeMillis() + 1000 });
			return c;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports that the provider loaded.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are ignored: insert returns no Uri, and delete and update report zero rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The register screen as the phone gate opens it for a new number. */
	private static PasswordSetActivity registerScreen(String number) {
		// Opens the gate, submits the number, waits for the reply that starts the register screen,
		// then builds that screen from the started intent.
		PhoneNumberActivity phone = open(PhoneNumberActivity.class);
		type(phone, R.id.phone_number, number);
		click(phone, R.id.phone_submit_button);
		return open(PasswordSetActivity.class, awaitStarted(phone, PasswordSetActivity.class));
	}

	@Test
	public void registrationCreatesTheUser() {
		// The number must not exist in the backend, so the gate routes it to registration.
		PasswordSetActivity set = registerScreen("13800000003");
		assertEquals("注册", text(set, R.id.page_title));
		// The hint masks the middle four digits of the number.
		assertEquals("注册验证码已发送到138****0003", text(set, R.id.phone_number_text));
		// the resend button counts down from the first code
		idleUntil(() -> text(set, R.id.send_code_button).equals("59秒以后可以重发"));
		assertFalse(set.findViewById(R.id.send_code_button).isEnabled());
		String code = Backend.state.smsCodes.get("13800000003");

		// A three-digit code fails the local length check before any request.
		type(set, R.id.verify_code_input, "123");
		type(set, R.id.password_input, "newpass1");
		type(set, R.id.picture_code_input, "ab12");
		click(set, R.id.register_button);
		assertEquals("您输入的验证码位数不够，请核对后再输", dialogText(R.id.dialog_title));

		// Picks a six-digit code that differs from the real one, whatever that is, so the backend
		// rejects it.
		type(set, R.id.verify_code_input, code.equals("000000") ? "111111" : "000000");
		click(set, R.id.register_button);
		awaitDialog(R.id.dialog_title, "短信验证码错误，请重新输入。");

		// unticking the agreement disables the button
		set.findViewById(R.id.agreement_checkbox).performClick();
		assertFalse(set.findViewById(R.id.register_button).isEnabled());
		// Ticking the box again re-enables the button, which the later click() requires.
		set.findViewById(R.id.agreement_checkbox).performClick();

		// the code's SMS arrives and the screen's observer puts it in the code field
		SmsInbox.body = "【验证码】您的注册验证码为" + code + "，请勿泄露。";
		Robolectric.buildContentProvider(SmsInbox.class).create("sms");
		// Announcing a change on that URI wakes the screen's observer; idle() lets it query and
		// fill the code field.
		app().getContentResolver().notifyChange(Uri.parse("content://sms/"), null);
		idle();
		assertEquals(code, text(set, R.id.verify_code_input));
		// The typed password is kept when the code is filled in.
		assertEquals("newpass1", text(set, R.id.password_input));
		click(set, R.id.register_button);
		Intent success = awaitStarted(set, RegisterSuccessActivity.class);
		assertEquals("13800000003", success.getStringExtra("phone_number"));
		assertEquals("newpass1", success.getStringExtra("pwd"));
		User u = userByPhone("13800000003");
		assertEquals("newpass1", u.password);
		// Registration also logs the user in: the flag, id and code in USER_DATA match the backend
		// user.
		assertTrue(userData().getBoolean("USER_IS_LOGIN", false));
		assertEquals(u.id, userData().getInt("USER_ID", 0));
		assertEquals(u.code, userData().getString("USER_CODE", ""));
	}

	@Test
	public void loginTakesTheRegisteredPassword() {
		User u = addUser("13800000004", "abc12345");
		// The login screen is opened directly with the number, as the gate passes it.
		Intent intent = new Intent(app(), LoginActivity.class).putExtra("phone_number", "13800000004");
		LoginActivity login = open(LoginActivity.class, intent);
		assertEquals("登录", text(login, R.id.top_title_text));

		// Three characters fail the local format check, so no UserLogin request is sent.
		type(login, R.id.edittext_gesture_password, "abc");
		click(login, R.id.btn_login);
		assertEquals("密码格式不正确，请重新输入。", dialogText(R.id.question));
		assertEquals(0, Backend.requests("UserLogin").size());

		type(login, R.id.edittext_gesture_password, "abc12346");
		click(login, R.id.btn_login);
		// A wrong password is refused by the backend and leaves the login flag false.
		awaitDialog(R.id.question, "登录失败，密码错误，请重试。");
		assertFalse(userData().getBoolean("USER_IS_LOGIN", false));

		type(login, R.id.edittext_gesture_password, "abc12345");
		click(login, R.id.btn_login);
		awaitToast("您已登录成功");
		assertTrue(userData().getBoolean("USER_IS_LOGIN", false));
		assertEquals(u.id, userData().getInt("USER_ID", 0));
		assertEquals(u.code, userData().getString("USER_CODE", ""));
		assertEquals("13800000004", userData().getString("PHONE_NUMBER", ""));
		// After login the app sends a GetUserProcess request with the user's code.
		idleUntilRequests("GetUserProcess", 1);
		assertEquals(u.code, Backend.requests("GetUserProcess").get(0).param("user_code"));
		// the success dialog offers the gesture lock
		assertEquals("是否要设置手势密码？", dialogText(R.id.question));
		// Confirming in that dialog starts the lock in setting mode (isSetting 1) and finishes the
		// login screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate).performClick();
		assertEquals(1, started(login, PasswordGestureActivity.class).getIntExtra("isSetting", 0));
		assertTrue(login.isFinishing());
	}

	@Test
	public void forgotPasswordSetsANewOneTheNextLoginTakes() {
		addUser("13800000005", "abc12345");
		Intent intent = new Intent(app(), LoginActivity.class).putExtra("phone_number", "13800000005");
		LoginActivity login = open(LoginActivity.class, intent);
		// Changing the number from login opens the gate in reset mode, prefilled with the current
		// number.
		click(login, R.id.btn_change_phone);
		PhoneNumberActivity phone = open(PhoneNumberActivity.class, started(login, PhoneNumberActivity.class));
		assertEquals("重置登录密码", text(phone, R.id.page_title));
		assertEquals("13800000005", text(phone, R.id.phone_number));

		type(phone, R.id.phone_number, "13800000009");
		click(phone, R.id.phone_submit_button);
		// In reset mode the backend is asked about the number, and an unknown one is answered with
		// a dialog.
		awaitDialog(R.id.dialog_title, "喵~无此用户");

		type(phone, R.id.phone_number, "13800000005");
		click(phone, R.id.phone_submit_button);
		Intent next = awaitStarted(phone, PasswordSetActivity.class);
		// A user without a verified name is passed on with is_authentic_user false, and the reset
		// screen hides the picture-code and identity rows.
		assertFalse(next.getBooleanExtra("is_authentic_user", true));
		PasswordSetActivity set = open(PasswordSetActivity.class, next);
		assertEquals("设置登录密码", text(set, R.id.page_title));
		assertEquals(View.GONE, set.findViewById(R.id.picture_code_layout).getVisibility());
		assertEquals(View.GONE, set.findViewById(R.id.identity_input_layout).getVisibility());

		type(set, R.id.verify_code_input, Backend.state.smsCodes.get("13800000005"));
		// A password containing a space fails the format check.
		type(set, R.id.password_input, "abc 1");
		click(set, R.id.register_button);
		assertEquals("密码格式不正确，请重新输入。", dialogText(R.id.dialog_title));
		type(set, R.id.password_input, "reset123");
		click(set, R.id.register_button);
		awaitToast("密码重置成功，请使用新密码登录");

		// A successful reset starts the login screen, where the new password logs in.
		login = open(LoginActivity.class, started(set, LoginActivity.class));
		type(login, R.id.edittext_gesture_password, "reset123");
		click(login, R.id.btn_login);
		awaitToast("您已登录成功");
		assertTrue(userData().getBoolean("USER_IS_LOGIN", false));

		// a user with a verified name is also asked for the ID number
		User verified = addUser("13800000006", "abc12345");
		verified.authenticName = "张三";
		verified.idCard = "110101199001011234";
		// These extras open the gate in reset mode, as the login screen's change-number button
		// does.
		Intent reset = new Intent(app(), PhoneNumberActivity.class)
				.putExtra("SOURCE_ACTIVITY", "LoginActivity").putExtra("phone_number", "13800000006");
		phone = open(PhoneNumberActivity.class, reset);
		// The number comes prefilled from the intent, so nothing is typed.
		click(phone, R.id.phone_submit_button);
		set = open(PasswordSetActivity.class, awaitStarted(phone, PasswordSetActivity.class));
		// With a verified name the identity row is shown.
		assertEquals(View.VISIBLE, set.findViewById(R.id.identity_input_layout).getVisibility());
		// The second and third reset requests, for different numbers, must carry different
		// generated passwords.
		assertNotEquals(Backend.requests("UserPreResetPwd").get(1).param("password"),
				Backend.requests("UserPreResetPwd").get(2).param("password"));
	}

	@Test
	public void changeLoginPassword() {
		// The user is left logged in, with the password the later steps type as the old one.
		User u = loginAs("13800000007");
		PasswordManageActivity manage = open(PasswordManageActivity.class);
		click(manage, R.id.login_password_reset_layout);
		PasswordUpdateActivity update = open(PasswordUpdateActivity.class, started(manage, PasswordUpdateActivity.class));
		assertEquals("修改密码", text(update, R.id.page_title));

		type(update, R.id.origin_password_input, "abc12345");
		type(update, R.id.new_password_input, "next1234");
		// Mismatched new and confirm passwords are caught on the device with a dialog.
		type(update, R.id.confirm_password_input, "next1235");
		click(update, R.id.update_password_button);
		assertEquals("两次输入的密码不一致", dialogText(R.id.dialog_title));

		// With the confirm now matching, a wrong old password reaches the backend, which refuses
		// it, and the stored password is unchanged.
		type(update, R.id.origin_password_input, "abc12346");
		type(update, R.id.confirm_password_input, "next1234");
		click(update, R.id.update_password_button);
		awaitDialog(R.id.dialog_title, "旧密码不正确，请稍后重试。");
		assertEquals("abc12345", u.password);

		// Only the old password changes; the new and confirm fields still hold next1234.
		type(update, R.id.origin_password_input, "abc12345");
		click(update, R.id.update_password_button);
		awaitToast("密码更新成功，下次登录请使用新密码");
		assertTrue(update.isFinishing());
		// u is the backend's own user object, so the change shows on it directly.
		assertEquals("next1234", u.password);
	}
}
