/*
 * Install button of the update notice. If the package is not fully downloaded, it resets progress
 * and opens the download dialog, which starts the thread. Otherwise it installs the existing file.
 */
package unnamed;

import android.content.DialogInterface;

class UpdatePositiveListener implements DialogInterface.OnClickListener {
    final UpdateInLoading owner ;
    UpdatePositiveListener(UpdateInLoading pm)
    {
    	this.owner = pm ;
    }
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 2：安装包已下载完成
        if (owner.fileState != 2)
        {
	        owner.initDownProgress() ;
	        owner.showDownloadDialog() ;
        }
        else
        {
        	owner.installApk() ;
        }
    }
};
