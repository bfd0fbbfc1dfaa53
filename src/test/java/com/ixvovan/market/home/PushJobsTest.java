/*
 * Drives push delivery, push tags, aliases and analytics page tracking through the app's
 * activities and services, then checks what the push and analytics singletons recorded. Messages
 * are built from JSON and handed either to PushAgent or to the push intent service. The tests then
 * read toasts, posted notifications and UTrack's clicked list back. Tag checks poll a snapshot of
 * the tag manager's set, because tags change only after server replies. The last test binds
 * MService and follows its countdown notifier to a posted notification.
 */
package com.ixvovan.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Button;
import android.widget.EditText;

import com.ixvovan.market.AppTestCase;
import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.activitys.LoginActivity;
import com.ixvovan.market.activitys.MainActivity;
import com.ixvovan.market.umeng.MyPushIntentService;
import com.ixvovan.market.utility.MService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Backend;
import stub.server.User;
import unnamed.CountdownNotifier;

/** Push messages, push tags and analytics; and MService's notifier. */
public class PushJobsTest extends AppTestCase {

	/**
	 * Puts the id and display type in quotes but splices body unquoted, so body must already be
	 * JSON object text: message("m1", "custom", "{\"custom\":\"x\"}") gives
	 * {"msg_id":"m1","display_type":"custom","body":{"custom":"x"}}.
	 */
	private static UMessage message(String id, String type, String body) throws Exception {
		return new UMessage(new JSONObject("{\"msg_id\":\"" + id + "\",\"display_type\":\"" + type + "\",\"body\":" + body + "}"));
	}

	/**
	 * The app's notification service, whose Robolectric shadow lists everything posted so far.
	 */
	private static NotificationManager notifications() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static Set<String> tags() {
		// Copies the tag set while holding its monitor, so callers compare a snapshot rather than
		// the live collection.
		synchronized (PushAgent.getInstance(app()).getTagManager().tags) {
			return new HashSet<String>(PushAgent.getInstance(app()).getTagManager().tags);
		}
	}

	private static void waitForTags(String... expected) {
		// Polls until the tags equal exactly the expected set: order does not matter, and any
		// extra or missing tag keeps the wait going.
		idleUntil(() -> tags().equals(new HashSet<String>(Arrays.asList(expected))));
	}

	@Test
	public void pu1CustomMessageAndCustomClickShowTheirText() throws Exception {
		UMessage custom = message("m1", "custom", "{\"custom\":\"新品今日10点开售\"}");
		PushAgent.getInstance(app()).deliver(custom);
		// Runs the looper so the toast posted for the delivered message appears; the message is
		// also recorded as clicked.
		idle();
		assertEquals("新品今日10点开售", ShadowToast.getTextOfLatestToast());
		assertTrue(UTrack.getInstance(app()).clicked.contains(custom));

		UMessage action = message("m2", "notification", "{\"title\":\"t\",\"text\":\"x\",\"after_open\":\"go_custom\",\"custom\":\"查看活动详情\"}");
		// There is no idle after this click, so the go_custom handler must show its toast during
		// the call itself.
		PushAgent.getInstance(app()).click(action);
		assertEquals("查看活动详情", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pu1BuilderOneGetsTheCustomNotificationLayout() throws Exception {
		PushAgent.getInstance(app()).deliver(message("m3", "notification", "{\"title\":\"到账提醒\",\"text\":\"您的投资已回款\",\"builder_id\":1}"));
		// Read without idling, so delivery posts at once; the first posted notification is the
		// builder_id 1 one.
		Notification custom = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals(R.layout.notification_view, custom.contentView.getLayoutId());

		PushAgent.getInstance(app()).deliver(message("m4", "notification", "{\"title\":\"t\",\"text\":\"x\",\"builder_id\":0}"));
		assertEquals(2, shadowOf(notifications()).getAllNotifications().size());
		for (Notification n : shadowOf(notifications()).getAllNotifications()) {
			// Exactly the builder_id 1 notification carries notification_view; the builder_id 0
			// one has no content view or a different layout.
			assertEquals(n == custom, n.contentView != null && n.contentView.getLayoutId() == R.layout.notification_view);
		}
	}

	@Test
	public void pu1PushServiceTracksTheMessageOfItsBody() {
		Intent intent = new Intent(app(), MyPushIntentService.class)
				.putExtra("body", "{\"msg_id\":\"m2\",\"display_type\":\"notification\",\"body\":{\"title\":\"t\"}}");
		// The whole message JSON travels in the body extra; create followed by one start command
		// hands it to the service, and the result is polled rather than asserted at once.
		Robolectric.buildService(MyPushIntentService.class, intent).create().startCommand(0, 1);
		idleUntil(() -> UTrack.getInstance(app()).clicked.size() == 1);
		assertEquals("m2", UTrack.getInstance(app()).clicked.get(0).msg_id);
	}

	@Test
	public void pu2TagsOnStartAndAtLogin() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Starting main sets the logged-out tag and clears shouldSetGroup; the read defaults to
		// true, so a missing write fails.
		waitForTags("not_login");
		assertFalse(app().getSharedPreferences("GUIDENEW", Context.MODE_PRIVATE).getBoolean("shouldSetGroup", true));

		User u = addUser("13900000001", "abc12345");
		u.isVip = 1;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent(app(), LoginActivity.class).putExtra("phone_number", u.phone)).setup().get();
		((EditText) login.findViewById(R.id.edittext_gesture_password)).setText("abc12345");
		((Button) login.findViewById(R.id.btn_login)).performClick();
		// Tags change only after the login reply, so the test waits for that request first.
		idleUntilRequests("UserLogin", 1);
		waitForTags("login", "vip");
		// Login also registers two aliases: the phone number, and the user id as text.
		assertEquals(u.phone, PushAgent.getInstance(app()).aliases.get("phone_number"));
		assertEquals(String.valueOf(u.id), PushAgent.getInstance(app()).aliases.get("user_id"));
	}

	@Test
	public void pu2TagsFollowTheVipCheckAndLogout() {
		User u = loginAs("13900000002");
		// Set before main starts, so the reply to the VIP check reports this user as VIP.
		u.isVip = 1;
		Robolectric.buildActivity(MainActivity.class).setup();
		idleUntilRequests("UserIsVIP", 1);
		waitForTags("login", "vip");
		// The reply is cached as is_VIP 1; the read defaults to 0, so a missing write fails.
		assertEquals(1, app().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).getInt("is_VIP", 0));

		AccountCentreActivity centre = Robolectric.buildActivity(AccountCentreActivity.class).setup().get();
		centre.findViewById(R.id.exit_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		waitForTags("not_login");
		assertFalse(app().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).contains("USER_ID"));
		assertTrue(centre.isFinishing());
	}

	@Test
	public void pu3AnalyticsKeepsScreensAndPages() {
		// The recorded lists are static and shared between tests, so they are emptied first.
		MobclickAgent.clear();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// After setup there is exactly one resume, and it is the main activity's.
		assertEquals(Arrays.asList("MainActivity"), MobclickAgent.resumed);
		assertTrue(MobclickAgent.pageStarts.contains("HomeFragment"));
		main.get().findViewById(R.id.rb_main_more).performClick();
		idle();
		// Switching to the More tab closes the home page and opens the more page in the page log.
		assertTrue(MobclickAgent.pageEnds.contains("HomeFragment"));
		assertTrue(MobclickAgent.pageStarts.contains("MoreFragment"));
		main.pause();
		// Pausing records exactly one pause, for the main activity.
		assertEquals(Arrays.asList("MainActivity"), MobclickAgent.paused);
	}

	@Test
	public void mServiceBindingHandsOutItsCountdownNotifier() {
		MService service = Robolectric.buildService(MService.class).create().get();
		IBinder binder = service.onBind(new Intent(app(), MService.class));
		assertTrue(binder instanceof CountdownNotifier);

		((CountdownNotifier) binder).startCountdown(0, 7, "开售提醒", "您关注的产品已开售");
		// The countdown posts under the id passed in, which here is 7, and it arrives
		// asynchronously.
		idleUntil(() -> shadowOf(notifications()).getNotification(7) != null);
		Notification n = shadowOf(notifications()).getNotification(7);
		assertEquals("开售提醒", n.extras.getString(Notification.EXTRA_TITLE));
		// Tapping the notification leads back to the main activity.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		// Nothing is posted under id 8, the id after the one passed in.
		assertNull(shadowOf(notifications()).getNotification(8));
	}
}
