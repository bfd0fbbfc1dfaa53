/*
 * Shows a contact-us screen: a ListView backed by a SimpleAdapter whose rows map the keys
 * contact_logo, contact_text and contact_text_context onto an icon and two text views. onCreate
 * fills the list with built-in default values and sizes the ListView to fit its rows. It then
 * posts a request whose reply goes to ContactInfoResponseHandler. The static getters and
 * setDataList let that handler and the item-click listener reach the list, the adapter and the
 * views. A long press on the title calls CommonUtil.getChannelName.
 */
package com.ixvovan.market.activitys;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppHttpApiClient;
import unnamed.CommonUtil;
import unnamed.ContactFinishListener;
import unnamed.ContactInfoResponseHandler;
import unnamed.ContactItemClickListener;

public class ContactActivity extends BaseActivity implements View.OnLongClickListener {

	/*
	 * 界面数据初始化
	 */
	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	/**
	 * Getter and setter for the handler and listener classes. A list set through
	 * setDataList is not the one the adapter was built with.
	 */
	public static List<Map<String, Object>> getDataList(final ContactActivity mInstance) {
		return mInstance.dataList;
	}

	/**
	 * The parameter is a raw List, so any list is accepted here. The argument itself is stored and
	 * returned.
	 */
	public static List setDataList(final ContactActivity mInstance, final List dataList) {
		mInstance.dataList = dataList;
		return dataList;
	}

	// 成员变量
	private SimpleAdapter adapter;

	public static SimpleAdapter getAdapter(final ContactActivity mInstance) {
		return mInstance.adapter;
	}

	/**
	 * Equals this after onCreate and is used as the context for the adapter.
	 */
	private ContactActivity activity;

	public static ContactActivity getActivity(final ContactActivity mInstance) {
		return mInstance.activity;
	}

	private ListView listView;

	public static ListView getListView(final ContactActivity mInstance) {
		return mInstance.listView;
	}

	private TextView titleText;

	public static TextView getTitleText(final ContactActivity mInstance) {
		return mInstance.titleText;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_contact);

		activity = this;
		final TextView title = (TextView) findViewById(R.id.title_content);
		title.setText("联系我们");
		// This activity is the long-click listener for the title; see onLongClick.
		title.setOnLongClickListener(this);
		final Button cancelButton = (Button) findViewById(R.id.title_finish);
		cancelButton.setOnClickListener(new ContactFinishListener(this));
		// The clipboard service is fetched once here and exposed through getClipboardManager.
		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

		final Button refreshButton = (Button) findViewById(R.id.title_refresh);
		refreshButton.setVisibility(View.GONE);

		titleText = (TextView) findViewById(R.id.contactus_header);
		listView = (ListView) findViewById(R.id.contactus_listView);

		// 创建一个simpleAdapter
		adapter = new SimpleAdapter(activity, dataList, R.layout.activity_contact_row, new String[] {
				"contact_logo", "contact_text", "contact_text_context" }, new int[] { R.id.contact_logo, R.id.contact_text,
						R.id.contact_text_context });

		listView.setAdapter(adapter);
		// getData appends to that same list and returns it, so this assignment keeps the adapter's
		// list and the nine default rows appear.
		dataList = getData("400-555-0100", "cs@company.example", "12345678", "4005550100", "example_finance", "示例理财",
				"www.company.example", "BD@company.example","market@company.example");

		// The adapter is notified before the height is computed, so the measured height counts all
		// nine rows.
		adapter.notifyDataSetChanged();
		//设置listView height 适应
		CommonUtil.setListViewHeightBasedOnChildren(listView);

		// The default rows are already visible when the request goes out; its handler receives
		// this activity to work with them.
		contactUsInfo();

		// The item-click listener is attached last and receives this activity.
		listView.setOnItemClickListener(new ContactItemClickListener(this));
	}

	/**
	 * 创建数据集合.
	 * @param serviceLine 热线
	 * @param serviceEmail 邮箱
	 * @param QQGroup qq
	 * @param BusinessQQ qq
	 * @param weChat 微信
	 * @param weibo 微博
	 * @param website website
	 * @param BDPartner 商务合作
	 * @param UmengKey 渠道合作
	 * @return 数据集合
	 */
	public List<Map<String, Object>> getData(final String serviceLine, final String serviceEmail, final String QQGroup,
			final String BusinessQQ, final String weChat, final String weibo, final String website, final String BDPartner, final String UmengKey) {

		// 客服热线
		Map<String, Object> map = new HashMap<String, Object>();
		// Each row is a new map holding the three keys the adapter binds. Rows are appended in a
		// fixed order, so calling getData again adds nine more rows after the existing ones.
		map.put("contact_logo", R.drawable.contact_tel);
		map.put("contact_text", " 客服热线：");
		map.put("contact_text_context", serviceLine);
		dataList.add(map);

		// 客服邮箱
		map = new HashMap<String, Object>();
		map.put("contact_logo", R.drawable.contact_mail);
		map.put("contact_text", " 客服邮箱：");
		map.put("contact_text_context", serviceEmail);
		dataList.add(map);

		// QQ群
		map = new HashMap<String, Object>();
		// The two QQ rows use the same icon and differ only in label and value.
		map.put("contact_logo", R.drawable.contact_qq);
		map.put("contact_text", " QQ咨询群：");
		map.put("contact_text_context", QQGroup);
		dataList.add(map);

		// 商务QQ
		map = new HashMap<String, Object>();
		map.put("contact_logo", R.drawable.contact_qq);
		map.put("contact_text", " 企业QQ：");
		map.put("contact_text_context", BusinessQQ);
		dataList.add(map);

		// 微信
		map = new HashMap<String, Object>();
		map.put("contact_logo", R.drawable.contact_wechat);
		map.put("contact_text", " 微信公众号：");
		map.put("contact_text_context", weChat);
		dataList.add(map);

		// 微博
		map = new HashMap<String, Object>();
		map.put("contact_logo", R.drawable.contact_weibo);
		map.put("contact_text", " 官方微博：");
		map.put("contact_text_context", weibo);
		dataList.add(map);

		// 官方网址
		map = new HashMap<String, Object>();
		map.put("contact_logo", R.drawable.contact_website);
		map.put("contact_text", " 官网地址：");
		map.put("contact_text_context", website);
		dataList.add(map);

		// BD合作
		map = new HashMap<String, Object>();
		map.put("contact_logo", R.drawable.contact_bd);
		map.put("contact_text", " 商务合作：");
		map.put("contact_text_context", BDPartner);
		dataList.add(map);

		//渠道
		map = new HashMap<String, Object>();
		map.put("contact_logo", R.drawable.contact_umeng);
		map.put("contact_text", " 渠道合作：");
		map.put("contact_text_context", UmengKey);
		dataList.add(map);
		// The field's own list is returned, not a copy.
		return dataList;
	}

	/**
	 * 请求联系我们信息
	 */
	public void contactUsInfo() {
		final RequestParams params = new RequestParams();
		// The request sends no parameters; an empty RequestParams is still passed.
		AppHttpApiClient.contactUsInfoPost(params, new ContactInfoResponseHandler(this));
	}

	/* 长按标题栏：获取渠道名称 */
	@Override
	public boolean onLongClick(final View v) {
		CommonUtil.getChannelName(this);
		// Returning false reports the long press as not consumed.
		return false;
	}

	private ClipboardManager clipboardManager;

	public static ClipboardManager getClipboardManager(final ContactActivity mInstance) {
		return mInstance.clipboardManager;
	}
}
