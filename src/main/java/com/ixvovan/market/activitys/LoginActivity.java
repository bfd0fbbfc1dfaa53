/*
 * Runs the login screen. onCreate builds the layout, a reusable prompt dialog and a loading
 * dialog, and connects the back, login and change-phone buttons to listener objects. Those
 * listeners receive this activity, and the login and change-phone listeners also receive the phone
 * number from the starting intent. requestUserProcess posts the locally stored user identity with
 * a handler bound to this activity. showSuccessDialog offers gesture-password setup. The static
 * accessors give outside classes the prompt dialog and its text, the logger, the success dialog,
 * and the only way to start the user-status request. onStop dismisses each dialog that exists, so
 * none stays open while the screen is hidden.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengRegistrar;

import unnamed.AppHttpApiClient;
import unnamed.AppConfig;
import unnamed.CommonUtil;
import unnamed.DsLogger;
import unnamed.LoginDismissListener;
import unnamed.LoginFinishListener;
import unnamed.LoginSubmitListener;
import unnamed.PhoneNumberOpenListener;
import unnamed.LoginCancelListener;
import unnamed.GestureSetupOpenListener;
import unnamed.UserProcessHandler2;

/**
 * 登陆模块
 */
public class LoginActivity extends BaseActivity {

	private Dialog promptDialog;//提示用对话框Dialog
	/**
	 * Public so code outside the activity can reach it. It is created in onCreate, so onStop
	 * dismisses it without a null check.
	 */
	public Dialog loadingDialog;//读取用加载框dialog
	private TextView promptText;// 对话框Text，用于显示提示内容
	private DsLogger logger = DsLogger.getLogger(this.getClass().getSimpleName());
	/**
	 * Stays null until showSuccessDialog runs, which is why onStop checks it before dismissing.
	 */
	private Dialog successDialog = null;
	private TextView questionText;// 对话框Text，用于显示询问内容，
	private TextView successText;// 对话框Text，用于显示成功标示“成功”
	/**
	 * Set to this in onCreate. requestUserProcess and showSuccessDialog read it, so they depend on
	 * onCreate having run first.
	 */
	public Activity activity; // 本activity
    @Override
    public void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this); //添加友盟统计功能，统计应该页面，
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);//添加友盟统计功能，统计应该页面，
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login);
		
		activity = this;
		// The registration id is fetched only when no device id is stored yet, so an existing
		// value is kept.
		if(AppConfig.getDeviceId() == null){ //获取deviceId，友盟统计功能
			AppConfig.setDeviceId(UmengRegistrar.getRegistrationId(activity));
		}
		
		loadingDialog = CommonUtil.getDialog(activity);
		
		promptDialog = new Dialog(activity,R.style.dialog);//提示用对话框Dialog
		promptDialog.setContentView(R.layout.confirm_info);
		promptText =(TextView) promptDialog.findViewById(R.id.question);//对话框Text，用于显示提示内容
		Button submit =(Button)promptDialog.findViewById(R.id.btnsubmit);//对话框中提交按钮
		
		// The prompt dialog is built once and reused; its single button goes to a dismiss listener
		// bound to this activity.
		submit.setOnClickListener(new LoginDismissListener(LoginActivity.this));
		// Touching outside the dialog does not close it.
		promptDialog.setCanceledOnTouchOutside(false);;
		
		// Null if the starting intent carried no phone_number extra; it is passed as is to the
		// login and change-phone listeners.
		final String phoneNumber=getIntent().getStringExtra("phone_number");
		
		TextView topText = (TextView) findViewById(R.id.top_title_text); //上导航栏，标题
		topText.setText("登录"); 
		
		Button leftBtn = (Button) findViewById(R.id.top_left_btn); //上导航栏，返回键
		leftBtn.setOnClickListener(new LoginFinishListener(LoginActivity.this));
		
		Button preference_setting = (Button) findViewById(R.id.preference_setting);//上导航栏，描述右边，本次隐藏
		preference_setting.setVisibility(View.GONE);
		
		
		final EditText editText=(EditText) findViewById(R.id.edittext_gesture_password);//输入数字编辑框
		
		Button login = (Button) findViewById(R.id.btn_login);//登录键
		/**登陆提交触发事件*/
		login.setOnClickListener(new LoginSubmitListener(LoginActivity.this, editText, phoneNumber)); 
		Button change_phone_number= (Button) findViewById(R.id.btn_change_phone);//更改手机号码
		change_phone_number.setOnClickListener(new PhoneNumberOpenListener(LoginActivity.this,phoneNumber));
	}
	/** 使用本地用户信息，向服务器发起用户状态请求 */
	private void requestUserProcess() {
		// Missing values fall back to an empty user code, an empty phone number and user id 0, and
		// the request is still sent with them.
		SharedPreferences data_user_preferences = activity.getSharedPreferences("USER_DATA", 0);//获取本地用户数据
		String userCode = data_user_preferences.getString("USER_CODE", "");
		
		// The loading animation starts before the request is posted, and nothing in this method
		// stops it.
		CommonUtil.imageAnimation(activity,loadingDialog);//加载动画效果。

		RequestParams params = new RequestParams("user_code", userCode);
		String phoneNumber = data_user_preferences.getString("PHONE_NUMBER", "");
		params.put("phone_number", phoneNumber);
		int userId= data_user_preferences.getInt("USER_ID", 0);
		params.put("user_id", userId);		
		
		// The response arrives asynchronously at a handler that holds this activity.
		AppHttpApiClient.userProcessPost(params, new UserProcessHandler2(LoginActivity.this));
	}
	/**
	 * 显示登录成功对话框，询问用户是否要设置手势密码。
	 */
	public void showSuccessDialog(){
		// A new dialog is built on every call; the field keeps only the latest one, which is the
		// one onStop dismisses.
		successDialog = new Dialog(activity, R.style.dialog);
		successDialog.setContentView(R.layout.confirm_yes_no);
		successDialog.setCanceledOnTouchOutside(false);

		questionText = (TextView) successDialog.findViewById(R.id.question);//询问文本
		successText = (TextView) successDialog.findViewById(R.id.successful);//成功提示文本
		successText.setText("登录成功");
		questionText.setText("是否要设置手势密码？");

		ImageView gouball = (ImageView) successDialog.findViewById(R.id.gouball);//对话框中小标
		gouball.setVisibility(View.VISIBLE);

		Button btnNext = (Button) successDialog.findViewById(R.id.btnNext);//下一项按钮
		btnNext.setText("以后再说");
		btnNext.setOnClickListener(new LoginCancelListener(LoginActivity.this));

		Button btnUpdate = (Button) successDialog.findViewById(R.id.btnUpdate);//更新项，即确定按钮
		btnUpdate.setText("好的");
		btnUpdate.setOnClickListener(new GestureSetupOpenListener(LoginActivity.this));
		
		successDialog.show(); 
	}
	@Override
	protected void onStop() {
		promptDialog.dismiss();
		if(successDialog !=null){
			successDialog.dismiss();
		}
		loadingDialog.dismiss();
		super.onStop();
	}
	
	/**
	 * Static accessors
	 */
	public static TextView getPromptText(LoginActivity loginActivity) {
		return loginActivity.promptText;
	}
	public static Dialog getPromptDialog(LoginActivity loginActivity) {
		return loginActivity.promptDialog;
	}
	/**
	 * Only route from outside the class to the private requestUserProcess.
	 */
	public static void triggerUserProcess(LoginActivity loginActivity){
    	loginActivity.requestUserProcess();
    }
	public static DsLogger getLogger(LoginActivity loginActivity) {
		return loginActivity.logger;
	}
	public static Dialog getSuccessDialog(LoginActivity loginActivity) {
		return loginActivity.successDialog;
	}
}
