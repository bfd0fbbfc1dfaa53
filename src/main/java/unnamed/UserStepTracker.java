/*
 * Records a timeline of user steps in one shared instance: each activity resume and pause, plus
 * view clicks while shake is enabled, with BugtagsActivity2 screens left out. onResume also
 * remembers the current activity, which click recording needs. getStepsText renders every step,
 * one per line, for ReportData.collect.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.bugtags.library.activity.BugtagsActivity2;

import java.util.ArrayList;

public class UserStepTracker implements ActivityListener, ActivityLifecycle {
  private static UserStepTracker instance;
  /**
   * Holds UserStepEvent objects; the list only grows until clearSteps.
   */
  private ArrayList steps = new ArrayList();
  private Activity currentActivity;

  private UserStepTracker() {

  }

  synchronized public static UserStepTracker getInstance() {
    if (instance == null) {
      instance = new UserStepTracker();
    }
    return instance;
  }

  private static void addStep(UserStepEvent data) {
    UserStepTracker instance = getInstance();
    instance.steps.add(data);
  }

  public static void clearSteps() {
    getInstance().steps.clear();
  }

  synchronized public static String getStepsText() {
    StringBuilder output = new StringBuilder();
    ArrayList items = getInstance().steps;
    for (Object step : items) {
      UserStepEvent data = (UserStepEvent) step;
      data.appendTo(output);
      output.append("\n");
    }
    return output.toString();
  }

  private boolean isBugtagsActivity(Activity activity) {
    return (activity instanceof BugtagsActivity2);
  }

  @Override
  public void onViewClicked(View view) {
    if (SdkConfig.isShakeEnabled())
    {
      // No click is recorded before the first onResume, or while a BugtagsActivity2 is current.
      if (getInstance().currentActivity == null || isBugtagsActivity(getInstance().currentActivity)) {
        return;
      }
      UserStepEvent event = new UserStepEvent();
      event.setTime(System.currentTimeMillis());
      event.setAction("tap");
      event.setEvent("click");
      event.setActivity(getInstance().currentActivity.getClass().getName());
      // A null view leaves viewId unset, so appendTo writes " View" instead of a ViewId.
      if (view != null) {
        // Ids of zero or below are not looked up, and a failed lookup is printed, so both leave an
        // empty viewId.
        String viewId = "";
        try {
          if (view.getId() > 0) {
            viewId = getInstance().currentActivity.getResources().getResourceEntryName(view.getId());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        event.setViewId(viewId);
        event.setViewType(view.getClass().getName());
      }
      UserStepTracker.addStep(event);
    }
  }

  @Override
  public void onResume(Activity activity) {
    currentActivity = activity;
    // The field is set before this check, so a BugtagsActivity2 becomes current and later clicks
    // are ignored until another activity resumes.
    if (isBugtagsActivity(currentActivity)) {
      return;
    }
    UserStepEvent event = new UserStepEvent();
    event.setAction("resume").setActivity(currentActivity.getClass().getName()).setTime(System.currentTimeMillis());
    steps.add(event);
  }

  @Override
  public void onPause(Activity activity) {
    if (isBugtagsActivity(currentActivity)) {
      return;
    }
    UserStepEvent event = new UserStepEvent();
    event.setAction("pause").setActivity(currentActivity.getClass().getName()).setTime(System.currentTimeMillis());
    steps.add(event);
  }

}
