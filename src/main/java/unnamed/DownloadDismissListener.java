/*
 * Button handler that only closes the dialog, so a running download thread keeps going.
 */
package unnamed;

import android.content.DialogInterface;

class DownloadDismissListener implements DialogInterface.OnClickListener {
    final UpdateInLoading owner ;
    DownloadDismissListener(UpdateInLoading pm)
    {
        this.owner = pm ;
    }
	public void onClick(DialogInterface dialog, int which) {
		 dialog.dismiss();
	}
};
