/*
 * Tests the message centre and the new-message indicator against the backend's MessageList
 * operations. Messages are seeded for a user, then the More tab opens MessageActivity. Its list,
 * paging, read marking and mark-all are checked through the activity's static accessors and the
 * recorded requests. The second test follows AppConfig's stored id list: after the centre has been
 * opened, a newer message makes the home banner and the More menu's arrow dot appear, and opening
 * the centre again clears them. last picks the most recent request of one operation, and
 * messageArrow reads the drawable of the message row's arrow.
 */
package com.ixvovan.market.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stub.server.Backend;
import stub.server.Message;
import stub.server.Request;
import stub.server.User;
import unnamed.AppConfig;

/** The message centre and the new-message dot. */
public class MessageJobsTest extends MoreTestCase {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void messageCentrePagesMarksOneAndAllRead() {
		User u = loginAs("13900000002");
		// Twelve messages are seeded, the first the oldest and the newest last; type 1 shows as a
		// system message.
		Message first = message(u, 1, "系统维护通知");
		for (int i = 2; i <= 11; i++) {
			message(u, 3, "活动消息 " + i);
		}
		Message newest = message(u, 1, "您的投资已到账");
		moreTab();
		shadowOf(menuList()).performItemClick(0);
		Intent open = started(main, MessageActivity.class);
		assertEquals("MoreFragment", open.getStringExtra("other"));

		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
		// The first page holds ten of the twelve messages.
		idleUntil(() -> MessageActivity.getMessages(messages).size() == 10);
		assertEquals(View.GONE, messages.findViewById(R.id.emptyimg).getVisibility());
		assertEquals(View.VISIBLE, messages.findViewById(R.id.messageList).getVisibility());
		Request page1 = last("message_list");
		assertEquals(String.valueOf(u.id), page1.param("user_id"));
		assertEquals("1", page1.param("page_number"));
		assertEquals("消息中心", ((TextView) messages.findViewById(R.id.top_title_text)).getText().toString());
		List<?> shown = MessageActivity.getMessages(messages);
		assertEquals(10, shown.size());
		// Row 0 is the newest message, so the list is ordered newest first.
		View row = MessageActivity.getMessageAdapter(messages).getView(0, null, MessageActivity.getListView(messages));
		assertEquals("您的投资已到账", text(row, R.id.message_content));
		assertEquals("系统消息", text(row, R.id.message_type));
		assertEquals(newest.time, text(row, R.id.message_time));

		// pulling up loads page 2
		messages.onLoadMore();
		// Advances the clock one second for work that load-more posts with a delay; the second
		// page then brings the other two messages.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		idleUntil(() -> MessageActivity.getMessages(messages).size() == 12);
		assertEquals("2", last("message_list").param("page_number"));

		// opening an unread message marks it read
		row.findViewById(R.id.container).performClick();
		idleUntil(() -> newest.read);
		assertEquals(String.valueOf(newest.id), last("set_read").param("message_id"));
		assertFalse(first.read);

		// 全部已读
		messages.findViewById(R.id.markAllRead).performClick();
		// The toast shows at once, and the backend marks every message read afterwards.
		assertEquals("已全部设置为已读", ShadowToast.getTextOfLatestToast());
		idleUntil(() -> first.read);
		for (Message m : Backend.state.messages) {
			assertTrue(m.read);
		}
	}

	@Test
	public void newMessageShowsTheDotUntilRead() {
		User u = loginAs("13900000003");
		Message hello = message(u, 1, "欢迎");
		moreTab();
		// Opening the More tab stores the ids the backend reports for the user.
		idleUntil(() -> ("[" + hello.id + "]").equals(AppConfig.getMsgList()));
		View banner = main.findViewById(R.id.banner_iv);
		// the list seen in the centre is the one compared with later
		shadowOf(menuList()).performItemClick(0);
		started(main, MessageActivity.class);

		// A message added after the centre was opened should raise the indicator.
		Message news = message(u, 3, "新活动上线");
		main.findViewById(R.id.rb_main_home).performClick();
		idleUntil(() -> banner.getVisibility() == View.VISIBLE);
		idle();
		// Going to the home tab asks the backend for the id list again, newest id first.
		assertEquals(String.valueOf(u.id), last("message_id_list").param("user_id"));
		assertEquals("[" + news.id + "," + hello.id + "]", AppConfig.getMsgList());
		assertEquals(R.drawable.more_right_arrow_point, messageArrow());

		// read in the centre: the dot goes
		main.findViewById(R.id.rb_main_more).performClick();
		shadowOf(menuList()).performItemClick(0);
		started(main, MessageActivity.class);
		main.findViewById(R.id.rb_main_home).performClick();
		// Once the centre has been opened with the newer list, the home banner hides and the arrow
		// loses its dot.
		idleUntil(() -> banner.getVisibility() == View.GONE);
		idle();
		assertEquals(R.drawable.more_right_arrow, messageArrow());
	}

	/** The arrow the message row of the More menu shows. */
	private int messageArrow() {
		ListView menu = menuList();
		View row = menu.getAdapter().getView(0, null, menu);
		ImageView arrow = (ImageView) row.findViewById(R.id.content_message);
		// The row's drawable must be the resource the adapter item names under content_message, so
		// the adapter data and the view agree.
		assertEquals(((Map<?, ?>) menu.getAdapter().getItem(0)).get("content_message"), shadowOf(arrow.getDrawable()).getCreatedFromResId());
		return shadowOf(arrow.getDrawable()).getCreatedFromResId();
	}

	/** The last MessageList request of this operation. */
	private static Request last(String operation) {
		// Keeps overwriting with each match, so the latest request wins; stays null when none
		// matches.
		Request found = null;
		for (Request r : Backend.requests("MessageList")) {
			if (operation.equals(r.param("operation"))) {
				found = r;
			}
		}
		return found;
	}
}
