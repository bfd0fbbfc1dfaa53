/*
 * Drives the gesture lock in Robolectric by sending touch strokes to its nine-point pad, then
 * checks toasts, panel visibility and the pattern kept in the setting preferences. draw turns
 * point indices into pad coordinates and sends a press, moves and a lift; pad and shown read views
 * of a lock screen. The tests cover setting and changing a pattern (isSetting 1) and turning it
 * off (isSetting 2). They also cover the unlock screen MainActivity starts (isSetting 0): back-key
 * handling, returning from the background through a faked process list, the ten-try lockout that
 * carries into a new lock instance, and the forgot-gesture exit.
 */
package com.ixvovan.market.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.activitys.MainActivity;
import com.ixvovan.market.activitys.PasswordGestureActivity;
import com.ixvovan.market.activitys.PasswordManageActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.utility.NinePointLineView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Setting, changing, turning off and unlocking the gesture lock. */
public class GestureJobsTest extends LoginTestCase {

	/** Draws the points (0–8, row by row) on the lock's nine-point pad with one finger stroke. */
	private static void draw(PasswordGestureActivity lock, int... points) {
		NinePointLineView pad = pad(lock);
		int w = pad.getWidth();
		int s = pad.selectedWidth;
		// The grid is taken as three cells of width s with four equal gaps across the pad width;
		// for w = 400 and s = 80 each gap is (400 − 240) / 4 = 40.
		int margin = (w - 3 * s) / 4;
		// The grid is a w-by-w square at the bottom of the pad, so its first row starts one gap
		// below height − w.
		int top = pad.getHeight() - w + margin;
		// Before layout the width is zero and margin is not positive, so this fails on a pad that
		// was never measured.
		assertTrue("pad laid out", margin > 0 && top >= 0);
		long t = SystemClock.uptimeMillis();
		// Runs points.length + 1 times: the first event is a press, the middle ones are moves, and
		// the extra last one lifts the finger.
		for (int i = 0; i <= points.length; i++) {
			// Clamping the index makes the lifting event reuse the last point, so the stroke ends
			// where it last touched.
			int p = points[Math.min(i, points.length - 1)];
			// Centre of cell p is at column p % 3 and row p / 3; with the numbers above, point 5
			// lies at x = 40 + 2 · 120 + 40 = 320.
			float x = margin + (p % 3) * (margin + s) + s / 2f;
			float y = top + (p / 3) * (margin + s) + s / 2f;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Every event shares down time t, and its event time steps by one millisecond so the
			// sequence stays ordered.
			MotionEvent e = MotionEvent.obtain(t, t + i, action, x, y, 0);
			pad.dispatchTouchEvent(e);
			// Obtained events come from a pool and are handed back once dispatched.
			e.recycle();
		}
		// Runs the posted work so the toasts and view changes caused by the stroke are visible to
		// the asserts.
		idle();
	}

	/**
	 * The pad has no id lookup here; it is taken as the first child of the gesture container.
	 */
	private static NinePointLineView pad(PasswordGestureActivity lock) {
		return (NinePointLineView) ((ViewGroup) lock.findViewById(R.id.gesture_container)).getChildAt(0);
	}

	/**
	 * Returns View.VISIBLE, INVISIBLE or GONE for the view with this id.
	 */
	private static int shown(PasswordGestureActivity lock, int id) {
		return lock.findViewById(id).getVisibility();
	}

	@Test
	public void setAndChangeTheGesture() {
		loginAs("13800000011");
		AccountCentreActivity centre = open(AccountCentreActivity.class);
		click(centre, R.id.btn_gesture_password);
		Intent intent = started(centre, PasswordGestureActivity.class);
		// The account centre asks for setting mode with isSetting 1; 0 is the unlock mode, as the
		// third test shows.
		assertEquals(1, intent.getIntExtra("isSetting", 0));
		PasswordGestureActivity lock = open(PasswordGestureActivity.class, intent);
		assertEquals("设置手势密码", text(lock, R.id.titleTextView));
		assertEquals(View.VISIBLE, shown(lock, R.id.firstSetting));

		// Three points are too few: the toast asks for four or more and the screen stays on the
		// first step.
		draw(lock, 0, 1, 2);
		assertEquals("手势密码请设置四位以上", ShadowToast.getTextOfLatestToast());
		draw(lock, 0, 1, 2, 5);
		assertEquals(View.VISIBLE, shown(lock, R.id.secondSetting));
		// A different second pattern is rejected and the screen returns to the first step, so the
		// next two strokes start setting over.
		draw(lock, 0, 3, 6, 7);
		assertEquals("两次图案输入不匹配!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, shown(lock, R.id.firstSetting));
		draw(lock, 0, 1, 2, 5);
		draw(lock, 0, 1, 2, 5);
		assertEquals("手势密码设置完成", ShadowToast.getTextOfLatestToast());
		assertTrue(lock.isFinishing());
		// The pattern is stored as its point indices joined in drawing order.
		assertEquals("0125", storedGesture());

		// changing it asks for the old pattern first
		lock = open(PasswordGestureActivity.class, intent);
		// Reopening with the same setting intent now starts by checking the stored pattern.
		assertEquals("请输入原来的解锁图案", text(lock, R.id.success));
		draw(lock, 3, 4, 5, 8);
		// One wrong pattern leaves nine tries, so the count starts at ten.
		assertEquals("图案输入错误！剩余尝试次数：9次", ShadowToast.getTextOfLatestToast());
		draw(lock, 0, 1, 2, 5);
		// Once the old pattern matches, the first setting step is shown again for the new one.
		assertEquals(View.VISIBLE, shown(lock, R.id.firstSetting));
		draw(lock, 6, 7, 8, 5);
		draw(lock, 6, 7, 8, 5);
		assertEquals("6785", storedGesture());
	}

	@Test
	public void turnTheGestureOff() {
		loginAs("13800000012");
		// Stores a pattern directly so the account centre reports the lock as on.
		PasswordManageActivity.savePasswordsetting(app(), "0125");
		AccountCentreActivity centre = open(AccountCentreActivity.class);
		assertEquals("手势密码保护中", text(centre, R.id.gesture_pwd_state));
		click(centre, R.id.btn_gesture);
		Intent intent = started(centre, PasswordGestureActivity.class);
		assertEquals(2, intent.getIntExtra("isSetting", 0));
		PasswordGestureActivity lock = open(PasswordGestureActivity.class, intent);

		// In turn-off mode a three-point stroke counts as a wrong try, not a too-short one, and
		// the stored pattern stays.
		draw(lock, 0, 1, 2);
		assertEquals("图案输入错误！剩余尝试次数：9次", ShadowToast.getTextOfLatestToast());
		assertEquals("0125", storedGesture());
		draw(lock, 0, 1, 2, 5);
		assertEquals("手势密码已关闭！", ShadowToast.getTextOfLatestToast());
		// Turning off leaves an empty stored value, which is also what storedGesture returns when
		// the key is absent.
		assertEquals("", storedGesture());
		assertTrue(lock.isFinishing());
	}

	/**
	 * Fakes the running-process list with a single entry for this package, marked cached or
	 * foreground, so app code that reads running processes sees the app in the background or the
	 * foreground.
	 */
	private static void appInBackground(boolean background) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
				app().getPackageName(), 1, new String[] { app().getPackageName() });
		info.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
				: ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(info));
	}

	@Test
	public void theLockGuardsStartAndReturnFromBackground() {
		loginAs("13800000013");
		app().getSharedPreferences("GUIDENEW", Context.MODE_PRIVATE).edit().putBoolean("isGuidePage", true).commit();
		PasswordManageActivity.savePasswordsetting(app(), "0125");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Intent intent = started(main.get(), PasswordGestureActivity.class);
		// A default of -1 shows the extra is present and set to 0, the unlock mode.
		assertEquals(0, intent.getIntExtra("isSetting", -1));

		ActivityController<PasswordGestureActivity> c = Robolectric.buildActivity(PasswordGestureActivity.class, intent).setup();
		PasswordGestureActivity lock = c.get();
		assertEquals("请输入解锁图案", text(lock, R.id.success));
		// Back leaves the app covered: it goes to the home screen
		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(lock).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertFalse(lock.isFinishing());
		draw(lock, 0, 1, 2);
		draw(lock, 0, 1, 2, 5);
		assertEquals("成功解锁，欢迎使用示例理财平台", ShadowToast.getTextOfLatestToast());
		assertTrue(lock.isFinishing());
		// Tears down the unlocked screen so that only MainActivity's lifecycle drives the next
		// step.
		c.pause().stop().destroy();

		// the app goes to the background and comes back
		appInBackground(true);
		main.pause().stop();
		appInBackground(false);
		main.restart().start().resume();
		// On return MainActivity starts a fresh lock screen.
		intent = started(main.get(), PasswordGestureActivity.class);
		c = Robolectric.buildActivity(PasswordGestureActivity.class, intent).setup();
		lock = c.get();
		// Ten wrong three-point strokes use up all ten tries.
		for (int i = 0; i < 10; i++) {
			draw(lock, 8, 7, 6);
		}
		assertEquals("图案输入错误！剩余尝试次数：0次", ShadowToast.getTextOfLatestToast());
		assertEquals("您已超过最大尝试次数，请退出应用或开关机后重试", text(lock, R.id.success));
		// Once locked out, the pad is hidden so it takes no more strokes.
		assertEquals(View.INVISIBLE, pad(lock).getVisibility());
		// a new lock screen does not unlock either, even with the right pattern
		PasswordGestureActivity again = open(PasswordGestureActivity.class, intent);
		draw(again, 0, 1, 2, 5);
		assertFalse(again.isFinishing());
		assertEquals(View.INVISIBLE, pad(again).getVisibility());

		// "forgot gesture": the user logs in again, the lock and the login are cleared
		click(lock, R.id.forgetGestureView);
		assertEquals("13800000013", started(lock, PhoneNumberActivity.class).getStringExtra("phone_number"));
		assertEquals("", storedGesture());
		assertFalse(userData().getBoolean("USER_IS_LOGIN", false));
	}
}
