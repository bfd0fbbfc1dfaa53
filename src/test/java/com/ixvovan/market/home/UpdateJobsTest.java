/*
 * Covers the update check that runs when the main screen starts, and the manual check from the
 * More tab. Each test sets the release the backend will offer, then starts main through startMain,
 * which stores the activity for the other helpers. The test then works through the alert dialogs.
 * A successful download is read from the install intent and the saved file, and a failure from the
 * dialog messages. External storage is mounted before every test, and one test removes it.
 */
package com.ixvovan.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixvovan.market.AppTestCase;
import com.ixvovan.market.R;
import com.ixvovan.market.activitys.MainActivity;
import com.ixvovan.market.fragments.MoreFragment;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stub.server.Backend;
import stub.server.Request;

/** The update check when the app starts, with download and install, and the More tab's manual check. */
public class UpdateJobsTest extends AppTestCase {
	/**
	 * Set by startMain and read by string, installIntent and checkFromMore, so startMain must run
	 * first.
	 */
	private MainActivity main;

	@Before
	public void sdCard() {
		// Mounted before each test because downloads go to external storage; one test unmounts it
		// on purpose.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The release the stand-in offers: version 2 "1.1.0" (the app is 1 "1.0.0"). */
	private void release(String status, String apk) {
		Backend.state.updateStatus = status;
		// Version code 2 is above the app's 1, so the check sees a newer release unless a test
		// lowers it.
		Backend.state.updateVersionCode = 2;
		Backend.state.updateVersionName = "1.1.0";
		Backend.state.updateDescription = "修复已知问题";
		// The download URL points at the named file on the backend.
		Backend.state.updateDownloadUrl = Backend.url(apk);
	}

	/** Starts the app's main screen; its update check runs at once. */
	private AlertDialog startMain() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits for the start-up check request itself; the returned dialog is null when no offer
		// was shown.
		idleUntilRequests("checkForUpdate.neg", 1);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String string(int id) {
		return main.getString(id);
	}

	private Intent installIntent() {
		Intent[] found = new Intent[1];
		idleUntil(() -> {
			Intent i;
			// Drains every started intent on each poll and keeps the last view intent, skipping
			// other launches.
			while ((i = shadowOf(main).getNextStartedActivity()) != null) {
				if (Intent.ACTION_VIEW.equals(i.getAction())) {
					found[0] = i;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	@Test
	public void u1NoUpdateWhenTheAppIsTheRelease() {
		release("update", "market-release.apk");
		Backend.state.updateVersionCode = 1;
		Backend.state.updateVersionName = "1.0.0";
		// With the release equal to the app, no dialog is shown.
		assertNull(startMain());
		Request check = Backend.requests("checkForUpdate.neg").get(0);
		assertEquals("GET", check.method);
		// verNo joins the code 1 and the name 1.0.0 into 11.0.0.
		assertEquals("11.0.0", check.param("verNo"));
		assertEquals("UpdateInLoading", check.param("req_type"));
		assertEquals("jcc", check.param("appName"));
	}

	@Test
	public void u1UpdateDownloadsWithProgressThenInstalls() throws Exception {
		release("update", "market-release.apk");
		AlertDialog offer = startMain();
		String message = shadowOf(offer).getMessage().toString();
		assertTrue(message.contains("1.1.0"));
		assertTrue(message.contains(string(R.string.update_recommend)));
		assertTrue(message.contains("修复已知问题"));
		// An optional update keeps its later button visible.
		assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

		// a user's file on the card stays: only the app's own update folder is cleared
		File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
		assertTrue(photo.createNewFile());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.update_downloading_update), shadowOf(download).getTitle().toString());
		// The download finishes off the main thread; this waits until the install view intent is
		// started.
		Intent install = installIntent();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The saved file holds the whole 64 KiB body.
		assertEquals(64 * 1024, apk.length());
		assertTrue(photo.exists());
		// Downloads land in jcc/update under external storage.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "jcc/update"), apk.getParentFile());
		assertFalse(download.isShowing());
		// The download dialog's first view child is its progress bar, left at 100 when the
		// download completes.
		ProgressBar progress = (ProgressBar) ((ViewGroup) shadowOf(download).getView()).getChildAt(0);
		assertEquals(100, progress.getProgress());
	}

	@Test
	public void u1MustUpdateCannotBeDismissedAndAFailedDownloadSaysSo() {
		release("mustUpdate", "gone.apk");
		AlertDialog offer = startMain();
		assertTrue(shadowOf(offer).getMessage().toString().contains(string(R.string.update_must)));
		// A must-update offer cannot be cancelled, and its later button is absent or hidden.
		assertFalse(shadowOf(offer).isCancelable());
		Button later = offer.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(later == null || later.getVisibility() != View.VISIBLE);

		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String failed = string(R.string.update_fail_to_download);
		idleUntil(() -> failed.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		boolean downloadShown = false;
		// The download dialog must have been shown and closed by the time the failure is reported;
		// the last dialog with the download title decides.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && string(R.string.update_downloading_must_update)
					.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
				downloadShown = !d.isShowing();
			}
		}
		assertTrue(downloadShown);
	}

	/** Taps 检查更新, row 4 of the More tab's menu. */
	private void checkFromMore() {
		main.findViewById(R.id.rb_main_more).performClick();
		idle();
		// Index 3 of fragments is the More tab, the fourth in tab order.
		ListView menu = MoreFragment.getMenuListView((MoreFragment) main.fragments.get(3));
		// Clicks row 4 with id 4, using a row view built straight from the adapter.
		menu.performItemClick(menu.getAdapter().getView(4, null, menu), 4, 4);
	}

	@Test
	public void u2ManualCheckSaysNoUpdate() {
		startMain();
		checkFromMore();
		idleUntilRequests("checkForUpdate.neg", 2);
		// The second request is the manual one and says so in req_type.
		assertEquals("UpdateManual", Backend.requests("checkForUpdate.neg").get(1).param("req_type"));
		assertEquals(string(R.string.update_no_update),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void u2ManualCheckWithoutServerOrSdCard() {
		startMain();
		// With the backend stopped, the manual check gets no reply and reports no version.
		Backend.stop();
		checkFromMore();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(string(R.string.update_no_version),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		AlertDialog noVersion = ShadowAlertDialog.getLatestAlertDialog();
		checkFromMore();
		// Waits until a newer dialog replaces the no-version one.
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != noVersion);
		assertEquals(string(R.string.update_sdcard_none),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
