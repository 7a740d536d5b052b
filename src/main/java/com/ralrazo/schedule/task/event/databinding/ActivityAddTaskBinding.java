/*
 * Holds typed references to the child views of the activity_add_task layout so callers can reach
 * them without repeated id lookups. Either inflate method builds the view tree and hands its root
 * to bind. bind looks up each of twenty required child ids in a fixed order and only then calls
 * the private constructor. Because construction happens only after every lookup succeeds, all
 * public fields are non-null for the life of the object, and getRoot returns the RelativeLayout
 * that was bound.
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

public final class ActivityAddTaskBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed only through getRoot, which returns it typed
   * as RelativeLayout rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addDateLayout;

  @NonNull
  public final LinearLayout addTimeLayout;

  @NonNull
  public final EditText addTitle;

  @NonNull
  public final LinearLayout addnotiLayout;

  @NonNull
  public final SwitchCompat allDayEvent;

  @NonNull
  public final LinearLayout allDayEventLayout;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final LinearLayout repeatEventLayout;

  @NonNull
  public final TextView repeatRemidnder;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNotiTime;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View viewTime;

  private ActivityAddTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addDateLayout, @NonNull LinearLayout addTimeLayout,
      @NonNull EditText addTitle, @NonNull LinearLayout addnotiLayout,
      @NonNull SwitchCompat allDayEvent, @NonNull LinearLayout allDayEventLayout,
      @NonNull ImageView icClose, @NonNull LinearLayout repeatEventLayout,
      @NonNull TextView repeatRemidnder, @NonNull TextView startDate, @NonNull LinearLayout toolbar,
      @NonNull TextView tvAddTime, @NonNull TextView tvCancel, @NonNull TextView tvNotiTime,
      @NonNull TextView tvSave, @NonNull TextView tvSelectDate, @NonNull TextView tvTime,
      @NonNull TextView txtTitle, @NonNull View view, @NonNull View viewTime) {
    this.rootView = rootView;
    this.addDateLayout = addDateLayout;
    this.addTimeLayout = addTimeLayout;
    this.addTitle = addTitle;
    this.addnotiLayout = addnotiLayout;
    this.allDayEvent = allDayEvent;
    this.allDayEventLayout = allDayEventLayout;
    this.icClose = icClose;
    this.repeatEventLayout = repeatEventLayout;
    this.repeatRemidnder = repeatRemidnder;
    this.startDate = startDate;
    this.toolbar = toolbar;
    this.tvAddTime = tvAddTime;
    this.tvCancel = tvCancel;
    this.tvNotiTime = tvNotiTime;
    this.tvSave = tvSave;
    this.tvSelectDate = tvSelectDate;
    this.tvTime = tvTime;
    this.txtTitle = txtTitle;
    this.view = view;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and leaves the new root detached; the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // here and attaching is done by the explicit addView below; this way the value returned by
    // inflate is the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.activity_add_task, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTaskBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still holds the id of the view
    // that was not found.
    int id;
    // Labeled block used as a jump target: any failed lookup breaks out to the error path below
    // and skips construction; the block never falls through its end because its last statement
    // returns.
    missingId: {
      id = R.id.addDateLayout;
      // Each lookup searches the views under rootView for the id; a null result means the layout
      // given to bind lacks that view, and the remaining ids are not tried.
      LinearLayout addDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDateLayout == null) {
        break missingId;
      }

      id = R.id.addTimeLayout;
      LinearLayout addTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTimeLayout == null) {
        break missingId;
      }

      id = R.id.addTitle;
      EditText addTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTitle == null) {
        break missingId;
      }

      id = R.id.addnotiLayout;
      LinearLayout addnotiLayout = ViewBindings.findChildViewById(rootView, id);
      if (addnotiLayout == null) {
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

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.repeatEventLayout;
      LinearLayout repeatEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatEventLayout == null) {
        break missingId;
      }

      id = R.id.repeatRemidnder;
      TextView repeatRemidnder = ViewBindings.findChildViewById(rootView, id);
      if (repeatRemidnder == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_time;
      TextView tvAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_noti_time;
      TextView tvNotiTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiTime == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_time;
      View viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; a different root type makes this cast throw
      // ClassCastException even though every child lookup succeeded.
      return new ActivityAddTaskBinding((RelativeLayout) rootView, addDateLayout, addTimeLayout,
          addTitle, addnotiLayout, allDayEvent, allDayEventLayout, icClose, repeatEventLayout,
          repeatRemidnder, startDate, toolbar, tvAddTime, tvCancel, tvNotiTime, tvSave, tvSelectDate,
          tvTime, txtTitle, view, viewTime);
    }
    // Turns the stored id into its resource name for the message. For example, if only txtTitle is
    // absent, the checks pass through tvTime, id ends as R.id.txtTitle, and the exception reads
    // Missing required view with ID: followed by that name in package:id/txtTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
