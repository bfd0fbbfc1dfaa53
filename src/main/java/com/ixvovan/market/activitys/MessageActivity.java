/*
 * Shows the message center as a pull-to-refresh list. onCreate builds the list, the adapter, the
 * prompt and loading dialogs, and reads an extra value from the intent. Each onStart resets to
 * page 1 and requests that page. Pull-down and pull-up post delayed tasks. requestMessages sends
 * one of three operations: load a page, act on all messages, or mark one message read. A
 * MessageListHandler holding this activity receives the result. Page number, row offset, the
 * refresh flag and the first-load flag are static, so every instance shares them and they persist
 * between visits. The list, adapter, totals and dialogs belong to each instance. Static accessors
 * expose all of this to outside classes.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.widget.XListView;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;

import unnamed.MessageItem;
import unnamed.AppHttpApiClient;
import unnamed.AppConfig;
import unnamed.CommonUtil;
import unnamed.DsLogger;
import unnamed.XListViewListener;
import unnamed.MessageDismissListener;
import unnamed.MessageBackListener;
import unnamed.MessageMarkAllReadListener;
import unnamed.MessageScrollListener;
import unnamed.MessageListHandler;
import unnamed.MessageRefreshTask;
import unnamed.MessageLoadMoreTask;
import unnamed.MessageAdapter;

/**
 * 消息中心
 */

public class MessageActivity extends BaseActivity implements
		XListViewListener {

	/**
	 * Created with the activity, so it runs the delayed refresh and load-more tasks on the main
	 * thread; onDestroy empties its queue.
	 */
	private Handler handler = new Handler();
	/**
	 * When false, loading a page skips showing the loading dialog; the request is still sent.
	 */
	private static boolean refreshEnabled = true;// 控制刷新
	/**
	 * Starts at 1 and changes only through addRowOffset, which adds to it and returns the new
	 * total.
	 */
	private static int rowOffset = 1;
	private static int pageNumber = 1; // 初始为1
	private JSONArray messageArray; //json数据
	private MessageAdapter messageAdapter;
	private int userId;
	/**
	 * Reset to true in each onCreate; outside code reads and changes it through isFirstLoad and
	 * setFirstLoad.
	 */
	private static boolean firstLoad;
	private ImageView emptyImage;
	private SharedPreferences refreshPrefs;
	private String extraValue = "";//额外的数值
	private MessageActivity self;
	public Dialog loadingDialog;
	
	private XListView listView; // 自定义上拉刷新控件 
	/** message item list */
	private List<MessageItem> messages = new ArrayList<MessageItem>();
	/**
	 * Kept separate from messages; only getCachedMessages exposes it.
	 */
	private List<MessageItem> cachedMessages = new ArrayList<MessageItem>();
	private DsLogger logger = DsLogger.getLogger(this.getClass().getSimpleName());
	private Dialog promptDialog;
	private TextView promptText;
	private int totalCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_message_list);
		self = this;
		
		TextView topText = (TextView) findViewById(R.id.top_title_text);//导航栏
		topText.setText("消息中心");	 
		
		promptDialog = new Dialog(this,R.style.dialog);
		promptDialog.setContentView(R.layout.confirm_info);
		promptText =(TextView) promptDialog.findViewById(R.id.question);
		Button submit =(Button)promptDialog.findViewById(R.id.btnsubmit);
		
		submit.setOnClickListener(new MessageDismissListener(self));
		promptDialog.setCanceledOnTouchOutside(false);;
		
		Intent lastIntent=getIntent();
		
		// Every new instance starts in the first-load state, even though the flag is shared
		// statically.
		firstLoad=true;
		
		SharedPreferences preferences = getSharedPreferences("USER_DATA", 0);
		userId = preferences.getInt("USER_ID", 0);
		
		Button leftBtn = (Button) findViewById(R.id.top_left_btn);
		leftBtn.setOnClickListener(new MessageBackListener(self));
		leftBtn.setText("返回");
		
		/*不是从MoreFragment进入时，读取附加数据*/
		if(!"MoreFragment".equals(lastIntent.getStringExtra("other"))){
			Bundle bundle = this.getIntent().getExtras();
			if (bundle != null) {  
				Set<String> keys = bundle.keySet();
				Iterator<String> it = keys.iterator();
				
	            // Each key overwrites extraValue, so only the value of the last key the iterator
	            // yields is kept. A key whose value is null or not a string leaves an empty
	            // string.
	            while (it.hasNext()) {
	            	String key = it.next();
	                extraValue = bundle.getString(key);
	                if(extraValue ==null){
	                	extraValue ="";
	                }
	            }
	        }
		}
		
		
		emptyImage = (ImageView) findViewById(R.id.emptyimg);
		//设置已读按钮
		Button markAllRead = (Button) findViewById(R.id.markAllRead);
		markAllRead.setText("全部已读");
		markAllRead.setOnClickListener(new MessageMarkAllReadListener(self));
		
		loadingDialog = CommonUtil.getDialog(self);
		/*元素初始化*/
		listView = (XListView) findViewById(R.id.messageList);//初始化前置listview
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		//获得刷新控件中保存的时间值	
		refreshPrefs = getSharedPreferences("shuaxin", 0);
		// A saved refresh time is shown only if one exists; an empty string means none has been
		// saved yet.
		if ((refreshPrefs.getString("time", "").length()) > 0) {// 已保存刷新时间时才显示
			listView.setRefreshTime(refreshPrefs.getString("time", ""));
		}
		// 适配器显示所有消息
		messageAdapter = new MessageAdapter(this, self, messages,
				0);
		listView.setAdapter(messageAdapter);
		// Scroll listener
		listView.setOnScrollListener(new MessageScrollListener(self));
	}
	
	/** 启动时，加载第一页消息数据*/
	@Override
	protected void onStart() {
		super.onStart();
		// Every return to the screen restarts paging at page 1 and reloads with type 0; the -1
		// index is not used by that type.
		pageNumber=1;
		requestMessages(0, -1);
	}
	
	// Pull-down listener
	@Override
	public void onRefresh() {
		// The refresh task runs one second later, while this callback returns at once.
		handler.postDelayed(new MessageRefreshTask(this), 1000);
	}
	/*
	 * Adds to the row offset
	 */
	public static int addRowOffset(int roffset) {
		// Works on the static offset, so all instances see the sum; for example, 1 plus 10 gives
		// 11.
		MessageActivity.rowOffset += roffset;
		return rowOffset;
	}

	@Override
	public int getCoutitm() {
		return pageNumber;
	}

	@Override
	public int getArrList() {
		return totalCount;
	}
	
	// Pull-up listener
	@Override
	public void onLoadMore() {
		handler.postDelayed(new MessageLoadMoreTask(this), 1000);
	}
	 
	/**
	 * @param type 0: load a page of messages; 1: operation on all messages; 2: mark one message as read
	 * @param readMsgIndex index of the message to mark as read
	 */
	private void requestMessages(int type, int readMsgIndex) {
		RequestParams params = new RequestParams();
		switch(type){
		case 0:
			if (refreshEnabled) {
				loadingDialog.show();
				CommonUtil.imageAnimation(MessageActivity.this, loadingDialog);
			}
			// Type 0 requests a page; the page number comes from the shared static field.
			params.put("operation", AppConfig.getOperation());
			params.put("page_number", pageNumber);
			params.put("user_id", userId);
			break;
		case 1:
			params.put("operation", AppConfig.getOperationAll());
			params.put("user_id", userId);
			break;
		case 2:
			params.put("operation", AppConfig.getSetRead());
			// readMsgIndex must be a valid position in messages, otherwise get throws before any
			// request is sent.
			params.put("message_id", messages.get(readMsgIndex).getMessageid());
			params.put("is_read", 1);
			break;
		}
		// A type other than 0, 1 or 2 posts empty parameters. The type and index are passed to the
		// handler along with this activity.
		AppHttpApiClient.MessageListLimitedPost(params, new MessageListHandler(this,type,readMsgIndex));
	}

	/**
	 * 停止刷新，并且存入当前时间，显示刷新时间
	 */
	private void finishRefreshing() {
		// Both the pull-down and pull-up indicators are stopped, whichever one started this cycle.
		listView.stopRefresh();
		listView.stopLoadMore();
		//以下对时间的处理
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
		String dateString = sdf.format(new Date());	
		String date = dateString;	
		//显示刷新时间	
		if((refreshPrefs.getString("time", "").length())>0){
			listView.setRefreshTime(refreshPrefs.getString("time", ""));
		}
		//存入刷新时间
		Editor ed = refreshPrefs.edit();
		ed.putString("time", date);
		ed.commit();
	}
	
	@Override
	protected void onStop() {
		// Both dialogs are created in onCreate, so they are dismissed without null checks.
		promptDialog.dismiss();
		loadingDialog.dismiss();
		super.onStop();
    }
	
	/**
	 * Static setter/getter
	 */
	public static int getRowOffset() {
		return rowOffset;
	}

	public static int getPageNumber() {
		return pageNumber;
	}

	public static void triggerFinishRefresh(MessageActivity m) {
		m.finishRefreshing();
	}

	public static void requestMessagesFor(MessageActivity m, int type, int readMsgIndex) {
		m.requestMessages(type, readMsgIndex);
	}
	
	public static int setTotalCount(MessageActivity m, int count) {
		m.totalCount = count;
		return m.totalCount;
	}
	
	public static Dialog getPromptDialog(MessageActivity m) {
		return m.promptDialog;
	}
	
	public static int addPageNumber(int addend) {
		// Adds to the shared page number and returns the result; for example, page 1 plus 1 gives
		// page 2 for the next load.
		MessageActivity.pageNumber += addend;
		return pageNumber;
	}
	
	public static boolean setFirstLoad(boolean value) {
		MessageActivity.firstLoad = value;
		return firstLoad;
	}
	
	public static String setExtraValue(MessageActivity m, String extra) {
		m.extraValue = extra;
		return extra;
	}
	
	public static int setPageNumber(int offset) {
		// Replaces the shared page number with the argument and returns it.
		MessageActivity.pageNumber = offset;
		return pageNumber;
	}
	
	public static boolean setRefreshEnabled(boolean b) {
		MessageActivity.refreshEnabled = b;
		return refreshEnabled;
	}
	
	static public JSONArray setMessageArray(MessageActivity m, JSONArray messageArray) {
		m.messageArray = messageArray;
		return m.messageArray;
	}

	static public JSONArray getMessageArray(MessageActivity m) {
		return m.messageArray;
	}
	
	static public DsLogger getLogger(MessageActivity m) {
		return m.logger;
	}

	static public MessageAdapter setMessageAdapter(MessageActivity m, MessageAdapter adapter) {
		m.messageAdapter = adapter;
		return m.messageAdapter;
	}

	static public XListView getListView(MessageActivity m) {
		return m.listView;
	}

	static public MessageAdapter getMessageAdapter(MessageActivity m) {
		return m.messageAdapter;
	}
	
	static public boolean isFirstLoad() {
		return firstLoad;
	}

	static public ImageView getEmptyImage(MessageActivity m) {	
		return m.emptyImage;
	}
	
	static public List<MessageItem> getMessages(MessageActivity m) {	
		return m.messages;
	}
	
	static public List<MessageItem> getCachedMessages(MessageActivity m) {	
		return m.cachedMessages;
	}
	
	static public TextView getPromptText(MessageActivity m) {
		return m.promptText;
	}
	
	static public int getTotalCount(MessageActivity m) {
		return m.totalCount;
	}
	
	static public MessageActivity getSelf(MessageActivity m) {
		return m.self;
	}
	
	static public String getExtraValue(MessageActivity m) {
		return m.extraValue;
	}

	@Override
	protected void onDestroy() {
		// Removing every pending callback stops delayed refresh and load-more tasks from running
		// after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
