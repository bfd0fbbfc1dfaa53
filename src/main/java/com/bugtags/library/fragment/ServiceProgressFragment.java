/*
 * Base class for the report screens. It holds one progress dialog, and it sends the service
 * session commands: start_type 4 to start and 5 to stop. Subclasses call startSession on resume
 * and when a menu dialog opens, and stopSession on pause.
 */
package com.bugtags.library.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bugtags.library.BugtagsService;
import com.bugtags.library.base.BaseFragment;

import unnamed.BtgLayoutIds;
import com.ixvovan.market.R;
import unnamed.ViewIds;

public abstract class ServiceProgressFragment extends BaseFragment
{
  /**
   * Null until the first showProgress, so dismissProgress before then does nothing.
   */
  private Dialog progressDialog;

  /**
   * messageId is a string resource id; zero or less hides the label. Each call replaces the stored
   * dialog, so dismissProgress only closes the latest one.
   */
  public Dialog showProgress(int messageId)
  {
    View view = LayoutInflater.from(getActivity()).inflate(BtgLayoutIds.btg_view_global_progress, null);
    TextView label = (TextView)view.findViewById(ViewIds.progress_name);
    if (messageId > 0)
      label.setText(messageId);
    else
      label.setVisibility(View.GONE);
    this.progressDialog = new Dialog(getActivity(), R.style.btg_progress_dialog);
    this.progressDialog.setContentView(view);
    this.progressDialog.setCanceledOnTouchOutside(true);
    this.progressDialog.show();
    return this.progressDialog;
  }

  public void dismissProgress()
  {
    // The field is not cleared, so a later call dismisses the same dialog again.
    if (this.progressDialog != null)
      this.progressDialog.dismiss();
  }

  /**
   * Each call starts BugtagsService with start_type 4. stopSession sends the same kind of intent
   * with 5.
   */
  public void startSession()
  {
    Intent intent = new Intent(getBaseActivity(), BugtagsService.class);
    intent.putExtra("start_type", 4);
    getBaseActivity().startService(intent);
  }

  public void stopSession()
  {
    Intent intent = new Intent(getBaseActivity(), BugtagsService.class);
    intent.putExtra("start_type", 5);
    getBaseActivity().startService(intent);
  }
}
