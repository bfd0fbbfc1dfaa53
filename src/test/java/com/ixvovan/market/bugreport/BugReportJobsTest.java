package com.ixvovan.market.bugreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bugtags.library.BugtagsService;
import com.bugtags.library.activity.BugtagsActivity2;
import com.bugtags.library.fab.FabMenu;
import com.bugtags.library.ui.tag.TagCloudView;
import com.ixvovan.market.AppTestCase;
import com.ixvovan.market.R;
import com.ixvovan.market.activitys.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stub.server.BugReportServer;
import unnamed.ActivityHook;
import unnamed.AppInitializer;
import unnamed.BugtagsEnvironment;
import unnamed.DeviceInfo;
import unnamed.FlagsBuilder;
import unnamed.SdkConfig;

/**
 * The bug-report SDK, started through its own entry as an app would start it, files a report:
 * a shake (or the floating button) opens the report screen on a screenshot, a tap on it adds a tag
 * with text, the tick submits, and the SDK's stand-in server keeps the issue. The test plays the
 * system's part: it hands the service starts to BugtagsService and the app screen's resume and pause
 * to the SDK's ActivityHook, as the activities of an app bundling the SDK report them.
 */
@Config(shadows = FileImageDecoderShadow.class)
public class BugReportJobsTest extends AppTestCase {
	private ServiceController<BugtagsService> service;
	private ActivityController<MainActivity> host;
	private int event;

	@Before
	public void startBugReportServer() {
		BugReportServer.start();
		BugReportServer.reset();
		// Frames only as the clock moves on: the tags' ripples animate without end.
		ShadowChoreographer.setPaused(true);
		// the device's accelerometer
		SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	@After
	public void restartBugReportServer() {
		BugReportServer.start();
	}

	/** The README's example: start the SDK, shake, tag the screenshot, submit. */
	@Test
	public void shakeFilesReport() {
		startSdk(1);
		openMenu();
		menuItem().performClick();
		BugtagsActivity2 report = openReport();
		addTag(report, 100, 120, "按钮没反应");
		submit();
		waitFor(() -> BugReportServer.issues.size() == 1);

		JSONObject issue = BugReportServer.issues.get(0);
		JSONObject image = issue.optJSONObject("image");
		assertEquals("按钮没反应", image.optJSONArray("tags").optJSONObject(0).optString("des"));
		assertTrue(image.optString("key").startsWith("snapshot/"));
		byte[] jpg = BugReportServer.files.get(image.optString("key"));
		assertTrue("the screenshot was uploaded", jpg != null && jpg.length > 0);
		waitFor(() -> issueFiles().length == 0);
	}

	/** No network: the report stays in the issue store, marked failed, and goes on the next start. */
	@Test
	public void reportWithoutNetworkIsResentOnNextStart() throws Exception {
		startSdk(2);
		BugReportServer.stop();
		openMenu();
		menuItem().performClick();
		BugtagsActivity2 report = openReport();
		addTag(report, 200, 150, "页面空白");
		submit();
		waitFor(() -> issueFiles().length == 1 && storedStatus() == 2);
		assertTrue(BugReportServer.issues.isEmpty());

		BugReportServer.start();
		startSdk();
		waitFor(() -> BugReportServer.issues.size() == 1);
		assertEquals("页面空白", BugReportServer.issues.get(0).getJSONObject("image").getJSONArray("tags")
				.getJSONObject(0).getString("des"));
		waitFor(() -> issueFiles().length == 0);
	}

	/**
	 * The report screen's checks: the tick with no tag (btg_tag_num_min), a tag with empty text
	 * (the editor stays open, with no message, as the code has it), a tap for a fourth tag
	 * (btg_tag_num_max).
	 */
	@Test
	public void reportScreenChecks() {
		startSdk(1);
		openMenu();
		menuItem().performClick();
		BugtagsActivity2 report = openReport();
		submit();
		assertEquals(app().getString(R.string.btg_tag_num_min), ShadowToast.getTextOfLatestToast());
		assertTrue(BugReportServer.issues.isEmpty());

		TagCloudView cloud = report.findViewById(R.id.tagCloudView);
		tap(cloud, 60, 60);
		report.findViewById(R.id.finishButton).performClick();
		frame();
		assertNotNull(report.findViewById(R.id.desText));
		assertEquals(0, cloud.getTagViews().size());
		((EditText) report.findViewById(R.id.desText)).setText("标签0");
		report.findViewById(R.id.finishButton).performClick();
		frame();
		addTag(report, 60, 140, "标签1");
		addTag(report, 60, 220, "标签2");
		assertEquals(3, cloud.getTagViews().size());
		tap(cloud, 250, 300);
		assertEquals(app().getString(R.string.btg_tag_num_max), ShadowToast.getTextOfLatestToast());
		assertEquals(3, cloud.getTagViews().size());
	}

	/**
	 * The SDK's entry: SdkConfig.init and AppInitializer.init as an app's onCreate calls them, then
	 * the invocation event (1 shake, 2 floating button). The app's screen in front reports its
	 * resume to the SDK's activity hook.
	 */
	private void startSdk(int event) {
		this.event = event;
		startSdk();
		SdkConfig.sendInvokeEvent(event, false);
		host = Robolectric.buildActivity(MainActivity.class).setup();
		ActivityHook.onResume(host.get());
		runService();
	}

	private static void startSdk() {
		Application app = (Application) app();
		SdkConfig.init(app, "market-test", app.getPackageName(), BugtagsEnvironment.PRODUCTION, new FlagsBuilder().build());
		AppInitializer.getInstance().init(new DeviceInfo(app), app);
	}

	/** Plays the system's part: hands each start of BugtagsService to the one running service. */
	private void runService() {
		frame();
		Intent intent;
		while ((intent = shadowOf((Application) app()).getNextStartedService()) != null) {
			if (!BugtagsService.class.getName().equals(intent.getComponent().getClassName())) {
				continue;
			}
			if (service == null) {
				service = Robolectric.buildService(BugtagsService.class, intent).create();
			}
			service.withIntent(intent).startCommand(0, 1);
			frame();
		}
	}

	/** Brings up the floating button's menu: a shake (event 1) or a tap on the button (event 2). */
	private void openMenu() {
		if (event == 1) {
			SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
			Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			long t = SystemClock.elapsedRealtimeNanos();
			// 0.4 s of samples well above gravity
			for (int i = 0; i <= 20; i++) {
				shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(accelerometer).setValues(new float[] {15f, 9.8f, 6f})
						.setTimestamp(t + i * 20_000_000L).build());
			}
		} else {
			tap(window(R.id.fabButton), 10, 10);
		}
		settle();
	}

	/** The first item of the shown menu: report in the default menu, the tick in the publish menu. */
	private View menuItem() {
		FabMenu menu = null;
		for (View v : windows()) {
			if (v instanceof FabMenu) {
				menu = (FabMenu) v;
			}
		}
		assertNotNull("no floating menu", menu);
		assertEquals(View.VISIBLE, menu.getVisibility());
		return menu.getItemView(0);
	}

	private List<View> windows() {
		WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
		return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
	}

	/** The shown window holding the view id. */
	private View window(int id) {
		for (View v : windows()) {
			if (v.findViewById(id) != null) {
				assertEquals(View.VISIBLE, v.getVisibility());
				return v;
			}
		}
		throw new AssertionError("no window with " + app().getResources().getResourceEntryName(id));
	}

	/** The report broadcast has gone: the screenshot, then the report screen it opens. */
	private BugtagsActivity2 openReport() {
		settle();
		Intent intent = shadowOf(host.get()).getNextStartedActivity();
		assertNotNull("the report screen was started", intent);
		String path = intent.getStringExtra("file_path");
		assertTrue(new File(path).length() > 0);
		host.pause();
		ActivityHook.onPause(host.get());
		BugtagsActivity2 report = Robolectric.buildActivity(BugtagsActivity2.class, intent).setup().get();
		runService();
		assertNotNull("the screenshot is shown", ((ImageView) report.findViewById(R.id.capturedImage)).getDrawable());
		View ok = report.findViewById(R.id.okButton);
		if (ok != null) {
			ok.performClick();
		}
		frame();
		return report;
	}

	/** Taps the screenshot at (x, y), types the text in the tag editor and confirms it. */
	private void addTag(BugtagsActivity2 report, int x, int y, String text) {
		tap(report.findViewById(R.id.tagCloudView), x, y);
		((EditText) report.findViewById(R.id.desText)).setText(text);
		report.findViewById(R.id.finishButton).performClick();
		frame();
	}

	/** The tick of the floating button's publish menu. */
	private void submit() {
		runService();
		openMenu();
		menuItem().performClick();
		settle();
		runService();
	}

	/** Runs the main looper one frame on (layout passes wait for a frame, as choreographer is paused). */
	private static void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Runs frames until done holds (replies arrive from the SDK's network threads), at most 10 s. */
	private static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting on the main looper ");
			}
			frame();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper half a second on: the menu's delayed swaps. */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private static void tap(View v, int x, int y) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		frame();
	}

	/** The status in the one stored issue's file. */
	private static int storedStatus() {
		try {
			return new JSONObject(new String(Files.readAllBytes(issueFiles()[0].toPath()), "UTF-8")).getInt("status");
		} catch (Exception e) {
			return -1;
		}
	}

	private static File[] issueFiles() {
		File[] files = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bugtags/issue").listFiles();
		return files == null ? new File[0] : files;
	}
}
