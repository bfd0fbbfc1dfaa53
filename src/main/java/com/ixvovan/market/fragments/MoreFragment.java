/*
 * Builds the "more" tab: a header showing only its title, an account list of three rows and a
 * settings list of five rows, each backed by a SimpleAdapter over maps keyed by "content_icon",
 * "content_title" and related keys. Taps on both lists go to listener classes that receive this
 * fragment and one shared intent. When a launched screen returns, onActivityResult re-reads the
 * stored login flag and picks the next screen by request code. A broadcast receiver is registered
 * on the host activity when the view is created and unregistered in onDestroy. The static
 * accessors at the end let other classes reach the menu adapter, its list view and the menu row
 * builder.
 */
package com.ixvovan.market.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.activitys.FeedbackActivity;
import com.ixvovan.market.activitys.InvitationActivity;
import com.ixvovan.market.activitys.MessageActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MoreMenuClickListener;
import unnamed.MoreSettingsClickListener;
import unnamed.MoreMessageReceiver;
import unnamed.AppHttpApiClient;
import unnamed.CommonUtil;

public class MoreFragment extends Fragment {
	public Activity activity;
	private ListView accountListView;
	private ListView menuListView;
	private BroadcastReceiver messageReceiver;

	/**
	 * Request codes that onActivityResult switches on; a code with no matching case starts
	 * nothing.
	 */
	final int itemAccount = 0;
	final int itemInvitation = 2;
	final int itemFeedback = 3;
	final int itemMessage = 4;
	final int itemRewards = 5;

	/**
	 * Mirrors the "USER_IS_LOGIN" flag in the "USER_DATA" preferences and is false when the key is
	 * absent; both onCreateView and onActivityResult re-read it.
	 */
	public boolean isLoggedIn = false;
	private List<Map<String, Object>> menuData;
	private SimpleAdapter menuAdapter = null;
	private SimpleAdapter accountAdapter = null;
	/**
	 * Passed to buildMenuItems: 0 gives the message row the plain arrow, and any other value gives
	 * the arrow with a point. It starts at 0.
	 */
	private int unreadFlag = 0;

	@Override
	public void onAttach(Activity _activity) {
		super.onAttach(_activity);
	}

	/**
	 * Paired with onPause so the analytics page span covers exactly the time this fragment is
	 * resumed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MoreFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MoreFragment");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_header_custom,
				container, false);
		TextView titleTextView = (TextView) view.findViewById(R.id.headerTitle);
		titleTextView.setText("更多");
		Button leftBtn = (Button) view.findViewById(R.id.headerLeft);
		// GONE hides both header buttons and frees their space, so only the title is left.
		leftBtn.setVisibility(View.GONE);
		Button rightBtn = (Button) view.findViewById(R.id.headerRight);
		rightBtn.setVisibility(View.GONE);

		// The activity must be stored first, because registerMessageReceiver, the preference read
		// and getVersion all use it.
		activity = getActivity();
		// The null check stops a recreated view from registering a second receiver; onDestroy
		// unregisters it and clears the field.
		if (messageReceiver == null) {
			registerMessageReceiver();
		}
		SharedPreferences sp = activity.getSharedPreferences(
				"USER_DATA", 0);
		isLoggedIn = sp.getBoolean("USER_IS_LOGIN", false);
		accountListView = (ListView) view
				.findViewById(R.id.more_item_account_list_view);
		// Only the icon and title keys are bound, in order, to each row's image view and text
		// view.
		accountAdapter = new SimpleAdapter(getActivity(), buildAccountItems(),
				R.layout.open_item_layout, new String[] { "content_icon",
						"content_title" }, new int[] {
						R.id.right_item_image, R.id.right_item_text });
		accountListView.setAdapter(accountAdapter);
		CommonUtil.setListViewHeightBasedOnChildren(accountListView);
		// This single intent instance is handed to both the account list listener and the settings
		// list listener.
		Intent intent = new Intent(activity, PhoneNumberActivity.class);
		accountListView
				.setOnItemClickListener(new MoreMenuClickListener(this, intent));

		menuListView = (ListView) view
				.findViewById(R.id.more_item_setting_list_view);
		menuData = buildMenuItems(unreadFlag);
		// Four keys are bound to four views by position. Only the check-update row carries
		// "content_versions", and SimpleAdapter binds an empty value for any key a row lacks.
		menuAdapter = new SimpleAdapter(getActivity(), menuData,
				R.layout.open_item_layout, new String[] { "content_icon",
						"content_title", "content_message", "content_versions" },
				new int[] { R.id.right_item_image, R.id.right_item_text,
						R.id.right_item_rings_text, R.id.right_item_versions });
		menuListView.setAdapter(menuAdapter);
		CommonUtil.setListViewHeightBasedOnChildren(menuListView);
		menuListView
				.setOnItemClickListener(new MoreSettingsClickListener(this, intent));
		
		return view;
	}

	/**
	 * Add content to list
	 * 
	 * @return List<Map<String, Object>>
	 */
	private List<Map<String, Object>> buildAccountItems() {

		// Returns three rows in a fixed order: account centre, invite friends, my rewards, at
		// positions 0 to 2. Each row also carries a right-arrow drawable under "content_message".
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("content_icon", R.drawable.more_fragment_ico_panel);
		map.put("content_title", " 账户中心");
		map.put("content_message", R.drawable.more_right_arrow);
		listItems.add(map);
		Map<String, Object> invite = new HashMap<String, Object>();
		invite.put("content_icon", R.drawable.ico_invitations);
		invite.put("content_title", " 邀请好友");
		invite.put("content_message", R.drawable.more_right_arrow);
		listItems.add(invite);
		Map<String, Object> rewards = new HashMap<String, Object>();
		rewards.put("content_icon", R.drawable.ico_rewards);
		rewards.put("content_title", " 我的奖励");
		rewards.put("content_message", R.drawable.more_right_arrow);
		listItems.add(rewards);
		return listItems;
	}

	/**
	 * Returns five rows in a fixed order: messages, FAQ, contact, feedback, check update, at
	 * positions 0 to 4. For example, unreadFlag 2 gives the message row more_right_arrow_point,
	 * while 0 gives more_right_arrow.
	 */
	private List<Map<String, Object>> buildMenuItems(int unreadFlag) {
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		Map<String, Object> message = new HashMap<String, Object>();
		message.put("content_icon", R.drawable.more_fragment_ico_rings);
		message.put("content_title", " 消息中心");
		if (unreadFlag == 0) {
			message.put("content_message", R.drawable.more_right_arrow);
		} else {
			message.put("content_message",
					R.drawable.more_right_arrow_point);
		}
		listItems.add(message);
		Map<String, Object> problem = new HashMap<String, Object>();
		problem.put("content_icon", R.drawable.more_fragment_ico_question);
		problem.put("content_title", " 常见问题");
		problem.put("content_message", R.drawable.more_right_arrow);
		listItems.add(problem);

		Map<String, Object> contact = new HashMap<String, Object>();
		contact.put("content_icon", R.drawable.more_fragment_ico_phone);
		contact.put("content_title", " 联系我们");
		contact.put("content_message", R.drawable.more_right_arrow);
		listItems.add(contact);
		Map<String, Object> opinion = new HashMap<String, Object>();
		opinion.put("content_icon", R.drawable.more_fragment_ico_opinion);
		opinion.put("content_title", " 意见反馈");
		opinion.put("content_message", R.drawable.more_right_arrow);
		listItems.add(opinion);
		Map<String, Object> check = new HashMap<String, Object>();
		check.put("content_icon", R.drawable.ico_invitationsver);
		check.put("content_title", " 检查更新");
		check.put("content_message", R.drawable.more_right_arrow);
		// getVersion reads package info through activity, so this builder must run after activity
		// is set, as it does in onCreateView.
		check.put("content_versions", getVersion());
		listItems.add(check);
		return listItems;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads the flag from preferences when the result arrives instead of trusting the cached
		// field. When logged in, the request code picks the screen; when not, a toast is shown
		// whatever the code. resultCode and data are not read.
		SharedPreferences sp = activity.getSharedPreferences(
				"USER_DATA", 0);
		isLoggedIn = sp.getBoolean("USER_IS_LOGIN", false);
		// 已登陆
		if (isLoggedIn) {
			switch (requestCode) {
			case itemAccount:
				startActivity(new Intent(activity, AccountCentreActivity.class));
				break;

			// 邀请
			case itemInvitation:
				startActivity(new Intent(activity, InvitationActivity.class));
				break;

			case itemFeedback:
				startActivity(new Intent(activity, FeedbackActivity.class));
				break;
			case itemMessage:
				Intent messIntent = new Intent(activity, MessageActivity.class);
				// Adds the "other" extra set to this fragment's name before the message screen is
				// started.
				messIntent.putExtra("other", "MoreFragment");
				startActivity(messIntent);
				break;

			// 点击我的奖励
			case itemRewards:
				Intent intent = new Intent(activity, WebViewActivity.class);
				// USER_ID falls back to 0 when it is not stored; it is sent to the web view along
				// with page 18.
				int user_id = sp.getInt("USER_ID", 0);
				intent.putExtra("page", 18);
				intent.putExtra("user_id", user_id);
				startActivity(intent);
				break;
			}

		}
		else {
			CommonUtil.getToast("用户登录失败，请重试", activity);
		}
	}

	@Override
	public void onDestroy() {

		// Unregisters from the same activity the receiver was registered on, then nulls the field
		// so a later onCreateView can register again.
		if (messageReceiver != null) {
			activity.unregisterReceiver(messageReceiver);
			messageReceiver = null;
		}
		super.onDestroy();
	}

	private void registerMessageReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with this action reach MoreMessageReceiver, which is given this
		// fragment.
		filter.addAction("com.jucatcat.market.msg");
		messageReceiver = new MoreMessageReceiver(this);
		activity.registerReceiver(messageReceiver, filter);
	}

	@Override
	public void onStop() {
		// Every pending AppHttpApiClient request is cancelled whenever this fragment stops.
		AppHttpApiClient.cancelAllRequest(true);
		super.onStop();
	}

	/**
	 * 获取版本信息
	 */
	public String getVersion() {
		// For example, a versionName of "2.1" yields this prefix followed by ":2.1". If the
		// package lookup throws, the prefix is returned alone with no colon.
		String version = "当前版本";
		try {
			PackageInfo packInfo = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			version = version + ":" + packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	// accessors for the listeners and handlers split out into unnamed
	public static SimpleAdapter getMenuAdapter(MoreFragment a) { return a.menuAdapter; }
	/**
	 * Together with setMenuAdapter and buildMenuItemsOf, this lets other classes build menu rows
	 * for a new unread flag and swap in a new adapter.
	 */
	public static ListView getMenuListView(MoreFragment a) { return a.menuListView; }
	public static void setMenuAdapter(MoreFragment a, SimpleAdapter v) { a.menuAdapter = v; }
	public static List<Map<String, Object>> buildMenuItemsOf(MoreFragment a, int unreadFlag) { return a.buildMenuItems(unreadFlag); }
}
