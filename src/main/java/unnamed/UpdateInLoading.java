/*
 * Dialog-based update front end built on UpdateCore. The core's check hooks open a notice dialog,
 * and its install button leads to a download dialog with a progress bar. That ends in installation
 * or a failure message. showDownloadDialog sets progressBar and downloadDialog, and the completion
 * and failure hooks clear the dialog. Static helpers read SIM, device and version identifiers and
 * store them once in AppConfig2.
 */
package unnamed;

import com.ixvovan.market.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.lang.reflect.Method;

/**
 * A simple, you can just use it
 */
public class UpdateInLoading extends UpdateCore {
    private ProgressBar progressBar;
    private Dialog downloadDialog = null;
    protected int iconResId = 0;
    
    public UpdateInLoading(Context context, int iconResId) {        
    	super(context) ;
    	this.iconResId = iconResId ;
    	this.updateType = stateNone ;
        // AppConfig2 is filled only on the first call that has a non-null context; later
        // constructions skip it.
        initConstants(context);
    }

    public String toString()
    {
    	return "UpdateInLoading" ;
    }
    boolean isNeedCheckOnline()
    {
    	return true ;
    }
    protected void onCheckStarted()
    {
    	super.onCheckStarted() ;
    }

	protected void onUpdateAvailable()
	{
            // Showing a dialog can throw when the context is no longer usable. Any exception is
            // only logged, and the notice is skipped.
            try
            {
            	showNoticeYesDialog();
            }
            catch (Exception e)
            {
                UpdateLog.w(this, "onVersionMust, showNoticeYesDialog fail, probably already exited, e:" + e) ;
            }
	}
	protected void onMustUpdate()
	{
            try
            {
            	showNoticeYesDialog();
            }
            catch (Exception e)
            {
                UpdateLog.w(this, "onVersionMust, showNoticeYesDialog fail, probably already exited, e:" + e) ;
            }
	}
    
	protected void onRecommendUpdate()
	{
            try
            {
            	showNoticeYesDialog();
            }
            catch (Exception e)
            {
                UpdateLog.w(this, "onVersionRec, showNoticeYesDialog fail, probably already exited, e:" + e) ;
            }
	}
	
	protected void onNoUpdate()
	{
	}
	
    protected void onCheckFailed()
    {
    	UpdateLog.i(this, "onVersionFail") ;
    }

    /**
     * progressBar is null until showDownloadDialog runs, so progress reported before then is
     * dropped. The new bar is then seeded from getDownProgress().
     */
    protected void onDownloadProgress(int progress)
    {
        if (progressBar !=null)
        {
        	progressBar.setProgress(progress) ;
        }
    }

    protected void onDownloadComplete()
    {
        // Clearing the reference keeps a later completion or failure callback from dismissing the
        // same dialog again.
        if(downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null ;
        }
    	installApk() ;
    }
    protected void onDownloadFailed()
    {
        if(downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null ;
        }
        showMessageDialog(context.getString(R.string.update_fail_to_download));
    }
    protected void onUpdateCanceled()
    {
    	super.onUpdateCanceled() ;
    }
    
    protected void onNoStorage()
    {
    }
    
	/**
	 * 显示更新提示对话框
	 */
    protected void showNoticeYesDialog()
    {
    	    AlertDialog.Builder builder = new AlertDialog.Builder(context) ;
    	    builder.setTitle(R.string.update_title_update);
            String temporaryTEXT = "";
            // updateStatus must be non-null and is matched case-insensitively. Any other value is
            // shown verbatim as the mode text.
            if (updateStatus.equalsIgnoreCase("mustUpdate")){
                temporaryTEXT = context.getString(R.string.update_must);
            } else if (updateStatus.equalsIgnoreCase("update")) {
                temporaryTEXT = context.getString(R.string.update_recommend);
            } else {
                temporaryTEXT = updateStatus;
            }

    	    builder.setMessage(
                    context.getResources().getString(R.string.update_version) + versionName +
                    "\n" + context.getResources().getString(R.string.update_mode) + temporaryTEXT +
                    "\n" + context.getResources().getString(R.string.update_desc) + versionDesc
                    );
    	    builder.setPositiveButton(R.string.update_install_now, new UpdatePositiveListener(this)) ;
    	    // When updateState is 3, the notice has no negative button and ignores the back key,
    	    // so install is the only way to close it.
    	    if (3==updateState){
                builder.setCancelable(false) ;    
    	    } else {
    	        builder.setCancelable(true) ;
    	        builder.setNegativeButton(R.string.update_i_know, new UpdateCancelListener(this)) ;
    	    }
            builder.setIcon(iconResId) ;
    	    AlertDialog dialog = builder.create() ;
    	    dialog.show() ;
    }
    


    /**
     * 显示下载对话框
     */
    public void showDownloadDialog() {
        // 构造软件下载对话框
        LinearLayout layout = new LinearLayout(context) ;
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    	progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) ;
    	progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    	progressBar.setPadding(5,5,5,10);
    	// Seeds the bar with the stored progress instead of zero.
    	progressBar.setProgress(this.getDownProgress());
    	layout.addView(progressBar) ;
        AlertDialog.Builder builder = new AlertDialog.Builder(context) ;
        builder.setView(layout);
	    // For state 3 the download dialog has no buttons. Other states get a dismiss button that
	    // leaves the download running and a cancel button that stops it.
	    if (3==updateState){
		    builder.setTitle(R.string.update_downloading_must_update) ;
	    } else {
		    builder.setTitle(R.string.update_downloading_update) ;
		    builder.setPositiveButton(R.string.Ok, new DownloadDismissListener(this)) ;	//知道了
	        builder.setNegativeButton(R.string.cancel, new DownloadCancelListener(this)) ;
	    }
	    builder.setIcon(iconResId) ;
	    downloadDialog = builder.create() ;
        // The back key cannot close it. Only its buttons or the completion and failure hooks do.
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        // 下载文件
        startDownloadThread();
    }


    
    /**
     * 显示提示对话框
     */
    protected void showMessageDialog(String mess) {
    	    AlertDialog.Builder builder = new AlertDialog.Builder(context) ;
    	    builder.setTitle(R.string.update_downloading_update);
    	    builder.setIcon(iconResId) ;
            builder.setNegativeButton(R.string.update_install_now, new EmptyClickListener(this)).create() ;
        builder.setMessage(mess);
        builder.show();
    }


    /**
     * Shared holder for the last subscriber ID read; every getIMSI call overwrites it.
     */
    private static String imsi = null;
    public static String getIMSI(Context context) {
        if (context == null)
        {
        	return null ;
        }
        TelephonyManager telephonyManager = (TelephonyManager)  context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null result from the default SIM leads to a reflective call to getSubscriberIdGemini
        // with slot 1 below, a method the platform class may lack.
        imsi = telephonyManager.getSubscriberId();
        if (imsi != null)
        {
        	UpdateLog.v("SIM", "SIM 1 imsi:" + imsi) ;
        	return imsi ;
        }
        else
        {
	        try 
	        {
	          Class mTelephonyManagerEx = TelephonyManager.class;
	          Method method = mTelephonyManagerEx.getMethod("getSubscriberIdGemini",int.class);
	          imsi = (String)method.invoke(telephonyManager,1);
	    	   UpdateLog.v("SIM", "SIM 2 imsi:" + imsi) ;
	    	   return imsi ;
	        } 
	        catch (Exception e)
	        {
		    	   // If that method is missing or fails, imsi is still null and null is returned.
		    	   UpdateLog.v("SIM", "SIM 2 not support") ;
	        }
        }
        return imsi ;
    }
    public static String getVerName(Context context) {        
    	// Returned unchanged when the package manager cannot find this app's own package.
    	String verName = "v1.?.?";        
    	try {    
    	    String packageName = context.getPackageName();    
    	    verName = context.getPackageManager().getPackageInfo(
                        packageName, 0).versionName;        
    	} catch (PackageManager.NameNotFoundException e) {    
    	}        
    	return verName;   
    }
    
    public static int getVerCode(Context context) {        
    	// Stays 0 if this app's package info cannot be found.
    	int verCode = 0 ;        
    	try {
    		String packageName = context.getPackageName();    
    		verCode = context.getPackageManager().getPackageInfo(
                        packageName, 0).versionCode;    
    	} catch (PackageManager.NameNotFoundException e) {    
    	}        
    	return verCode;   
    }

    
    public static void initConstants(Context context)
    {
        // smallIcon acts as the done flag. It is assigned first in the block, so every later call
        // skips the whole block.
        if (AppConfig2.smallIcon == null && context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            AppConfig2.smallIcon = context.getString(R.string.small_icon);
            AppConfig2.imsi = getIMSI(context);
            AppConfig2.deviceId = tm.getDeviceId();
            AppConfig2.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            AppConfig2.versionCode = getVerCode(context);
            AppConfig2.versionName = getVerName(context);
        }
    }
}
