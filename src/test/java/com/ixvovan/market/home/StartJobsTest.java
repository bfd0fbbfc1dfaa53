/*
 * Walks the app's start path. The splash fetches server config and a launch image, then opens the
 * main screen either directly or through the celebration screen. The main screen opens the guide
 * once, and the tests finish with the tab bar and the back key. Backend records every request, so
 * tests count calls and read their parameters. Image loads and replies arrive from other threads,
 * so nextStarted pumps the main looper in timed steps until a launch is queued, and each test
 * builds the next activity from the intent it got.
 */
package com.ixvovan.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixvovan.market.AppTestCase;
import com.ixvovan.market.R;
import com.ixvovan.market.activitys.ChangeActivity;
import com.ixvovan.market.activitys.GuideActivity;
import com.ixvovan.market.activitys.MainActivity;
import com.ixvovan.market.activitys.SplashActivity;
import com.ixvovan.market.fragments.AssetFragmentNew;
import com.ixvovan.market.fragments.HomeFragment;
import com.ixvovan.market.fragments.MoreFragment;
import com.ixvovan.market.fragments.ProductTabFragemet;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.Backend;
import stub.server.Request;
import unnamed.AppConfig;

/** The splash, the celebration screen, the first-run guide and the tab shell. */
public class StartJobsTest extends AppTestCase {

	/** Runs the main looper in 100 ms steps (image loads and replies come from other threads) until the activity starts another. */
	static Intent nextStarted(Activity activity) {
		// A one-slot array lets the lambda hand the found intent out, since a lambda cannot assign
		// a local.
		Intent[] next = new Intent[1];
		idleUntil(() -> {
			// Advancing the clock 100 ms per poll lets delayed posts fire without real waiting.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// getNextStartedActivity removes the intent from the shadow's queue, so it is kept
			// here; a later call would not see it again.
			return (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
		});
		return next[0];
	}

	@Test
	public void s1SplashLoadsTheServerConfigAndOpensMain() {
		// AppConfig state is static and outlives a test, so the channel is set before the splash
		// runs.
		AppConfig.setChannelId(0);
		// Both image caches are cleared so the launch image must be fetched from the backend,
		// which makes its request count exactly one.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiscCache();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = nextStarted(splash);

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		Request home = Backend.requests("ProductHomePageExperience").get(0);
		// The config request carries app_version_id 1.
		assertEquals("1", home.param("app_version_id"));
		assertEquals(1, Backend.requests("launch.png").size());
		assertEquals(1, AppConfig.getAppMarketId()); // UMENG_CHANNEL "jcc"
		assertEquals(10000, AppConfig.statusCode);
		assertEquals("1001", AppConfig.configMap.optString("product_id"));
	}

	@Test
	public void s1SplashRetriesTwiceThenShowsTheFailureBackground() {
		Backend.state.launchImage = base + "missing.png";
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = nextStarted(splash);

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		List<Request> calls = Backend.requests("ProductHomePageExperience");
		// One first call plus two retries, each retry sent under its own path prefix.
		assertEquals(3, calls.size());
		assertTrue(calls.get(1).path.startsWith("/retry1/"));
		assertTrue(calls.get(2).path.startsWith("/retry2/"));
		assertEquals("喵~正在玩命加载....", ShadowToast.getTextOfLatestToast());
		// After the retries the failure background replaces the splash image, yet main still
		// opens.
		RelativeLayout layout = (RelativeLayout) splash.findViewById(R.id.splash_layout);
		assertEquals(R.drawable.splash_fail, shadowOf(layout.getBackground()).getCreatedFromResId());
	}

	@Test
	public void s2SecondStartShowsTheCelebrationImageThenOpensMain() {
		Backend.state.celebrationImage = base + "launch.png";
		Intent first = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals(MainActivity.class.getName(), first.getComponent().getClassName()); // first start: main and its guide
		// Main is built from that intent so the first run completes; the next splash then takes
		// the celebration route.
		Activity home = Robolectric.buildActivity(MainActivity.class, first).setup().get();
		assertEquals(GuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent change = nextStarted(splash);
		assertEquals(ChangeActivity.class.getName(), change.getComponent().getClassName());
		// The celebration image URL is passed on in the changeUrl extra.
		assertEquals(base + "launch.png", change.getStringExtra("changeUrl"));

		ChangeActivity shown = Robolectric.buildActivity(ChangeActivity.class, change).setup().get();
		Intent main = nextStarted(shown); // 3 s after the image loaded
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The timed hand-off carries jumpFlag 0; -1 is only the fallback if the extra were
		// missing.
		assertEquals(0, main.getIntExtra("jumpFlag", -1));

		ChangeActivity tapped = Robolectric.buildActivity(ChangeActivity.class, change).setup().get();
		// Tapping the image leaves at once with jumpFlag 1 and finishes, read here without idling.
		tapped.findViewById(R.id.loading_adbg).performClick();
		assertEquals(1, shadowOf(tapped).getNextStartedActivity().getIntExtra("jumpFlag", -1));
		assertTrue(tapped.isFinishing());
	}

	@Test
	public void s3GuideShowsOnceWithFourPagesAndTheStartButton() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent guide = shadowOf(main).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A second main treats the guide as already shown and starts nothing.
		assertNull(shadowOf(again).getNextStartedActivity());

		GuideActivity shown = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
		ViewPager pager = (ViewPager) shown.findViewById(R.id.guide_pager);
		ViewGroup dots = (ViewGroup) shown.findViewById(R.id.guide_indicators_layout);
		assertEquals(4, pager.getAdapter().getCount());
		// Only the current page's indicator is enabled: dot 0 at first, and dot 3 after moving to
		// the last page.
		assertTrue(dots.getChildAt(0).isEnabled());
		pager.setCurrentItem(3);
		idle();
		assertTrue(dots.getChildAt(3).isEnabled());
		assertFalse(dots.getChildAt(0).isEnabled());
		// Reaching the last page does not close the guide by itself; its start button does.
		assertFalse(shown.isFinishing());
		startButton(pager).performClick();
		assertTrue(shown.isFinishing());

		GuideActivity skipped = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
		// Tapping the pager's layout also closes the guide, skipping the remaining pages.
		skipped.findViewById(R.id.guide_pager_layout).performClick();
		assertTrue(skipped.isFinishing());
	}

	/** The start button on the guide's last page. */
	private static Button startButton(ViewGroup pager) {
		// A ViewPager holds only its created pages as children, so after moving to page 3 the last
		// page is among them; the first Button found on any page is returned.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i) instanceof ViewGroup) {
				ViewGroup page = (ViewGroup) pager.getChildAt(i);
				for (int j = 0; j < page.getChildCount(); j++) {
					if (page.getChildAt(j) instanceof Button) {
						return (Button) page.getChildAt(j);
					}
				}
			}
		}
		// Throwing here fails the test instead of returning null.
		throw new AssertionError("no start button");
	}

	@Test
	public void s4TabsSwitchFragmentsAndBackTwiceExits() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		Class<?>[] tabs = { HomeFragment.class, ProductTabFragemet.class, AssetFragmentNew.class, MoreFragment.class };
		// Buttons are clicked in rotated order (product, asset, more, then home), so every click
		// switches to a tab other than the one showing.
		int[] buttons = { R.id.rb_main_product, R.id.rb_main_asset, R.id.rb_main_more, R.id.rb_main_home };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			idle();
			// Button i shows tab i+1 wrapped at four: i=0 gives ProductTabFragemet, and i=3 gives
			// tabs[0], HomeFragment.
			Class<?> expected = tabs[(i + 1) % 4];
			for (Fragment f : main.fragments) {
				// A fragment must be added and not hidden exactly when it is the expected one.
				assertEquals(f.getClass() == expected, f.isAdded() && !f.isHidden());
			}
		}

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only warns with a toast.
		assertEquals("再按一次返回键退出聚财猫", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		controller.pause().stop().destroy(); // MainActivity swallows what a fragment throws: the tabs must all be gone
		for (Fragment f : main.fragments) {
			// The class name labels whichever fragment is still added.
			assertFalse(f.getClass().getSimpleName(), f.isAdded());
		}
	}
}
