package com.ixvovan.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvovan.market.activitys.MainActivity;
import com.ixvovan.market.activitys.SplashActivity;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Backend;
import unnamed.AppConfig;

/**
 * The start: runs the app as a user starting it would, under Robolectric. It starts the stand-in
 * backend, points the app at it, launches the launcher activity (SplashActivity, under
 * MyApplication from the manifest), runs the loopers until the splash hands over to MainActivity,
 * then prints the texts MainActivity's home tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		String base = Backend.start();
		AppConfig.apiBaseUrl = base;
		AppConfig.purchaseBaseUrl = base;
		AppConfig.purchaseApiUrl = base;
		AppConfig.wapBaseUrl = base;

		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = runUntil(() -> shadowOf(splash).getNextStartedActivity());
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		runUntil(() -> Backend.requests("BannerList").isEmpty() ? null : main);
		settle();

		System.out.println("Splash handed over to " + next.getComponent().getShortClassName()
				+ "; its home tab shows:");
		print(main.getWindow().getDecorView());
	}

	/** Runs the main looper (replies, image loads, timers) until found gives something, at most 10 s. */
	private static <T> T runUntil(Supplier<T> found) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			T value = found.get();
			if (value != null) {
				return value;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the app did not get there in 10 s");
			}
			Thread.sleep(10);
		}
	}

	/** Runs what is due on the main looper for half a second, so the last replies are shown. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() > 0) {
				System.out.println("  " + text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
