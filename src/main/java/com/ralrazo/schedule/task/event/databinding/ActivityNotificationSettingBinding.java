/*
 * Holds typed references to the sixteen child views of the notification settings screen, plus the
 * root they sit under. A caller gets an instance either from inflate, which builds the tree from
 * R.layout.activity_notification_setting and hands it to bind, or by calling bind on a tree
 * inflated elsewhere. bind looks up every child id in a fixed order and either returns a binding
 * holding all of them or throws, naming the first id it could not find. Every field is final and
 * set once by the private constructor, so a binding never switches to other views.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

public final class ActivityNotificationSettingBinding implements ViewBinding {
  /**
   * The tree's own root, which bind does not look up but casts to LinearLayout. A root of any
   * other type fails with a ClassCastException, and only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null by construction, because bind builds a binding only after each
   * lookup returned a view.
   */
  @NonNull
  public final TextView discFestivalNotif;

  @NonNull
  public final TextView discMeetingNotif;

  @NonNull
  public final TextView discReminderNotif;

  @NonNull
  public final TextView discTaskNotif;

  @NonNull
  public final TextView festivalNotification;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView meetingNotification;

  @NonNull
  public final TextView reminderNotification;

  /**
   * Found by id beneath rootView like the other fields, so it is a separate object from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Switch switchEvent;

  @NonNull
  public final Switch switchMeeting;

  @NonNull
  public final Switch switchReminder;

  @NonNull
  public final Switch switchTask;

  @NonNull
  public final TextView taskNotification;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so bind is the only caller and each argument has already been checked for null there.
   */
  private ActivityNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discFestivalNotif, @NonNull TextView discMeetingNotif,
      @NonNull TextView discReminderNotif, @NonNull TextView discTaskNotif,
      @NonNull TextView festivalNotification, @NonNull ImageView icBack,
      @NonNull TextView meetingNotification, @NonNull TextView reminderNotification,
      @NonNull LinearLayout rootLayout, @NonNull Switch switchEvent, @NonNull Switch switchMeeting,
      @NonNull Switch switchReminder, @NonNull Switch switchTask, @NonNull TextView taskNotification,
      @NonNull LinearLayout toolbarLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.discFestivalNotif = discFestivalNotif;
    this.discMeetingNotif = discMeetingNotif;
    this.discReminderNotif = discReminderNotif;
    this.discTaskNotif = discTaskNotif;
    this.festivalNotification = festivalNotification;
    this.icBack = icBack;
    this.meetingNotification = meetingNotification;
    this.reminderNotification = reminderNotification;
    this.rootLayout = rootLayout;
    this.switchEvent = switchEvent;
    this.switchMeeting = switchMeeting;
    this.switchReminder = switchReminder;
    this.switchTask = switchTask;
    this.taskNotification = taskNotification;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same object bind received, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root from, and
   * the root is attached nowhere.
   */
  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the view itself when asked. parent is
   * still passed so the root gets layout params that fit it. When attachToParent is true, parent
   * must be non-null or addView throws.
   */
  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported only after root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at any break it holds the id that failed. For
      // example, if only switchTask is absent, the first twelve lookups succeed and id is
      // R.id.switchTask when the break runs. The views already found are then discarded.
      id = R.id.discFestivalNotif;
      TextView discFestivalNotif = ViewBindings.findChildViewById(rootView, id);
      if (discFestivalNotif == null) {
        break missingId;
      }

      id = R.id.discMeetingNotif;
      TextView discMeetingNotif = ViewBindings.findChildViewById(rootView, id);
      if (discMeetingNotif == null) {
        break missingId;
      }

      id = R.id.discReminderNotif;
      TextView discReminderNotif = ViewBindings.findChildViewById(rootView, id);
      if (discReminderNotif == null) {
        break missingId;
      }

      id = R.id.discTaskNotif;
      TextView discTaskNotif = ViewBindings.findChildViewById(rootView, id);
      if (discTaskNotif == null) {
        break missingId;
      }

      id = R.id.festivalNotification;
      TextView festivalNotification = ViewBindings.findChildViewById(rootView, id);
      if (festivalNotification == null) {
        break missingId;
      }

      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.meetingNotification;
      TextView meetingNotification = ViewBindings.findChildViewById(rootView, id);
      if (meetingNotification == null) {
        break missingId;
      }

      id = R.id.reminderNotification;
      TextView reminderNotification = ViewBindings.findChildViewById(rootView, id);
      if (reminderNotification == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.switchEvent;
      Switch switchEvent = ViewBindings.findChildViewById(rootView, id);
      if (switchEvent == null) {
        break missingId;
      }

      id = R.id.switchMeeting;
      Switch switchMeeting = ViewBindings.findChildViewById(rootView, id);
      if (switchMeeting == null) {
        break missingId;
      }

      id = R.id.switchReminder;
      Switch switchReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchReminder == null) {
        break missingId;
      }

      id = R.id.switchTask;
      Switch switchTask = ViewBindings.findChildViewById(rootView, id);
      if (switchTask == null) {
        break missingId;
      }

      id = R.id.taskNotification;
      TextView taskNotification = ViewBindings.findChildViewById(rootView, id);
      if (taskNotification == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, and the return leaves the method, so the
      // throw below runs only after a break.
      return new ActivityNotificationSettingBinding((LinearLayout) rootView, discFestivalNotif,
          discMeetingNotif, discReminderNotif, discTaskNotif, festivalNotification, icBack,
          meetingNotification, reminderNotification, rootLayout, switchEvent, switchMeeting,
          switchReminder, switchTask, taskNotification, toolbarLayout, toolbarTitle);
    }
    // Turns the numeric id into its resource name, so the message reads like
    // "com.ralrazo.schedule.task.event:id/switchTask" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this, so it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
