/*
 * Holds one recorded user step and renders it as a line of text for the step log. The setters
 * return this so calls can be chained, and appendTo chooses the layout from the action: tap,
 * resume or pause.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserStepEvent {
  private String time;
  private String action;
  private String event;
  private String activity;
  private String viewId;
  private String viewType;

  public UserStepEvent setTime(long timeInMilli) {
    // Formats in the default locale and time zone, down to seconds.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    Date date = new Date(timeInMilli);
    this.time = formatter.format(date);
    return this;
  }

  public UserStepEvent setAction(String action) {
    this.action = action;
    return this;
  }

  /**
   * action must be set, or equals throws NullPointerException; any other action writes only the
   * time and five spaces. A tap recorded by UserStepTracker for a view with id 0 renders as
   * "<time>     <activity class>: Event:(click) ViewId:() Type:(android.widget.Button)".
   */
  public void appendTo(StringBuilder buffer) {
    buffer.append(time);
    buffer.append("     ");
    if (action.equals("tap")) {
      buffer.append(activity);
      buffer.append(":");
      if (event != null) {
        buffer.append(" Event:(");
        buffer.append(event);
        buffer.append(")");
      }
      if (viewId != null) {
        buffer.append(" ViewId:(");
        buffer.append(viewId);
        buffer.append(")");
      } else {
        buffer.append(" View");
      }
      if (viewType != null) {
        buffer.append(" Type:(");
        buffer.append(viewType);
        buffer.append(")");
      }
    } else if (action.equals("resume")) {
      buffer.append(activity);
      buffer.append(": onResumed");
    } else if (action.equals("pause")) {
      buffer.append(activity);
      buffer.append(": onPaused");
    }
  }

  public UserStepEvent setEvent(String event) {
    this.event = event;
    return this;
  }

  public UserStepEvent setActivity(String activity) {
    this.activity = activity;
    return this;
  }

  public UserStepEvent setViewId(String viewId) {
    this.viewId = viewId;
    return this;
  }

  public UserStepEvent setViewType(String viewType) {
    this.viewType = viewType;
    return this;
  }
}
