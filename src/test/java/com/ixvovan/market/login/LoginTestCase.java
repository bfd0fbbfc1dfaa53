package com.ixvovan.market.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovan.market.AppTestCase;
import com.ixvovan.market.activitys.BaseActivity;
import com.ixvovan.market.activitys.PasswordGestureActivity;
import com.ixvovan.market.activitys.PasswordManageActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stub.server.Backend;
import stub.server.User;

/** Helpers of the login, password, gesture and settings tests. */
public abstract class LoginTestCase extends AppTestCase {

	/**
	 * Each test starts as a new app process: the statics the gesture lock keeps in memory (the
	 * cached pattern, the lock's showing flag and failure count, the app's active flag) start
	 * empty, and are left empty for the tests that follow.
	 */
	@Before
	@After
	public void freshProcess() throws Exception {
		PasswordManageActivity.cachedPassword = null;
		PasswordGestureActivity.isShowing = false;
		setStatic(PasswordGestureActivity.class, "failCount", 0);
		setStatic(BaseActivity.class, "isActive", false);
	}

	private static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	protected static <T extends Activity> T open(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	protected static <T extends Activity> T open(Class<T> c) {
		return open(c, new Intent(app(), c));
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		assertTrue("enabled", a.findViewById(id).isEnabled());
		a.findViewById(id).performClick();
		idle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of view id in the dialog shown last, which must be showing. */
	protected static String dialogText(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		assertTrue("dialog showing", d.isShowing());
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static String dialogTextOrNull(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView v = d == null || !d.isShowing() ? null : (TextView) d.findViewById(id);
		return v == null ? null : v.getText().toString();
	}

	/** Idles until the dialog shown last shows text in view id (a reply has been handled). */
	protected static void awaitDialog(int id, String text) {
		try {
			idleUntil(() -> text.equals(dialogTextOrNull(id)));
		} catch (AssertionError e) {
			assertEquals(text, dialogTextOrNull(id));
			throw e;
		}
	}

	/** Idles until the latest toast is text. */
	protected static void awaitToast(String text) {
		try {
			idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		} catch (AssertionError e) {
			assertEquals(text, ShadowToast.getTextOfLatestToast());
			throw e;
		}
	}

	/** Idles until a starts an activity, which must be of class c. */
	protected static Intent awaitStarted(Activity a, Class<?> c) {
		idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		return started(a, c);
	}

	/** The activity a started next, which must be of class c. */
	protected static Intent started(Activity a, Class<?> c) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing started", next);
		assertEquals(c.getName(), next.getComponent().getClassName());
		return next;
	}

	protected static SharedPreferences userData() {
		return app().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
	}

	/** The backend's user with this phone number, or null. */
	protected static User userByPhone(String phone) {
		for (User u : Backend.state.users.values()) {
			if (phone.equals(u.phone)) {
				return u;
			}
		}
		return null;
	}

	protected static String storedGesture() {
		return app().getSharedPreferences("setting", Context.MODE_PRIVATE).getString("gesturePassword", "");
	}
}
