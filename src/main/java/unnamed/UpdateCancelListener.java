/*
 * Negative button of the update notice: it closes the dialog and posts message 20, leaving
 * download state unchanged.
 */
package unnamed;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final UpdateInLoading owner ;
    UpdateCancelListener(UpdateInLoading pm)
    {
        this.owner = pm ;
    }
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 通知取消更新
        owner.handler.sendEmptyMessage(20);
    }
};
