package com.ixvovan.market;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stub.server.Backend;
import stub.server.User;
import unnamed.AppConfig;

/**
 * Base of the job tests: the stand-in backend runs on 127.0.0.1 with a fresh state, the app is
 * pointed at it, and the helpers below idle the main looper (where loopj delivers replies) and
 * log a user in as the app's login reply handler does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected String base;

	@Before
	public void startBackend() {
		base = Backend.start();
		Backend.reset();
		AppConfig.apiBaseUrl = base;
		AppConfig.purchaseBaseUrl = base;
		AppConfig.purchaseApiUrl = base;
		AppConfig.wapBaseUrl = base;
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The caption the layout gives a value: the first id-less text beside or above it in its own row or block. */
	protected static String caption(View value) {
		ViewGroup row = (ViewGroup) value.getParent();
		for (int i = 0; i < row.getChildCount(); i++) {
			View v = row.getChildAt(i);
			if (v != value && v instanceof TextView && v.getId() == View.NO_ID) {
				return ((TextView) v).getText().toString();
			}
		}
		return null;
	}

	/** Runs what is due on the main looper. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until done holds (replies arrive from loopj's threads), at most 15 s (a slow machine). */
	protected static void idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting on the main looper");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Idles until the backend has received count requests for name and their replies have been handled. */
	protected static void idleUntilRequests(String name, int count) {
		idleUntil(() -> Backend.requests(name).size() >= count);
		long end = System.currentTimeMillis() + 300;
		while (System.currentTimeMillis() < end) {
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idle();
	}

	/** A user held by the backend, not logged in on the device. */
	protected static User addUser(String phone, String password) {
		User u = new User();
		u.id = Backend.state.nextId();
		u.phone = phone;
		u.password = password;
		u.code = "code" + u.id;
		Backend.state.users.put(u.id, u);
		return u;
	}

	/** A backend user, logged in on the device as LoginResponseHandler stores a login. */
	protected static User loginAs(String phone) {
		User u = addUser(phone, "abc12345");
		SharedPreferences.Editor e = app().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).edit();
		e.putBoolean("USER_IS_LOGIN", true);
		e.putString("USER_CODE", u.code);
		e.putInt("USER_ID", u.id);
		e.putString("USER_AUTHENTIC_NAME", u.authenticName == null ? "" : u.authenticName);
		e.putString("USER_ID_CARD", u.idCard == null ? "" : u.idCard);
		e.putString("PHONE_NUMBER", phone);
		e.putInt("is_VIP", u.isVip);
		e.putInt("trade_ever", 0);
		e.commit();
		return u;
	}
}
