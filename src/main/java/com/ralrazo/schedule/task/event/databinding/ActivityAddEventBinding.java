/*
 * Binds the add-event screen: inflates its layout, looks up twenty-seven required child views by
 * ID in a fixed order, and hands them to a private constructor that stores them as final fields.
 * Callers reach it only through inflate, which delegates to bind, or through bind on an already
 * inflated view. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource, so no binding is ever built with a missing view.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

/**
 * The root is kept only in rootView; each public field is a descendant found by ID.
 */
public final class ActivityAddEventBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here, it is final and non-null after construction, so it cannot be rebound to
   * another view.
   */
  @NonNull
  public final EditText addTitle;

  @NonNull
  public final TextView alertEvent;

  @NonNull
  public final RelativeLayout alertEventLayout;

  /**
   * Declared as SwitchCompat, so the layout must hold that class or a subclass at allDayEvent.
   */
  @NonNull
  public final SwitchCompat allDayEvent;

  @NonNull
  public final RelativeLayout allDayEventLayout;

  @NonNull
  public final ImageView dotedEndTime;

  @NonNull
  public final ImageView dotedStartTime;

  @NonNull
  public final EditText edtLocation;

  @NonNull
  public final EditText edtNotes;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final RelativeLayout endEventLayout;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView icReminder;

  @NonNull
  public final ImageView ivAllDay;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llSDate;

  @NonNull
  public final LinearLayout noteayout;

  @NonNull
  public final TextView repeatEvent;

  @NonNull
  public final RelativeLayout repeatEventLayout;

  /**
   * Typed as TextView, so a TextView subclass such as Button at this ID still binds.
   */
  @NonNull
  public final TextView saveEvent;

  @NonNull
  public final RelativeLayout startEventLayout;

  @NonNull
  public final TextView stratDate;

  @NonNull
  public final TextView stratTime;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private: instances come only from bind, after every argument has been checked non-null.
   */
  private ActivityAddEventBinding(@NonNull LinearLayout rootView, @NonNull EditText addTitle,
      @NonNull TextView alertEvent, @NonNull RelativeLayout alertEventLayout,
      @NonNull SwitchCompat allDayEvent, @NonNull RelativeLayout allDayEventLayout,
      @NonNull ImageView dotedEndTime, @NonNull ImageView dotedStartTime,
      @NonNull EditText edtLocation, @NonNull EditText edtNotes, @NonNull TextView endDate,
      @NonNull RelativeLayout endEventLayout, @NonNull TextView endTime,
      @NonNull ImageView icClose, @NonNull ImageView icReminder, @NonNull ImageView ivAllDay,
      @NonNull ImageView ivRepeat, @NonNull LinearLayout llEnd, @NonNull LinearLayout llSDate,
      @NonNull LinearLayout noteayout, @NonNull TextView repeatEvent,
      @NonNull RelativeLayout repeatEventLayout, @NonNull TextView saveEvent,
      @NonNull RelativeLayout startEventLayout, @NonNull TextView stratDate,
      @NonNull TextView stratTime, @NonNull TextView tvStart, @NonNull TextView txtTitle) {
    // Plain assignments with no checks, because bind has already rejected nulls.
    this.rootView = rootView;
    this.addTitle = addTitle;
    this.alertEvent = alertEvent;
    this.alertEventLayout = alertEventLayout;
    this.allDayEvent = allDayEvent;
    this.allDayEventLayout = allDayEventLayout;
    this.dotedEndTime = dotedEndTime;
    this.dotedStartTime = dotedStartTime;
    this.edtLocation = edtLocation;
    this.edtNotes = edtNotes;
    this.endDate = endDate;
    this.endEventLayout = endEventLayout;
    this.endTime = endTime;
    this.icClose = icClose;
    this.icReminder = icReminder;
    this.ivAllDay = ivAllDay;
    this.ivRepeat = ivRepeat;
    this.llEnd = llEnd;
    this.llSDate = llSDate;
    this.noteayout = noteayout;
    this.repeatEvent = repeatEvent;
    this.repeatEventLayout = repeatEventLayout;
    this.saveEvent = saveEvent;
    this.startEventLayout = startEventLayout;
    this.stratDate = stratDate;
    this.stratTime = stratTime;
    this.tvStart = tvStart;
    this.txtTitle = txtTitle;
  }

  /**
   * The covariant return gives callers the LinearLayout type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns the layout's own root, which bind needs as its
    // search root; a passed parent still lets the inflater build layout parameters for it.
    View root = inflater.inflate(R.layout.activity_add_event, parent, false);
    // parent must be non-null when attachToParent is true, else addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEventBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order of the fields, and a failure breaks out with id holding the ID
    // tried; if both addTitle and txtTitle are missing, only addTitle is reported.
    missingId: {
      id = R.id.addTitle;
      // findChildViewById is generic, so the declared type acts as the check: a view of another
      // class at this ID throws ClassCastException on assignment rather than giving null.
      EditText addTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTitle == null) {
        break missingId;
      }

      id = R.id.alertEvent;
      TextView alertEvent = ViewBindings.findChildViewById(rootView, id);
      if (alertEvent == null) {
        break missingId;
      }

      id = R.id.alertEventLayout;
      RelativeLayout alertEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertEventLayout == null) {
        break missingId;
      }

      id = R.id.allDayEvent;
      // The same rule applies to the switch: a plain Switch or any other non-SwitchCompat view at
      // allDayEvent fails the implicit cast.
      SwitchCompat allDayEvent = ViewBindings.findChildViewById(rootView, id);
      if (allDayEvent == null) {
        break missingId;
      }

      id = R.id.allDayEventLayout;
      RelativeLayout allDayEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (allDayEventLayout == null) {
        break missingId;
      }

      id = R.id.dotedEndTime;
      ImageView dotedEndTime = ViewBindings.findChildViewById(rootView, id);
      if (dotedEndTime == null) {
        break missingId;
      }

      id = R.id.dotedStartTime;
      ImageView dotedStartTime = ViewBindings.findChildViewById(rootView, id);
      if (dotedStartTime == null) {
        break missingId;
      }

      // edtLocation's ID is already camel case, so the field and ID names match.
      id = R.id.edtLocation;
      EditText edtLocation = ViewBindings.findChildViewById(rootView, id);
      if (edtLocation == null) {
        break missingId;
      }

      // The ID resource is edt_notes while the field is edtNotes; underscore-separated ID names
      // map to camel-case field names.
      id = R.id.edt_notes;
      EditText edtNotes = ViewBindings.findChildViewById(rootView, id);
      if (edtNotes == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endEventLayout;
      RelativeLayout endEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (endEventLayout == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      // ic_close is also an ID in the about layout; lookups are scoped to rootView's descendants,
      // so each binding finds its own view.
      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ic_reminder;
      ImageView icReminder = ViewBindings.findChildViewById(rootView, id);
      if (icReminder == null) {
        break missingId;
      }

      id = R.id.iv_all_day;
      ImageView ivAllDay = ViewBindings.findChildViewById(rootView, id);
      if (ivAllDay == null) {
        break missingId;
      }

      id = R.id.iv_repeat;
      ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      // ll_s_date becomes llSDate: each underscore-separated part is capitalized, single letters
      // included.
      id = R.id.ll_s_date;
      LinearLayout llSDate = ViewBindings.findChildViewById(rootView, id);
      if (llSDate == null) {
        break missingId;
      }

      id = R.id.noteayout;
      LinearLayout noteayout = ViewBindings.findChildViewById(rootView, id);
      if (noteayout == null) {
        break missingId;
      }

      id = R.id.repeatEvent;
      TextView repeatEvent = ViewBindings.findChildViewById(rootView, id);
      if (repeatEvent == null) {
        break missingId;
      }

      id = R.id.repeatEventLayout;
      RelativeLayout repeatEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatEventLayout == null) {
        break missingId;
      }

      id = R.id.saveEvent;
      TextView saveEvent = ViewBindings.findChildViewById(rootView, id);
      if (saveEvent == null) {
        break missingId;
      }

      id = R.id.startEventLayout;
      RelativeLayout startEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (startEventLayout == null) {
        break missingId;
      }

      id = R.id.stratDate;
      TextView stratDate = ViewBindings.findChildViewById(rootView, id);
      if (stratDate == null) {
        break missingId;
      }

      id = R.id.stratTime;
      TextView stratTime = ViewBindings.findChildViewById(rootView, id);
      if (stratTime == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twenty-seven children were found.
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException even when every child is found.
      return new ActivityAddEventBinding((LinearLayout) rootView, addTitle, alertEvent,
          alertEventLayout, allDayEvent, allDayEventLayout, dotedEndTime, dotedStartTime,
          edtLocation, edtNotes, endDate, endEventLayout, endTime, icClose, icReminder, ivAllDay,
          ivRepeat, llEnd, llSDate, noteayout, repeatEvent, repeatEventLayout, saveEvent,
          startEventLayout, stratDate, stratTime, tvStart, txtTitle);
    }
    // Runs only after a break; getResourceName turns the int ID into package:id/name, so a missing
    // saveEvent view gives "Missing required view with ID: <package>:id/saveEvent".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
