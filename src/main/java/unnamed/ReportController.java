/*
 * Shared controller that tracks the last resumed activity and uses it to capture screenshots, open
 * the report and login screens, show the account and logout dialogs, and notify the service of
 * lifecycle and task events through start_type extras. registerReceiver connects ActionReceiver so
 * broadcasts reach openScreenshot and showLogoutDialog. Those methods and getFilePath do nothing
 * until onResume has set activity. Task callbacks fall back to the application context when no
 * activity is known.
 */
package unnamed;

import com.ixvovan.market.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.bugtags.library.activity.BugtagsActivity2;
import com.bugtags.library.BugtagsService;

public class ReportController implements ActivityLifecycle, AppendixProvider, TaskCallback, QueueMonitor {
    /**
     * Last activity passed to onResume, package-visible so the dialog listeners can start services
     * and activities from it; onPause does not clear it.
     */
    Activity activity;
    private BroadcastReceiver receiver;
    /**
     * Set only by registerReceiver; used as the fallback context for task callbacks.
     */
    private Application application;

    public static ReportController getInstance() {
        return ReportControllerHolder.instance;
    }

    /**
     * Does nothing until some activity has been resumed; the capture path and that activity's
     * orientation go to BugtagsActivity2 with type 100.
     */
    final void openScreenshot() {
        if (this.activity != null) {
            String filePath = ScreenshotStore.createFilePath(CachePaths.getCaptureDir());
            ScreenshotStore.capture(this.activity, filePath);
            // Configuration orientation constant, e.g. 1 for portrait or 2 for landscape.
            int ori = this.activity.getResources().getConfiguration().orientation;
            Intent intent = new Intent(this.activity, BugtagsActivity2.class);
            intent.putExtra("type", 100);
            intent.putExtra("file_path", filePath);
            intent.putExtra("ori", ori);
            this.activity.startActivity(intent);
        }
    }

    final void showLogoutDialog() {
        if (this.activity != null) {
            // With no access token, BugtagsActivity2 opens with type 300 instead of the dialog.
            if (TextUtils.isEmpty(SdkConfig.getAccessToken())) {
                Intent intent = new Intent(this.activity, BugtagsActivity2.class);
                intent.putExtra("type", 300);
                this.activity.startActivity(intent);
            } else {
                // Account dialog: positive opens my issues, neutral leads to showLogoutConfirm,
                // negative cancels; touching outside also cancels, which reports start_type 5 via
                // ReportCancelListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.activity, R.style.BtgAlertDialog));
                builder.setMessage(R.string.btg_logout_title);
                builder.setPositiveButton(R.string.btg_logout_my_issue, new OpenIssueListener(this)).setNeutralButton(R.string.btg_logout_do, new LogoutConfirmListener(this)).setOnCancelListener(new ReportCancelListener(this)).setNegativeButton(R.string.btg_global_cancel, new AccountDismissListener(this)).show().setCanceledOnTouchOutside(true);
                // start_type 4 is sent as soon as the dialog shows, before any button is pressed.
                Intent intent = new Intent(this.activity, BugtagsService.class);
                intent.putExtra("start_type", 4);
                this.activity.startService(intent);
            }
        }
    }

    final void showLogoutConfirm() {
        if (this.activity != null) {
            // Second step of the logout flow; confirm logs out through LogoutClickListener and any
            // cancel reports start_type 5.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.activity, R.style.BtgAlertDialog));
            builder.setMessage(R.string.btg_logout_confirm);
            builder.setPositiveButton(R.string.btg_global_confirm, new LogoutClickListener(this)).setOnCancelListener(new LogoutCancelListener(this)).setNegativeButton(R.string.btg_global_cancel, new LogoutDismissListener(this)).show().setCanceledOnTouchOutside(true);
            Intent intent = new Intent(this.activity, BugtagsService.class);
            intent.putExtra("start_type", 4);
            this.activity.startService(intent);
        }
    }

    @Override
    public void onPause(Activity activity) {
        // Only notifies the service with start_type 2; activity is kept.
        Intent intent = new Intent(activity, BugtagsService.class);
        intent.putExtra("start_type", 2);
        activity.startService(intent);
    }

    public void registerReceiver(Application application) {
        this.application = application;
        this.receiver = new ActionReceiver(this);
        // One filter holds both configured actions, so a single receiver handles report and portal
        // broadcasts.
        IntentFilter filter = new IntentFilter();
        filter.addAction(SdkConfig.getReportAction());
        filter.addAction(SdkConfig.getPortalAction());
        application.registerReceiver(this.receiver, filter);
    }

    @Override
    public void onJobStart(IssueTask job) {
        Logger.logInfo(this, "onJobStart " + this.activity);
        // Prefers the activity as context, then the application; with neither set, the notice is
        // dropped.
        if (this.activity != null) {
            Intent intent = new Intent(this.activity, BugtagsService.class);
            intent.putExtra("start_type", 6);
            this.activity.startService(intent);
        } else if (this.application != null) {
            Intent intent = new Intent(this.application, BugtagsService.class);
            intent.putExtra("start_type", 6);
            this.application.startService(intent);
        }
    }

    @Override
    public String getFilePath() {
        String filePath = null;
        // Returns null before any activity has resumed; otherwise a fresh capture path after
        // capturing into it.
        if (this.activity != null) {
            filePath = ScreenshotStore.createFilePath(CachePaths.getCaptureDir());
            ScreenshotStore.capture(this.activity, filePath);
        }

        return filePath;
    }

    @Override
    public void onResume(Activity activity) {
        // Stored before the service start so later broadcasts and task callbacks can use it.
        this.activity = activity;
        Intent intent = new Intent(activity, BugtagsService.class);
        intent.putExtra("start_type", 1);
        activity.startService(intent);
    }

    @Override
    public void onTaskSucceeded(IssueTask job) {
        Logger.logInfo(this, "onJobDone " + this.activity);
        Intent intent;
        // Success and failure both send start_type 7, so this extra alone does not tell them
        // apart.
        if (this.activity != null) {
            intent = new Intent(this.activity, BugtagsService.class);
            intent.putExtra("start_type", 7);
            this.activity.startService(intent);
        } else if (this.application != null) {
            intent = new Intent(this.application, BugtagsService.class);
            intent.putExtra("start_type", 7);
            this.application.startService(intent);
        }
    }

    @Override
    public void onTaskFailed(IssueTask job) {
        Logger.logInfo(this, "onJobFailed " + this.activity);
        Intent intent;
        if (this.activity != null) {
            intent = new Intent(this.activity, BugtagsService.class);
            intent.putExtra("start_type", 7);
            this.activity.startService(intent);
        } else if (this.application != null) {
            intent = new Intent(this.application, BugtagsService.class);
            intent.putExtra("start_type", 7);
            this.application.startService(intent);
        }

    }
}
