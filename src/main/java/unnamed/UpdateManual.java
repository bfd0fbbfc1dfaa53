/*
 * User-triggered variant of UpdateInLoading. It refuses to check without a mounted SD card and
 * shows an indeterminate progress dialog while the check runs. Each result hook closes that dialog
 * before showing the outcome. Unlike its parent, it reports no update, a failed check and missing
 * storage with message dialogs. Its notice hooks call showNoticeYesDialog without catching
 * exceptions.
 */
package unnamed;

import com.ixvovan.market.R;

import android.app.ProgressDialog;
import android.content.Context;

public class UpdateManual extends UpdateInLoading {
    protected ProgressDialog progressDialog = null;

    public UpdateManual(Context context, int iconResId) {        
    	super(context, iconResId) ;
    	this.updateType = stateRunning ;
    }
    public String toString()
    {
    	return "UpdateManual" ;
    }
    boolean isNeedCheckOnline()
    {
    	if(!isSdCardMounted()) {
    		UpdateLog.v(this, "UpdateInLoading do not have SD card") ;
    		// 通知没有SD卡
    		this.handler.sendEmptyMessage(22);
    		return false ;
    	}
        return true ;
    }
    //////////////////////////////////////////////////
    // 覆盖上层函数
    //////////////////////////////////////////////////
    
    
    /**
     * 自动更新检查开始事件
     */
    protected void onCheckStarted(){

        deleteOutdatedFiles();
    }

	/**
	 * 发现可用的更新
	 */
	protected void onUpdateAvailable()
	{
	    // Every result hook clears progressDialog this way, so the next check's
	    // deleteOutdatedFiles builds a new one.
	    if (progressDialog !=null)
	    {
	    	progressDialog.dismiss() ;
	    	progressDialog = null ;
	    }

		showNoticeYesDialog();
	}
	    
	/**
	 * 发现必须的更新
	 */
	protected void onMustUpdate()
	{
	    if (progressDialog !=null)
	    {
	    	progressDialog.dismiss() ;
	    	progressDialog = null ;
	    }

		showNoticeYesDialog();
	}
	

	
	/**
	 * 没有发现可用的更新
	 */
	protected void onNoUpdate()
	{
	    if (progressDialog !=null)
	    {
	    	progressDialog.dismiss() ;
	    	progressDialog = null ;
	    }

	    showMessageDialog(context.getString(R.string.update_no_update));
	}
	

	protected void onCheckFailed()
    {
	    if (progressDialog !=null)
	    {
	    	progressDialog.dismiss() ;
	    	progressDialog = null ;
	    }

	    showMessageDialog(context.getString(R.string.update_no_version));
    }

	protected void onUpdateCanceled()
    {
	    if (progressDialog !=null)
	    {
	    	progressDialog.dismiss() ;
	    	progressDialog = null ;
	    }

	    super.onUpdateCanceled() ;
    }

	protected void onNoStorage()
	{
	    if (progressDialog !=null)
	    {
	    	progressDialog.dismiss() ;
	    	progressDialog = null ;
	    }
		
		showMessageDialog(context.getString(R.string.update_sdcard_none));
	}
    /**
     * 显示检查更新的进度对话框
     */
    private void deleteOutdatedFiles() {
        // Creates the dialog lazily and shows it. The back key cannot cancel it, so it stays until
        // a result hook dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.update_version_checking));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }
}
