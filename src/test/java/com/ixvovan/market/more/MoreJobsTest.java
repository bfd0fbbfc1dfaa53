/*
 * Tests the More tab through the main activity and lists MoreTestCase provides, checking row
 * texts, the intents each row starts and the backend's state. Rows that need a login start the
 * phone gate for a result, and that result decides between a failure toast and opening the row's
 * screen. Contact rows dial or copy to the clipboard. Feedback is refused on the device when empty
 * and kept in the backend when sent. The rewards and FAQ rows open WebViewActivity with a page
 * number and a URL built on the base address.
 */
package com.ixvovan.market.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.activitys.ContactActivity;
import com.ixvovan.market.activitys.FeedbackActivity;
import com.ixvovan.market.activitys.InvitationActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Backend;
import stub.server.Feedback;
import stub.server.User;

/** The More tab's lists and login gates, contact, feedback, and the rewards and FAQ pages. */
public class MoreJobsTest extends MoreTestCase {

	/**
	 * Builds a fresh row view from the adapter, so the text read is what that position would show.
	 */
	private static String rowText(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void moreMenuGatesRowsOnLogin() {
		moreTab();
		ListView account = accountList();
		ListView menu = menuList();
		// Row titles begin with a space.
		assertEquals(" 账户中心", rowText(account, 0, R.id.right_item_text));
		assertEquals(" 邀请好友", rowText(account, 1, R.id.right_item_text));
		assertEquals(" 我的奖励", rowText(account, 2, R.id.right_item_text));
		assertEquals(5, menu.getAdapter().getCount());
		assertEquals(" 消息中心", rowText(menu, 0, R.id.right_item_text));
		assertEquals(" 检查更新", rowText(menu, 4, R.id.right_item_text));
		assertEquals("当前版本:1.0.0", rowText(menu, 4, R.id.right_item_versions));

		// logged out, 邀请好友 asks for the login first; a login that did not happen is told
		shadowOf(account).performItemClick(1);
		ShadowActivity.IntentForResult gate = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(PhoneNumberActivity.class.getName(), gate.intent.getComponent().getClassName());
		// A cancelled result ends in the login-failure toast.
		shadowOf(main).receiveResult(gate.intent, Activity.RESULT_CANCELED, null);
		assertEquals("用户登录失败，请重试", ShadowToast.getTextOfLatestToast());

		// after a login the same row's screen opens
		shadowOf(account).performItemClick(1);
		gate = shadowOf(main).getNextStartedActivityForResult();
		// The user is logged in before the OK result arrives, so the pending row's screen opens.
		User u = addUser("13900000001", "abc12345");
		loggedIn(u);
		shadowOf(main).receiveResult(gate.intent, Activity.RESULT_OK, new Intent());
		started(main, InvitationActivity.class);

		// logged in, rows open at once
		shadowOf(account).performItemClick(0);
		started(main, AccountCentreActivity.class);
	}

	@Test
	public void contactDetailsDialAndCopy() {
		Backend.state.contact.phone = "400-555-0123";
		Backend.state.contact.wechat = "bluewhale_wx";
		moreTab();
		shadowOf(menuList()).performItemClick(2);
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, started(main, ContactActivity.class)).setup().get();
		// Waits until the contact details have been requested; the header then shows the backend's
		// title.
		idleUntilRequests("ContactUsInfo", 1);
		assertEquals(Backend.state.contact.title, ((TextView) contact.findViewById(R.id.contactus_header)).getText().toString());
		ListView list = (ListView) contact.findViewById(R.id.contactus_listView);
		// Nine rows: row 0 holds the phone number, row 1 the email and row 4 the WeChat account.
		assertEquals(9, list.getAdapter().getCount());
		assertEquals("400-555-0123", rowText(list, 0, R.id.contact_text_context));

		shadowOf(list).performItemClick(0);
		Intent call = shadowOf(contact).getNextStartedActivity();
		// Tapping the phone row places a call to tel: plus the number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-555-0123", call.getDataString());

		shadowOf(list).performItemClick(4);
		assertEquals("微信公众号已复制到剪贴板", ShadowToast.getTextOfLatestToast());
		assertEquals("bluewhale_wx", clipboard());
		shadowOf(list).performItemClick(1);
		assertEquals("客服邮箱已复制到剪贴板", ShadowToast.getTextOfLatestToast());
		assertEquals("cs@company.example", clipboard());
	}

	private static String clipboard() {
		// Reads the clipboard's text through android.content.ClipboardManager.
		return ((android.content.ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}

	@Test
	public void feedbackIsCheckedAndKept() {
		User u = loginAs("13900000004");
		moreTab();
		shadowOf(menuList()).performItemClick(3);
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started(main, FeedbackActivity.class)).setup().get();
		Button send = (Button) feedback.findViewById(R.id.button_feedback);

		// nothing typed: the dialog asks for it, nothing is sent
		send.performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals("请填写反馈以后再提交。", ((TextView) prompt.findViewById(R.id.text_prompt)).getText().toString());
		prompt.findViewById(R.id.button_confirm).performClick();
		assertFalse(prompt.isShowing());
		assertTrue(Backend.requests("Feedback").isEmpty());

		((EditText) feedback.findViewById(R.id.edittext_feedback)).setText("希望增加更多短期产品");
		send.performClick();
		// The screen finishes only after the backend accepts the feedback.
		idleUntil(feedback::isFinishing);
		assertEquals("反馈成功，感谢您的宝贵建议。", ShadowToast.getTextOfLatestToast());
		// The kept entry records the sender's id and the text.
		Feedback kept = Backend.state.feedback.get(0);
		assertEquals(u.id, kept.userId);
		assertEquals("希望增加更多短期产品", kept.content);
	}

	@Test
	public void rewardsAndFaqPages() {
		User u = loginAs("13900000005");
		moreTab();
		// The rewards row opens WebViewActivity as page 18; its URL adds the platform id and the
		// user id as query parameters.
		shadowOf(accountList()).performItemClick(2);
		Intent rewards = started(main, WebViewActivity.class);
		assertEquals(18, rewards.getIntExtra("page", -1));
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, rewards).setup().get();
		assertEquals("我的奖励", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals(base + "UserReward?page=my_reward&app_platform_id=" + unnamed.AppConfig.getAppPlatformId() + "&user_id=" + u.id,
				shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

		// The FAQ row is page 15, and its URL carries only the platform id.
		shadowOf(menuList()).performItemClick(1);
		Intent faq = started(main, WebViewActivity.class);
		assertEquals(15, faq.getIntExtra("page", -1));
		page = Robolectric.buildActivity(WebViewActivity.class, faq).setup().get();
		assertEquals("常见问题", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals(base + "FAQ?app_platform_id=1", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
	}
}
