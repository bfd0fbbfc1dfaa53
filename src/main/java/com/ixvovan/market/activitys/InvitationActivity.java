/*
 * Invite-friends screen. It builds a share link carrying the stored user id as host_id, a two-row
 * list handled by InvitationItemClickListener, and a bottom share popup whose six buttons route to
 * WeChat, WeChat timeline, Weibo, QQ, Qzone and copy-link listeners. The Weibo, WeChat and Tencent
 * API fields start null and are public so other classes can set them. The popup and a Weibo
 * ImageObject are reachable through static getters. In debuggable builds, a burst of menu presses
 * cycles the API base URL through three servers.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvovan.market.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CopyLinkListener;
import unnamed.InvitationCloseListener;
import unnamed.InvitationDismissListener;
import unnamed.InvitationItemClickListener;
import unnamed.QqShareListener2;
import unnamed.QzoneShareListener2;
import unnamed.WeChatShareListener;
import unnamed.WeChatTimelineShareListener2;
import unnamed.WeiboShareListener2;
import unnamed.AppConfig;
import unnamed.DsLogger;

public class InvitationActivity extends BaseActivity implements IWeiboHandler.Response, IUiListener {

	private DsLogger logger = DsLogger.getLogger(getClass().getSimpleName());

	public Activity activity;
	private PopupWindow sharePopup;
	public String shareUrl;
	public String shareText;
	SimpleAdapter adapter;

	/**
	 * onActivityResult forwards to tencentApi only once it has been set.
	 */
	public IWeiboShareAPI weiboApi = null;
	public IWXAPI wxApi = null;
	public Tencent tencentApi = null;

	// 用于切换URL环境
	private long lastPressTime = 0;
	/**
	 * A 5000 ms window, measured from the press that last reset the count.
	 */
	private long pressInterval = 5000;
	private int pressCount = 0;

	public static PopupWindow getSharePopup(InvitationActivity act) {
		PopupWindow popup = act.sharePopup;
		return popup;
	}

	/**
	 * Each call decodes the drawable again and returns a new ImageObject.
	 */
	public static ImageObject getShareImage(InvitationActivity act) {
		ImageObject imageObj = act.createShareImage();
		return imageObj;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation);
		activity = this;

		TextView titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText("邀请好友");
		Button closeButton = (Button) findViewById(R.id.button_close);
		closeButton.setOnClickListener(new InvitationCloseListener(this));
		Button rightButton = (Button) findViewById(R.id.button_right);
		rightButton.setVisibility(View.GONE);

		int userId = getSharedPreferences("USER_DATA", MODE_PRIVATE)
			.getInt("USER_ID", 0);

		// A missing USER_ID puts 0 into host_id.
		this.shareUrl = String.format("https://www.finance.example/Register?host_id=%d", userId);
		// The share text is the string resource followed directly by the link.
		this.shareText = this.getString(R.string.share_text) + this.shareUrl;

		ListView listview = (ListView) findViewById(R.id.listview_share);
		// The from/to arrays map the content_icon and content_title keys to each row's image and
		// text views, so buildShareItems must use the same keys.
		adapter = new SimpleAdapter(
				this,
				buildShareItems(),
				R.layout.item_share_list,
				new String[] { "content_icon", "content_title" },
				new int[] { R.id.imageview_share_content_icon,
						    R.id.textview_share_content_title });
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new InvitationItemClickListener(this, userId));

		sharePopup = new PopupWindow(this); // 自定义分享弹出窗口
		// The view is inflated with a null root; its size comes from the popup's setWidth and
		// setHeight below.
		View view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.dialog_share, null);

		Button cancel = (Button) view.findViewById(R.id.share_cancel_button);
		cancel.setOnClickListener(new InvitationDismissListener(this));

		ImageButton wcimb = (ImageButton) view
				.findViewById(R.id.imagebutton_wechat_communit);
		wcimb.setOnClickListener(new WeChatTimelineShareListener2(this));

		ImageButton wbimb = (ImageButton) view
				.findViewById(R.id.imagebutton_wechat);
		wbimb.setOnClickListener(new WeChatShareListener(this));

		ImageButton wiimb = (ImageButton) view
				.findViewById(R.id.imagebutton_sinaweibo);
		wiimb.setOnClickListener(new WeiboShareListener2(this));

		ImageButton qqimb = (ImageButton) view
				.findViewById(R.id.imagebutton_qq);
		qqimb.setOnClickListener(new QqShareListener2(this));

		ImageButton qzimb = (ImageButton) view
				.findViewById(R.id.imagebutton_qzone);
		qzimb.setOnClickListener(new QzoneShareListener2(this));

		ImageButton linkimb = (ImageButton) view
				.findViewById(R.id.imagebutton_link);
		linkimb.setOnClickListener(new CopyLinkListener(this));

		sharePopup.setContentView(view); // 设置分享弹出窗口的布局
		sharePopup.setWidth(LayoutParams.FILL_PARENT);
		sharePopup.setHeight(LayoutParams.WRAP_CONTENT);
		sharePopup.setBackgroundDrawable(null);
		sharePopup.setAnimationStyle(R.style.MyAnimationPreview);
	}

	private List<Map<String, Object>> buildShareItems() {
		List<Map<String, Object>> preferenceItems = new ArrayList<Map<String, Object>>();

		Map<String, Object> iteminfo = new HashMap<String, Object>();
		iteminfo.put("content_icon", R.drawable.invitation_action_img);
		iteminfo.put("content_title", "立即邀请");
		preferenceItems.add(iteminfo);

		iteminfo = new HashMap<String, Object>();
		iteminfo.put("content_icon", R.drawable.invitation_lister_img);
		iteminfo.put("content_title", "邀请成功列表");
		preferenceItems.add(iteminfo);

		return preferenceItems;
	}

	/**
	 * The Tencent callback results and the Weibo onResponse are ignored by this class.
	 */
	@Override
	public void onComplete(Object response) {
	}

	@Override
	public void onError(UiError error) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results reach the Tencent SDK only when tencentApi is non-null.
		if (tencentApi != null) {
			tencentApi.onActivityResult(requestCode, resultCode, data);
		}
	}

	private ImageObject createShareImage() {
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(BitmapFactory.decodeResource(getResources(), R.drawable.invitation_share_img));

		return imageObject;
	}

	@Override
	public void onResponse(BaseResponse baseResponse) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		logger.d("onKeyDown");
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			long currenttime = new Date().getTime();

			// Press one resets the count, and presses two to six raise it to 5, so the sixth press
			// within 5000 ms of the first triggers the switch.
			if (currenttime - lastPressTime < pressInterval) {
				logger.i("pressCount:" + pressCount);
				pressCount++;
				if (pressCount >= 5
						&& (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
					// The URL rotates from primary to backup to sit and back to primary; any other
					// current value resets to primary.
					if (AppConfig.apiBaseUrl.equals("http://api2.finance.example/svc/")) {
						AppConfig.apiBaseUrl = "http://backup.finance.example/svc/";
					} else if (AppConfig.apiBaseUrl.equals("http://backup.finance.example/svc/")) {
						AppConfig.apiBaseUrl = "http://sit.finance.example/svc/";
					} else {
						AppConfig.apiBaseUrl = "http://api2.finance.example/svc/";
					}

					// Both purchase URLs follow the API base, so all three point at the same
					// server afterwards.
					AppConfig.purchaseBaseUrl = AppConfig.apiBaseUrl;
					AppConfig.purchaseApiUrl = AppConfig.apiBaseUrl;

					logger.i("change server to:" + AppConfig.apiBaseUrl);
					Toast toast = Toast.makeText(activity, "change server to:"
							+ AppConfig.apiBaseUrl, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					// The count resets so the next switch needs a fresh burst of presses.
					pressCount = 0;
				}
			} else {
				logger.i("wait " + pressInterval);
				lastPressTime = currenttime;
				pressCount = 0;
			}
			// The menu key is consumed and never passed to super.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The popup is dismissed when the activity is destroyed, so it is not left open over a
		// window that is gone.
		if (sharePopup != null) {
			sharePopup.dismiss();
		}
	}
}
