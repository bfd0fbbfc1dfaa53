package com.ixvovan.market.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.ixvovan.market.AppTestCase;
import com.ixvovan.market.R;
import com.ixvovan.market.activitys.MainActivity;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.robolectric.Robolectric;

import stub.server.Backend;
import stub.server.Message;
import stub.server.User;

/** Helpers of the More-tab, message, share and web page tests. */
public abstract class MoreTestCase extends AppTestCase {
	protected MainActivity main;

	@Before
	public void freshDevice() {
		app().getSharedPreferences("GUIDENEW", Context.MODE_PRIVATE).edit().putBoolean("isGuidePage", true).commit();
		WXAPIFactory.sent.clear();
		WXAPIFactory.answerErrCode = 0;
		Tencent.shares.clear();
		WeiboShareSDK.sent.clear();
	}

	/** Opens MainActivity and taps the More tab. */
	protected void moreTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_main_more).performClick();
		idle();
	}

	protected ListView accountList() {
		return (ListView) main.findViewById(R.id.more_item_account_list_view);
	}

	protected ListView menuList() {
		return (ListView) main.findViewById(R.id.more_item_setting_list_view);
	}

	/** The next activity a started, checked to be of class type. */
	protected static Intent started(Activity a, Class<?> type) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing started", next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Marks the device's user as logged in (after a login the gate opened). */
	protected static void loggedIn(User u) {
		app().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).edit()
				.putBoolean("USER_IS_LOGIN", true).putInt("USER_ID", u.id).putString("USER_CODE", u.code).commit();
	}

	/** A message the backend holds for the user. */
	protected static Message message(User u, int typeId, String content) {
		Message m = new Message();
		m.id = Backend.state.nextId();
		m.userId = u.id;
		m.typeId = typeId;
		m.type = typeId == 1 ? "系统消息" : "活动消息";
		m.time = "2026-12-0" + (1 + Backend.state.messages.size() % 9) + " 10:00";
		m.content = content;
		Backend.state.messages.add(m);
		return m;
	}
}
