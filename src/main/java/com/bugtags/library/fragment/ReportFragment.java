/*
 * Shows a captured screenshot named by the file_path extra and lets the user pin up to three tags
 * on it. Taps go to the tag cloud, which calls back into onBlankTap and onTagTap. Tag data comes
 * back from TagEditFragment in onHide, keyed by request code 100 for a new tag and 200 for an
 * edit. Two things happen asynchronously: IssueManager creates the issue and reports it through
 * onEvent, and the user submits through submitTags. Whichever finishes second calls
 * finishWithSubmit, which sends the issue and closes the activity. A broadcast receiver is
 * registered in initContent and removed in onDestroy.
 */
package com.bugtags.library.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bugtags.library.BugtagsService;
import com.bugtags.library.issue.Tag;
import com.bugtags.library.ui.tag.TagCloudView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.ixvovan.market.R;
import unnamed.BtgLayoutIds;
import unnamed.SdkConfig;
import unnamed.EventCallback;
import unnamed.TagMenuCancelListener;
import unnamed.DiscardConfirmListener;
import unnamed.TagMenuNegativeListener;
import unnamed.FragmentActionReceiver;
import unnamed.FragmentNavigator;
import unnamed.ImageAttachment;
import unnamed.Issue;
import unnamed.IssueManager;
import unnamed.IssueTask;
import unnamed.TagManipulator;
import unnamed.Logger;
import unnamed.DiscardDialogCancelListener;
import unnamed.TagMenuEditListener;
import unnamed.DiscardDialogNegativeListener;
import unnamed.NavigationRequest;
import unnamed.PrefsHelper;
import unnamed.PropertyAnimator;
import unnamed.TagMenuDeleteListener;
import unnamed.TagView;
import unnamed.TaskCallback;
import unnamed.UploadImageTask;
import unnamed.ViewIds;

public class ReportFragment extends ServiceProgressFragment
  implements TaskCallback, TagManipulator, EventCallback
{
  private TagCloudView tagCloudView;
  private ImageView capturedImageView;
  private ImageView pinImage;
  /**
   * Read from the ori extra, default 1. A value of 1 locks sensor portrait, 2 locks sensor
   * landscape, and any other value leaves the orientation unchanged.
   */
  private int orientation;
  private String filePath;
  /**
   * Holds the last blank-tap position, so onHide can place the new tag there when the editor
   * returns with request code 100.
   */
  private Point lastTouch = new Point();
  /**
   * Null until submitTags runs. onEvent tests null against non-null to choose between finishing at
   * once and starting the image upload.
   */
  private ArrayList tags;
  private BroadcastReceiver screenReceiver;
  /**
   * Filled on the first new tag. A priority value indexes into it to pick the badge drawable, and
   * onDestroy recycles it.
   */
  private TypedArray priorityIcons;
  /**
   * Created only when a file path exists. It collects the path, the tags and the upload key, and
   * is attached to the issue in onEvent.
   */
  private ImageAttachment imageEditor;
  /**
   * Null until IssueManager delivers the created issue through onEvent.
   */
  private Issue issueSubmitter;
  /**
   * The tag view last tapped. The menu listeners act on it, and an edit result with request code
   * 200 is written back into it.
   */
  private TagView currentTagView;
  /**
   * Started only when the issue arrives before the user submits. onDestroy cancels it if it is
   * still running.
   */
  private UploadImageTask tagSender;

  public static TagView setCurrentTagView(ReportFragment fragment, TagView tagView)
  {
    fragment.currentTagView = tagView;
    return tagView;
  }

  public static void dispatchSubmitTags(ReportFragment fragment)
  {
    fragment.submitTags();
  }

  public static void dispatchDiscard(ReportFragment fragment)
  {
    fragment.requestDiscard();
  }

  public static TagView getCurrentTagView(ReportFragment fragment)
  {
    return fragment.currentTagView;
  }

  public static TagCloudView getTagCloudView(ReportFragment fragment)
  {
    return fragment.tagCloudView;
  }

  public static FragmentNavigator getNavigator(ReportFragment fragment)
  {
    return fragment.helper;
  }

  public static String getFilePath(ReportFragment fragment)
  {
    return fragment.filePath;
  }

  private void requestDiscard()
  {
    showDiscardDialog();
  }

  /**
   * At least one tag is required. Each tag's on-screen anchor is copied into its data as pixel
   * coordinates; for example, an anchor at (120, 480) becomes pixelX 120 and pixelY 480.
   */
  private void submitTags()
  {
    List tagViews = this.tagCloudView.getTagViews();
    if (tagViews.size() < 1)
    {
      this.helper.showToast(R.string.btg_tag_num_min);
      return;
    }
    ArrayList tagList = new ArrayList();
    for (TagView tagView : (List<TagView>)tagViews)
    {
      Point anchor = tagView.getAnchorPos();
      Tag tag = tagView.getData();
      tag.setPixelX((long)anchor.x).setPixelY((long)anchor.y);
      Logger.logInfo(this, " tag: " + tag);
      tagList.add(tag);
    }
    this.tags = tagList;
    // The tags reach the attachment here, and onEvent sets them again in case the issue arrives
    // later.
    if (this.imageEditor != null)
      this.imageEditor.setTags(this.tags);
    if (this.issueSubmitter != null)
    {
      finishWithSubmit();
      return;
    }
    // The issue is not ready yet, so an unlabelled progress dialog waits. onEvent dismisses it
    // and, now that tags are set, finishes the submit.
    showProgress(0);
  }

  /**
   * Runs only once both the issue and the tags exist. It starts the service with start_type 3,
   * hands the issue to IssueManager and closes the activity.
   */
  private void finishWithSubmit()
  {
    Intent intent = new Intent(getBaseActivity(), BugtagsService.class);
    intent.putExtra("start_type", 3);
    getBaseActivity().startService(intent);
    IssueManager.getInstance().sendIssue(this.issueSubmitter);
    getBaseActivity().finish();
  }

  private void hideSystemUi()
  {
    // Immersive sticky full screen
    if (Build.VERSION.SDK_INT >= 19)
      getBaseActivity().getWindow().getDecorView().setSystemUiVisibility(5895);
  }

  /**
   * The confirm, cancel and dismiss actions are handled by listeners built around this fragment. A
   * session start is sent after the dialog appears.
   */
  private void showDiscardDialog()
  {
    new AlertDialog.Builder(new ContextThemeWrapper(getBaseActivity(), R.style.BtgAlertDialog)).setMessage(R.string.btg_report_discard_alert).setPositiveButton(R.string.btg_global_confirm, new DiscardConfirmListener(this)).setNegativeButton(R.string.btg_global_cancel, new DiscardDialogNegativeListener(this)).setOnCancelListener(new DiscardDialogCancelListener(this)).show().setCanceledOnTouchOutside(true);
    startSession();
  }

  @Override
  protected int getLayoutId()
  {
    return BtgLayoutIds.btg_fragment_report;
  }

  @Override
  public void onBlankTap(int x, int y)
  {
    // Three tags is the limit; a fourth blank tap only shows a toast.
    if (this.tagCloudView.getTagViews().size() >= 3)
    {
      this.helper.showToast(R.string.btg_tag_num_max);
      return;
    }
    this.lastTouch.x = x;
    this.lastTouch.y = y;
    int pinWidth = pinImage.getWidth();
    int pinHeight = pinImage.getHeight();
    // The pin is centred on the tap. For example, a tap at (200, 300) with a 40×60 pin gives
    // margins of left 180 and top 270. The pin stays visible until onHide hides it.
    int left = x - pinWidth / 2;
    int top = y - pinHeight / 2;
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.pinImage.getLayoutParams();
    layoutParams.leftMargin = left;
    layoutParams.topMargin = top;
    this.pinImage.setLayoutParams(layoutParams);
    this.pinImage.setVisibility(View.VISIBLE);
    // Request code 100 marks this as a new tag, so onHide will build it at lastTouch.
    this.helper.pushFragment(TagEditFragment.class, null, Boolean.valueOf(false), 100);
  }

  @Override
  protected void initContent(ViewGroup container, Bundle savedInstanceState)
  {
    // Without extras, filePath stays null and orientation stays 0, which skips the switch below
    // and leads to the error branch.
    if (this.extras != null)
    {
      this.filePath = this.extras.getString("file_path");
      this.orientation = this.extras.getInt("ori", 1);
    }
    Logger.logInfo(this, "file path :" + this.filePath);
    Logger.logInfo(this, "ori :" + this.orientation);
    switch (this.orientation)
    {
    case 1:
      getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
      break;
    case 2:
      getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      break;
    default:
      break;
    }
    // The receiver listens for the configured confirm and cancel actions. It is registered before
    // the file check, so onDestroy can always unregister it.
    this.screenReceiver = new FragmentActionReceiver(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction(SdkConfig.getConfirmAction());
    filter.addAction(SdkConfig.getCancelAction());
    getBaseActivity().registerReceiver(this.screenReceiver, filter);
    capturedImageView = ((ImageView)container.findViewById(ViewIds.capturedImage));
    tagCloudView = ((TagCloudView)container.findViewById(ViewIds.tagCloudView));
    pinImage = ((ImageView)container.findViewById(ViewIds.pinImage));
    if (this.filePath != null)
    {
      capturedImageView.setImageURI(Uri.fromFile(new File(this.filePath)));
      // Fades the screenshot in over 500 ms; the overshoot interpolator briefly pushes alpha past
      // 1.
      PropertyAnimator fadeIn = PropertyAnimator.ofFloat(this.capturedImageView, "alpha", new float[] { 0.0F, 1.0F });
      fadeIn.setDuration(500L).setInterpolator(new OvershootInterpolator());
      fadeIn.start();
      this.imageEditor = new ImageAttachment();
      this.imageEditor.setPath(this.filePath);
      // Issue creation starts right away and reports back through onEvent, while the user is
      // placing tags.
      IssueManager.getInstance().createIssueAsync(1, this);
      this.tagCloudView.setTagManipulator(this);
      hideSystemUi();
      // The guide shows only on a fresh start, not a restore, and only while the preference flag
      // is unset. The flag is written before the push, so the guide appears once.
      if ((savedInstanceState == null) && (!PrefsHelper.getPrefs(getBaseActivity()).getBoolean("x-com.bugtags.library-guide_shown", false)))
      {
        PrefsHelper.getEditor(getBaseActivity()).putBoolean("x-com.bugtags.library-guide_shown", true).commit();
        this.helper.pushFragment(GuideFragment.class, null, Boolean.valueOf(false), 0);
      }
    }
    else
    {
      Logger.logWarn(this, "file path null!");
      this.helper.showToast(R.string.btg_global_error);
      // A missing screenshot ends this screen straight away with an error toast.
      this.helper.popTopFragment();
    }
  }

  @Override
  public void onTagTap(TagView tagView)
  {
    // Stored first, so that the edit and delete listeners in the menu know which tag they target.
    this.currentTagView = tagView;
    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getBaseActivity(), R.style.BtgAlertDialog));
    builder.setTitle(R.string.btg_tag_menu_info);
    builder.setMessage(tagView.getData().getDescription()).setPositiveButton(R.string.btg_tag_menu_edit, new TagMenuEditListener(this)).setNeutralButton(R.string.btg_tag_menu_delete, new TagMenuDeleteListener(this)).setNegativeButton(R.string.btg_global_cancel, new TagMenuNegativeListener(this)).setOnCancelListener(new TagMenuCancelListener(this)).show().setCanceledOnTouchOutside(true);
    startSession();
  }

  @Override
  public void onEvent(Object event, Object... args)
  {
    // Only events sent by IssueManager are handled, and their first argument is taken as the
    // created Issue.
    if (event instanceof IssueManager)
    {
      dismissProgress();
      this.issueSubmitter = ((Issue)args[0]);
      this.issueSubmitter.setImage(this.imageEditor);
      // Non-null tags mean the user already submitted and is waiting behind the progress dialog,
      // so the issue is sent now. Otherwise the screenshot starts uploading while tagging
      // continues.
      if (this.tags != null)
      {
        if (this.imageEditor != null)
          this.imageEditor.setTags(this.tags);
        finishWithSubmit();
      }
      else
      {
        this.tagSender = new UploadImageTask(this.issueSubmitter, this.imageEditor);
        this.tagSender.execute(this);
      }
    }
  }

  @Override
  public void onTaskSucceeded(IssueTask task)
  {
    // Stores the upload key on the attachment, which is the same object attached to the issue.
    if ((task instanceof UploadImageTask))
    {
      UploadImageTask uploadTask = (UploadImageTask)task;
      this.imageEditor.setUploadedKey(uploadTask.getUploadedKey());
      Logger.logInfo(this, "send succeed:" + uploadTask.getUploadedKey());
    }
  }

  @Override
  public void onTaskFailed(IssueTask task)
  {
  }

  @Override
  public void onHide(NavigationRequest request)
  {
    // Every return hides the pin and reapplies the full-screen flags. Only a request from
    // TagEditFragment carrying mode 200, which submitTag sets, holds tag data.
    super.onHide(request);
    hideSystemUi();
    this.pinImage.setVisibility(View.GONE);
    if ((request != null) && ((request.context instanceof TagEditFragment)) && (request.mode == 200))
    {
      Bundle result = request.extras;
      if (request.requestCode == 100)
      {
        int x = this.lastTouch.x;
        int y = this.lastTouch.y;
        if (this.priorityIcons == null)
          this.priorityIcons = getResources().obtainTypedArray(R.array.btg_tag_priority_res);
        String description = result.getString("des");
        // A missing type or priority defaults to 1. Type 1 picks the bug icon and any other value
        // the improvement icon, while the priority indexes the badge array, with -1 if the slot
        // has no resource.
        int type = result.getInt("type", 1);
        int priority = result.getInt("priority", 1);
        String assignee = result.getString("assignee");
        Tag tag = this.tagCloudView.addTag(x, y, description, type == 1 ? R.drawable.btg_icon_issue_type_bug : R.drawable.btg_icon_issue_type_improve, this.priorityIcons.getResourceId(priority, -1)).getData();
        tag.setPriority(priority);
        tag.setDescription(description);
        tag.setType(type);
        tag.setAssignee(assignee);
      }
      else if (request.requestCode == 200)
      {
        String description = result.getString("des");
        int type = result.getInt("type", 1);
        int priority = result.getInt("priority", 1);
        String assignee = result.getString("assignee");
        if (this.currentTagView != null)
        {
          // This edit branch uses priorityIcons without loading it, so it relies on the array
          // having been filled by an earlier new-tag result.
          this.currentTagView.setRippleDrawables(type == 1 ? R.drawable.btg_icon_issue_type_bug : R.drawable.btg_icon_issue_type_improve, this.priorityIcons.getResourceId(priority, -1));
          this.currentTagView.setText(description);
          this.currentTagView.getData().setDescription(description).setType(type).setPriority(priority).setAssignee(assignee);
        }
      }
    }
  }

  @Override
  public boolean handleBack()
  {
    // Back shows the same discard confirmation as the discard action instead of leaving directly.
    showDiscardDialog();
    return false;
  }

  @Override
  public void onDestroy()
  {
    // Frees the badge array, stops a pending upload and unregisters the receiver that initContent
    // always registered.
    super.onDestroy();
    if (this.priorityIcons != null)
      this.priorityIcons.recycle();
    if (this.tagSender != null)
      this.tagSender.cancel(true);
    getBaseActivity().unregisterReceiver(this.screenReceiver);
  }
}
