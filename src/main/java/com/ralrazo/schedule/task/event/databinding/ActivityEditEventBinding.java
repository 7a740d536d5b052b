/*
 * Gives the edit-event screen typed handles to its views so callers need not look them up by id.
 * Both inflate overloads inflate the activity_edit_event layout and pass its root to bind. bind
 * can also be called directly on a tree that was inflated elsewhere. bind finds each required
 * child by id and builds the holder, or throws on the first id it cannot find, so any binding it
 * returns has every field set. The fields are final and set once, in the private constructor.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

public final class ActivityEditEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addTitle;

  @NonNull
  public final TextView alertEvent;

  @NonNull
  public final LinearLayout alertEventLayout;

  @NonNull
  public final SwitchCompat allDayEvent;

  @NonNull
  public final LinearLayout allDayEventLayout;

  @NonNull
  public final ImageView dotedEndTime;

  @NonNull
  public final ImageView dotedStartTime;

  @NonNull
  public final EditText edtLocation;

  /**
   * Filled from R.id.edt_notes; the field name and the id differ in case style.
   */
  @NonNull
  public final EditText edtNotes;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout endEventLayout;

  @NonNull
  public final TextView endTime;

  /**
   * Filled from R.id.ic_close.
   */
  @NonNull
  public final ImageView icClose;

  @NonNull
  public final LinearLayout noteayout;

  @NonNull
  public final TextView repeatEvent;

  @NonNull
  public final LinearLayout repeatEventLayout;

  @NonNull
  public final TextView saveEvent;

  @NonNull
  public final LinearLayout startEventLayout;

  @NonNull
  public final TextView stratDate;

  @NonNull
  public final TextView stratTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes only non-null views.
   */
  private ActivityEditEventBinding(@NonNull LinearLayout rootView, @NonNull EditText addTitle,
      @NonNull TextView alertEvent, @NonNull LinearLayout alertEventLayout,
      @NonNull SwitchCompat allDayEvent, @NonNull LinearLayout allDayEventLayout,
      @NonNull ImageView dotedEndTime, @NonNull ImageView dotedStartTime,
      @NonNull EditText edtLocation, @NonNull EditText edtNotes, @NonNull TextView endDate,
      @NonNull LinearLayout endEventLayout, @NonNull TextView endTime, @NonNull ImageView icClose,
      @NonNull LinearLayout noteayout, @NonNull TextView repeatEvent,
      @NonNull LinearLayout repeatEventLayout, @NonNull TextView saveEvent,
      @NonNull LinearLayout startEventLayout, @NonNull TextView stratDate,
      @NonNull TextView stratTime, @NonNull TextView txtTitle) {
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
    this.noteayout = noteayout;
    this.repeatEvent = repeatEvent;
    this.repeatEventLayout = repeatEventLayout;
    this.saveEvent = saveEvent;
    this.startEventLayout = startEventLayout;
    this.stratDate = stratDate;
    this.stratTime = stratTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching
    // happens through addView below. That call needs a non-null parent whenever attachToParent is
    // true, or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditEventBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Labelled block: any null lookup breaks out to the throw below and skips the constructor, so
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.addTitle;
      // findChildViewById searches the root's children and their descendants and returns null if
      // none has the id. A view with the id but of another type fails with a ClassCastException at
      // this assignment.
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
      LinearLayout alertEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertEventLayout == null) {
        break missingId;
      }

      id = R.id.allDayEvent;
      SwitchCompat allDayEvent = ViewBindings.findChildViewById(rootView, id);
      if (allDayEvent == null) {
        break missingId;
      }

      id = R.id.allDayEventLayout;
      LinearLayout allDayEventLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.edtLocation;
      EditText edtLocation = ViewBindings.findChildViewById(rootView, id);
      if (edtLocation == null) {
        break missingId;
      }

      // The id is snake case, so a missing notes field would be reported as edt_notes, not
      // edtNotes.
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
      LinearLayout endEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (endEventLayout == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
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
      LinearLayout repeatEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatEventLayout == null) {
        break missingId;
      }

      id = R.id.saveEvent;
      TextView saveEvent = ViewBindings.findChildViewById(rootView, id);
      if (saveEvent == null) {
        break missingId;
      }

      id = R.id.startEventLayout;
      LinearLayout startEventLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's outer view is not a LinearLayout.
      return new ActivityEditEventBinding((LinearLayout) rootView, addTitle, alertEvent,
          alertEventLayout, allDayEvent, allDayEventLayout, dotedEndTime, dotedStartTime,
          edtLocation, edtNotes, endDate, endEventLayout, endTime, icClose, noteayout, repeatEvent,
          repeatEventLayout, saveEvent, startEventLayout, stratDate, stratTime, txtTitle);
    }
    // getResourceName turns the int id into its package:type/name form. For example, a missing
    // txtTitle gives a message ending in id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; a failed bind never returns a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
