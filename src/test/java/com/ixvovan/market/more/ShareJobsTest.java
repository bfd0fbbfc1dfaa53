/*
 * Drives the invitation screen and the web page viewer's share panel, and checks what each share
 * channel receives through the recording SDK classes that MoreTestCase clears before every test.
 * invitation() can put a paid order at the backend, opens the More tab, waits for the UserIsVIP
 * request and builds the InvitationActivity that the account list starts. shareVia() opens the
 * share panel from that screen and taps one button. lastWeChat() reads the newest WeChat request,
 * so the asserts after each shareVia see only that share. The last test builds WXEntryActivity
 * from the intent the share starts, and WXAPIFactory.answerErrCode decides whether the answer is a
 * success or a cancel.
 */
package com.ixvovan.market.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.InvitationActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stub.server.Backend;
import stub.server.Order;
import stub.server.User;
import unnamed.AppConfig;

/** Invite friends, share a promotional page, the WeChat share result. */
public class ShareJobsTest extends MoreTestCase {

	/**
	 * Opens the invitation screen from the More tab as the logged-in user, once the home tab has
	 * learnt whether the user has traded (a paid order at the backend).
	 */
	private InvitationActivity invitation(User u, boolean traded) {
		if (traded) {
			Order o = new Order();
			o.id = "P" + Backend.state.nextId();
			o.userId = u.id;
			o.productId = "1002";
			o.amount = BigDecimal.valueOf(1000);
			o.state = Order.PAID;
			// The order is stored before moreTab() so it is already at the backend when the
			// UserIsVIP request below is answered; a fresh nextId with a P prefix keys it in the
			// orders map.
			Backend.state.orders.put(o.id, o);
		}
		moreTab();
		// Waits until one UserIsVIP request has been seen, so the invitation screen opens only
		// after the traded answer has arrived.
		idleUntilRequests("UserIsVIP", 1);
		// Row 1 of the account list starts InvitationActivity, and started() asserts that class,
		// so a reordered list fails here.
		shadowOf(accountList()).performItemClick(1);
		// The started intent is used to build a real InvitationActivity with the same extras the
		// app passed.
		return Robolectric.buildActivity(InvitationActivity.class, started(main, InvitationActivity.class)).setup().get();
	}

	/** Taps 立即邀请 and then the panel's button. */
	private static void shareVia(InvitationActivity a, int button) {
		// Row 0 of the share list opens the panel; the asserts around the click show that the
		// panel is up before the tap and that the tapped button dismisses it.
		shadowOf((ListView) a.findViewById(R.id.listview_share)).performItemClick(0);
		PopupWindow panel = InvitationActivity.getSharePopup(a);
		assertTrue(panel.isShowing());
		panel.getContentView().findViewById(button).performClick();
		assertFalse(panel.isShowing());
	}

	/**
	 * Takes the last element, so when a test shares several times it returns the newest request;
	 * it throws if nothing was sent to WeChat.
	 */
	private static SendMessageToWX.Req lastWeChat() {
		return (SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
	}

	@Test
	public void invitationSharesTheInviteUrlEverywhere() {
		User u = loginAs("13900000006");
		InvitationActivity a = invitation(u, true);
		// The invite URL ends with the user's id as host_id, and every channel below must carry
		// this exact string.
		String url = "https://www.finance.example/Register?host_id=" + u.id;

		// The two WeChat buttons differ in scene, session for the chat button and timeline for the
		// community button, and both carry the same web page URL and a thumbnail.
		shareVia(a, R.id.imagebutton_wechat);
		assertEquals(url, ((WXWebpageObject) lastWeChat().message.mediaObject).webpageUrl);
		assertEquals(SendMessageToWX.Req.WXSceneSession, lastWeChat().scene);
		assertNotNull(lastWeChat().message.thumbData);
		shareVia(a, R.id.imagebutton_wechat_communit);
		assertEquals(url, ((WXWebpageObject) lastWeChat().message.mediaObject).webpageUrl);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, lastWeChat().scene);

		shareVia(a, R.id.imagebutton_sinaweibo);
		// Weibo gets the URL at the end of its text rather than as a web page object; get(0) works
		// because the sent list is cleared before each test.
		SendMultiMessageToWeiboRequest weibo = (SendMultiMessageToWeiboRequest) WeiboShareSDK.sent.get(0);
		assertTrue(weibo.multiMessage.textObject.text.endsWith(url));
		assertNotNull(weibo.multiMessage.mediaObject);

		// QQ and Qzone shares are recorded in tap order, so index 0 is the qq target and index 1
		// the qzone target.
		shareVia(a, R.id.imagebutton_qq);
		shareVia(a, R.id.imagebutton_qzone);
		assertEquals("qq", Tencent.shares.get(0).target);
		assertEquals(url, Tencent.shares.get(0).params.getString("targetUrl"));
		assertEquals("qzone", Tencent.shares.get(1).target);
		assertEquals(url, Tencent.shares.get(1).params.getString("targetUrl"));

		// The link button sends nothing to an SDK; it copies the URL to the clipboard and shows a
		// toast, and both are checked.
		shareVia(a, R.id.imagebutton_link);
		assertEquals("邀请链接已复制到剪贴板", ShadowToast.getTextOfLatestToast());
		assertEquals(url, ((android.content.ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

		// 邀请成功列表
		shadowOf((ListView) a.findViewById(R.id.listview_share)).performItemClick(1);
		// The invited list opens as WebViewActivity page 14 for this user; the -1 defaults would
		// show up if either extra were missing.
		Intent list = started(a, WebViewActivity.class);
		assertEquals(14, list.getIntExtra("page", -1));
		assertEquals(u.id, list.getIntExtra("user_id", -1));
	}

	@Test
	public void onlyATraderMayInvite() {
		// With no paid order, the invite row only shows a refusal toast, and the popup stays
		// hidden.
		InvitationActivity a = invitation(loginAs("13900000007"), false);
		shadowOf((ListView) a.findViewById(R.id.listview_share)).performItemClick(0);
		assertEquals("对不起，必须是交易用户才能邀请其他人。交易后需重启应用", ShadowToast.getTextOfLatestToast());
		assertFalse(InvitationActivity.getSharePopup(a).isShowing());
	}

	@Test
	public void promotionalPageSharedWithItsThumbnail() {
		// The page URL carries user_id=0 and the app market id; the WeChat request and QQ's
		// targetUrl must both equal this exact string.
		String promo = base + "Promotion?user_id=0&app_market_id=" + AppConfig.getAppMarketId();
		Intent intent = new Intent(app(), WebViewActivity.class).putExtra("page", 13).putExtra("url", promo);
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		PopupWindow panel = WebViewActivity.getPopupWindow(web);

		// logged out: the thumbnail loads, then the login comes first and the panel after it
		web.findViewById(R.id.return_key).performClick();
		// A logged-out tap first fetches share_icon.png and then starts the login screen for a
		// result, so the test waits for that started result before checking anything.
		idleUntil(() -> shadowOf(web).peekNextStartedActivityForResult() != null);
		assertEquals(1, Backend.requests("share_icon.png").size());
		ShadowActivity.IntentForResult gate = shadowOf(web).getNextStartedActivityForResult();
		assertEquals(PhoneNumberActivity.class.getName(), gate.intent.getComponent().getClassName());
		// The login is faked by adding a user and marking it logged in before RESULT_OK is
		// delivered, and the panel must show in response.
		User u = addUser("13900000008", "abc12345");
		loggedIn(u);
		shadowOf(web).receiveResult(gate.intent, Activity.RESULT_OK, new Intent());
		assertTrue(panel.isShowing());

		panel.getContentView().findViewById(R.id.share_weixin_timeline).performClick();
		assertFalse(panel.isShowing());
		// The timeline request carries the page URL, AppConfig's news title as title, its share
		// title as description, and thumbnail bytes.
		SendMessageToWX.Req req = lastWeChat();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(promo, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertEquals(AppConfig.latestNewsTitle, req.message.title);
		assertEquals(AppConfig.shareTitle, req.message.description);
		assertNotNull(req.message.thumbData);

		// logged in: the panel opens at once; QQ gets the page and the thumbnail's URL
		web.findViewById(R.id.return_key).performClick();
		// Now logged in, the tap opens the panel with no login screen, and idleUntil waits for it.
		idleUntil(panel::isShowing);
		panel.getContentView().findViewById(R.id.share_other_list).performClick();
		// Tencent.shares was empty before this tap, so index 0 is this QQ share; QQ gets the
		// thumbnail as a URL under base, not as bytes.
		Bundle qq = Tencent.shares.get(0).params;
		assertEquals(promo, qq.getString("targetUrl"));
		assertEquals(base + "share_icon.png", qq.getString("imageUrl"));
	}

	@Test
	public void weChatHandsTheShareResultBack() {
		InvitationActivity a = invitation(loginAs("13900000009"), true);
		shareVia(a, R.id.imagebutton_wechat);
		Intent back = started(a, WXEntryActivity.class);
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, back).setup().get();
		// With answerErrCode 0 from setup, the entry screen shows the success toast and finishes.
		assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());

		// the user cancels in WeChat: no success toast
		ShadowToast.reset();
		// The earlier ShadowToast.reset removes the success toast, so the assertNull below checks
		// only this share; with errCode -2 the entry still finishes, but without a toast.
		WXAPIFactory.answerErrCode = -2;
		shareVia(a, R.id.imagebutton_wechat);
		entry = Robolectric.buildActivity(WXEntryActivity.class, started(a, WXEntryActivity.class)).setup().get();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}
}
