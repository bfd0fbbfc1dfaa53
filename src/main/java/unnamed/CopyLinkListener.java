package unnamed;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.ixvovan.market.activitys.InvitationActivity;

/**
 * The "link" button of the share popup: copies the invitation link to the clipboard and closes the
 * popup.
 */
public class CopyLinkListener implements View.OnClickListener {

	final InvitationActivity activity;

	public CopyLinkListener(InvitationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(activity.shareUrl);
		CommonUtil.getToast("邀请链接已复制到剪贴板", activity);
		InvitationActivity.getSharePopup(activity).dismiss();
	}
}
