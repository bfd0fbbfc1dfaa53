/*
 * Cancel button for the download dialog: it closes the dialog and sets downloadStarted, which ends
 * DownloadRunnable's read loop, then posts message 20.
 */
package unnamed;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
    final UpdateInLoading owner ;
    DownloadCancelListener(UpdateInLoading pm)
    {
        this.owner = pm ;
    }
	public void onClick(DialogInterface dialog, int which) {
		 dialog.dismiss();
		 owner.downloadStarted = true ;
		 // 通知取消更新
		 owner.handler.sendEmptyMessage(20);
	}
};
