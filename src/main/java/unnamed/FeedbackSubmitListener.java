/*
 * On click, sends the text of the given EditText as feedback along with the user id fixed at
 * construction. Text that Validator accepts as nonempty shows and animates the loading dialog,
 * then posts through AppHttpApiClient. Otherwise an alert asks for text and nothing is sent.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.activitys.FeedbackActivity;
import com.loopj.android.http.RequestParams;

public class FeedbackSubmitListener implements View.OnClickListener {

	
	final FeedbackActivity activity;
	final EditText text;
	final int userId;
	
	public FeedbackSubmitListener(FeedbackActivity a, EditText t, int u){
		activity = a;
		text = t;
		userId = u;
	}
	
	@Override
	public void onClick(View v) {
		String textLine = "";
		textLine = text.getText().toString();
		//提交用户反馈信息给后台
		if(Validator.isNonEmptyString(textLine)){
			activity.loadingDialog.show();
			CommonUtil.imageAnimation(activity.activity, activity.loadingDialog);
			
			RequestParams params = new RequestParams();
			params.put("user_id", userId);
			params.put("content", textLine);
			// FeedbackPostHandler gets this listener so it can reach the activity and dismiss the
			// loading dialog shown above.
			AppHttpApiClient.feedbackPost(params, new FeedbackPostHandler(this));
   	}else{
   		 	FeedbackActivity.getAlertMessageView(activity).setText("请填写反馈以后再提交。");
   		 	FeedbackActivity.getAlertDialog(activity).show();
   	}
	}

}
