/*
 * Edits one tag's description, type, priority and assignee, pre-filled from a "tag" parcelable
 * when one is given. On submit it packs the values into a bundle and pops itself with a mode-200
 * request, which ReportFragment reads in onHide. The type, priority and assignee option views
 * report taps through onReportView, which keeps at most one of them open. Members come from
 * LocationTracker, and each gets an x-client-member-check flag marking the chosen assignee for the
 * adapter. The service session is started on resume and stopped on pause.
 */
package com.bugtags.library.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bugtags.library.issue.Tag;
import com.bugtags.library.ui.HorizontalListView;
import com.bugtags.library.ui.report.ReportOptionView;
import com.bugtags.library.ui.report.TagAssigneeView;
import com.bugtags.library.ui.report.TagPriorityPickView;
import com.bugtags.library.ui.report.TagPriorityView;
import com.bugtags.library.ui.report.TagTypeView;

import unnamed.AvatarClickListener;
import unnamed.BtgLayoutIds;
import unnamed.CachedHttp;
import unnamed.DimenRes;
import com.ixvovan.market.R;
import unnamed.ImageUrls;
import unnamed.TagEditDismissListener;
import unnamed.JsonWrapper;
import unnamed.LocationTracker;
import unnamed.Logger;
import unnamed.MemberAdapter;
import unnamed.TagEditSubmitListener;
import unnamed.NavigationRequest;
import unnamed.ReportViewCallback;
import unnamed.TagPriorityPickListener;
import unnamed.ViewIds;

public class TagEditFragment extends ServiceProgressFragment
  implements TagPriorityPickListener, ReportViewCallback
{
  private HorizontalListView assigneeListView;
  /**
   * The single open option view, or null when none is open; only onReportView changes it.
   */
  private ReportOptionView activeView;
  private TagTypeView typeView;
  private TagPriorityPickView priorityPickView;
  private TagPriorityView priorityView;
  private EditText descEdit;
  private MemberAdapter memberAdapter;
  /**
   * Pixel sizes read in initContent. iconSize is exposed through getIconSize, and avatarSize sets
   * the assignee image URL.
   */
  private int iconSize;
  private int avatarSize;
  private JsonWrapper members;
  private TagAssigneeView assigneeView;

  public static void dispatchSubmitTag(TagEditFragment fragment)
  {
    fragment.submitTag();
  }

  public static void dispatchSelectMember(TagEditFragment fragment, JsonWrapper member)
  {
    fragment.selectMember(member);
  }

  public static void dispatchDismiss(TagEditFragment fragment)
  {
    fragment.dismissEditor();
  }

  public static TagAssigneeView getAssigneeView(TagEditFragment fragment)
  {
    return fragment.assigneeView;
  }

  public static int getIconSize(TagEditFragment fragment)
  {
    return fragment.iconSize;
  }

  /**
   * Exactly the members whose id equals the selected id are flagged true; for example, ids a, b, c
   * with b selected give false, true, false. Passing the assignee view to onReportView then
   * toggles it, closing it if it was the open option.
   */
  private void selectMember(JsonWrapper selected)
  {
    for (int i = 0; i < this.members.length(); i++)
    {
      JsonWrapper member = this.members.getItem(i);
      member.put("x-client-member-check", Boolean.valueOf(member.getString("id").equals(selected.getString("id"))));
    }
    this.memberAdapter.notifyDataSetChanged();
    onReportView(this.assigneeView);
    showAssignee(selected);
  }

  private void showAssignee(JsonWrapper member)
  {
    CachedHttp.display(this.assigneeView.getLeftImage(), ImageUrls.getImageUrl(member.getString("avatar"), this.avatarSize));
    this.assigneeView.setLabel(member.getString("nickname"));
    // The id stored here is what submitTag later reads as the assignee.
    this.assigneeView.setAssignee(member.getString("id"));
  }

  private void dismissEditor()
  {
    this.helper.popTopFragment();
  }

  private void submitTag()
  {
    String description = this.descEdit.getText().toString();
    // An empty description makes submit do nothing, with no message.
    if (TextUtils.isEmpty(description))
      return;
    // These keys (type, priority, assignee, des) are the ones ReportFragment reads back in onHide.
    Bundle result = new Bundle();
    result.putInt("type", this.typeView.getType());
    result.putInt("priority", this.priorityView.getPriority());
    result.putString("assignee", this.assigneeView.getAssignee());
    result.putString("des", description);
    NavigationRequest request = NavigationRequest.create(this, null, result, this.mode, false);
    // Overrides whatever mode create set, because ReportFragment acts only on mode 200.
    request.mode = 200;
    this.helper.popFragment(request);
  }

  @Override
  protected int getLayoutId()
  {
    return BtgLayoutIds.btg_fragment_tag_edit;
  }

  @Override
  protected void initContent(ViewGroup container, Bundle savedInstanceState)
  {
    this.iconSize = getResources().getDimensionPixelSize(DimenRes.btg_report_member_icon_size);
    this.avatarSize = getResources().getDimensionPixelSize(DimenRes.btg_report_tag_assignee_size);
    this.descEdit = ((EditText)container.findViewById(ViewIds.desText));
    this.assigneeListView = ((HorizontalListView)container.findViewById(ViewIds.assigneeListView));
    this.typeView = ((TagTypeView)container.findViewById(ViewIds.typeView));
    this.typeView.setStateListener(this);
    this.priorityPickView = ((TagPriorityPickView)container.findViewById(ViewIds.priorityPickView));
    this.priorityPickView.setPriorityListener(this);
    this.priorityView = ((TagPriorityView)container.findViewById(ViewIds.priorityView));
    this.priorityView.setStateListener(this);
    this.priorityView.setSlaveView(this.priorityPickView);
    this.assigneeView = ((TagAssigneeView)container.findViewById(ViewIds.assigneeView));
    this.assigneeView.setLeftIcon(R.drawable.btg_icon_account).setRightIcon(R.drawable.btg_btn_arrow);
    this.assigneeView.setStateListener(this);
    this.assigneeView.setSlaveView(this.assigneeListView);
    container.findViewById(ViewIds.finishButton).setOnClickListener(new TagEditSubmitListener(this));
    container.findViewById(ViewIds.cancelButton).setOnClickListener(new TagEditDismissListener(this));
    // The value "-1" means no tag was passed; in that case the server's checked flag picks the
    // assignee instead.
    String assigneeId = "-1";
    Logger.logInfo(this, "data:" + this.extras);
    if (this.extras != null)
    {
      Tag tag = (Tag)this.extras.getParcelable("tag");
      if (tag != null)
      {
        this.descEdit.setText(tag.getDescription());
        this.typeView.setType(tag.getType());
        this.priorityView.setPriority(tag.getPriority());
        this.priorityPickView.setPriority(tag.getPriority());
        this.assigneeView.setAssignee(tag.getAssignee());
        assigneeId = tag.getAssignee();
      }
    }
    this.members = LocationTracker.getInstance().getSecondaryCallback();
    if (this.members != null)
    {
      for (int i = 0; i < this.members.length(); i++)
      {
        JsonWrapper member = this.members.getItem(i);
        // A tag with a null assignee makes assigneeId null, which takes this branch and leaves
        // every member unchecked. If several members qualify, each is shown in turn and the last
        // one stays on the assignee view.
        if (!"-1".equals(assigneeId))
        {
          if (member.getString("id").equals(assigneeId))
          {
            member.put("x-client-member-check", Boolean.valueOf(true));
            showAssignee(member);
          }
          else
          {
            member.put("x-client-member-check", Boolean.valueOf(false));
          }
        }
        else if (member.getBoolean("checked"))
        {
          member.put("x-client-member-check", Boolean.valueOf(true));
          showAssignee(member);
        }
        else
        {
          member.put("x-client-member-check", Boolean.valueOf(false));
        }
      }
      this.memberAdapter = new MemberAdapter(this, this.members);
      this.assigneeListView.setAdapter(this.memberAdapter);
      this.assigneeListView.setOnClickListener(new AvatarClickListener(this));
      this.assigneeListView.setOnItemClickListener(this.memberAdapter);
    }
  }

  @Override
  public void onPriorityPicked(TagPriorityPickView view, int priority)
  {
    // The shown priority is updated first, then the priority view is toggled, which closes it if
    // it was open.
    this.priorityView.setPriority(priority);
    onReportView(this.priorityView);
  }

  @Override
  public void onReportView(ReportOptionView view)
  {
    if (this.activeView != null)
      this.activeView.deactivate();
    if (this.activeView != view)
    {
      this.activeView = view;
      this.activeView.activate();
      if (this.activeView != this.typeView)
        this.helper.hideKeyboard();
      return;
    }
    this.activeView = null;
  }

  @Override
  public void onDestroy()
  {
    // Hides the soft keyboard using the description field's window token, so it does not stay on
    // screen after the editor is gone.
    super.onDestroy();
    ((InputMethodManager)getBaseActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.descEdit.getWindowToken(), 0);
  }

  @Override
  public void onPause()
  {
    // Session stop and start follow pause and resume, as in the other screens.
    stopSession();
    super.onPause();
  }

  @Override
  public void onResume()
  {
    startSession();
    super.onResume();
  }
}
