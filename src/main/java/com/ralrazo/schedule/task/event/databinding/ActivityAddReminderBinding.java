/*
 * Turns an inflated activity_add_reminder tree into one object with typed, final references to its
 * root and the reminder form's views. inflate builds the tree and passes its root to bind. bind
 * finds each id in turn and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. getRoot then gives back the root for
 * the screen to show.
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
 * Binds activity_add_reminder: title, all-day switch, start and end dates, time, repeat and
 * location of a reminder, with save and cancel.
 */
public final class ActivityAddReminderBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the cast in bind, which fails if the layout's root is
   * another ViewGroup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addTimeLayout;

  @NonNull
  public final EditText addTitle;

  @NonNull
  public final SwitchCompat allDayEvent;

  @NonNull
  public final EditText edtLocation;

  /**
   * Declared as TextView, so a layout that uses an EditText or another TextView subclass for
   * endDate still binds; only an unrelated view type fails.
   */
  @NonNull
  public final TextView endDate;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final LinearLayout repeatEventLayout;

  @NonNull
  public final TextView repeatRemidnder;

  @NonNull
  public final TextView stratDate;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; bind calls it only when all thirteen views were found, so no field can be null.
   */
  private ActivityAddReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addTimeLayout, @NonNull EditText addTitle,
      @NonNull SwitchCompat allDayEvent, @NonNull EditText edtLocation, @NonNull TextView endDate,
      @NonNull ImageView icClose, @NonNull LinearLayout repeatEventLayout,
      @NonNull TextView repeatRemidnder, @NonNull TextView stratDate, @NonNull TextView tvAddTime,
      @NonNull TextView tvCancel, @NonNull TextView tvSave, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.addTimeLayout = addTimeLayout;
    this.addTitle = addTitle;
    this.allDayEvent = allDayEvent;
    this.edtLocation = edtLocation;
    this.endDate = endDate;
    this.icClose = icClose;
    this.repeatEventLayout = repeatEventLayout;
    this.repeatRemidnder = repeatRemidnder;
    this.stratDate = stratDate;
    this.tvAddTime = tvAddTime;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.txtTitle = txtTitle;
  }

  /**
   * The same RelativeLayout that bind was given; the binding keeps no other state.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root unattached, the form to use with setContentView.
   */
  @NonNull
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; it is added to parent only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_reminder, parent, false);
    // Needs a non-null parent; with null it throws NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddReminderBinding bind(@NonNull View rootView) {
    // The first view not found ends the block with its id kept for the message.
    int id;
    missingId: {
      // Lookups follow the field names' order, so with several ids absent only the first in this
      // order is reported and the rest stay unchecked.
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

      // The androidx SwitchCompat, as on the task form; a platform Switch here fails the assignment.
      id = R.id.allDayEvent;
      SwitchCompat allDayEvent = ViewBindings.findChildViewById(rootView, id);
      if (allDayEvent == null) {
        break missingId;
      }

      id = R.id.edtLocation;
      EditText edtLocation = ViewBindings.findChildViewById(rootView, id);
      if (edtLocation == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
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

      id = R.id.stratDate;
      TextView stratDate = ViewBindings.findChildViewById(rootView, id);
      if (stratDate == null) {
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

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups; the RelativeLayout cast of rootView is the last
      // step that can throw.
      return new ActivityAddReminderBinding((RelativeLayout) rootView, addTimeLayout, addTitle,
          allDayEvent, edtLocation, endDate, icClose, repeatEventLayout, repeatRemidnder, stratDate,
          tvAddTime, tvCancel, tvSave, txtTitle);
    }
    // getResourceName turns the kept id into its package:type/entry name for the message. It is
    // called only on this failure path, after a break has left the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and so from both inflate methods, with no binding returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
