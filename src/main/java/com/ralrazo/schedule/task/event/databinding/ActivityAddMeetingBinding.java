/*
 * Turns an inflated activity_add_meeting tree into one object that holds typed references to its
 * root and the views the meeting form uses, so the screen reads fields instead of looking views
 * up. inflate builds the tree and hands its root to bind. bind looks the ids up one by one and
 * either calls the private constructor with every view or throws, naming the first id it could not
 * find. The references are final and never change after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

/**
 * Binds activity_add_meeting: the meeting form with its title, start and end rows, alert,
 * location, notes and the chosen people. All fifteen views are required.
 */
public final class ActivityAddMeetingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type comes from the cast in bind, so a layout
   * whose root is not a RelativeLayout fails there, after all lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addPeoples;

  @NonNull
  public final LinearLayout addTimeLayout;

  /**
   * bind assigns each lookup to a typed local with no check of its own. If the view with id
   * addTitle is not an EditText or a subclass, that assignment throws ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final EditText addTitle;

  @NonNull
  public final TextView alertEvent;

  @NonNull
  public final EditText edtLocation;

  @NonNull
  public final EditText edtNotes;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final ImageView icClose;

  /**
   * Holds rvSelectPeople; llSetPeople is the row shown while no one is chosen.
   */
  @NonNull
  public final LinearLayout llSelectPeople;

  @NonNull
  public final LinearLayout llSetPeople;

  /**
   * Must be the androidx RecyclerView in the layout; a view of another class fails the typed
   * assignment in bind.
   */
  @NonNull
  public final RecyclerView rvSelectPeople;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSave;

  /**
   * Called only from bind, after every lookup has returned non-null, which is what makes the
   * NonNull annotations on the fields hold.
   */
  private ActivityAddMeetingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addPeoples, @NonNull LinearLayout addTimeLayout,
      @NonNull EditText addTitle, @NonNull TextView alertEvent, @NonNull EditText edtLocation,
      @NonNull EditText edtNotes, @NonNull LinearLayout endTimeLayout, @NonNull ImageView icClose,
      @NonNull LinearLayout llSelectPeople, @NonNull LinearLayout llSetPeople,
      @NonNull RecyclerView rvSelectPeople, @NonNull TextView tvAddTime, @NonNull TextView tvCancel,
      @NonNull TextView tvEndTime, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.addPeoples = addPeoples;
    this.addTimeLayout = addTimeLayout;
    this.addTitle = addTitle;
    this.alertEvent = alertEvent;
    this.edtLocation = edtLocation;
    this.edtNotes = edtNotes;
    this.endTimeLayout = endTimeLayout;
    this.icClose = icClose;
    this.llSelectPeople = llSelectPeople;
    this.llSetPeople = llSetPeople;
    this.rvSelectPeople = rvSelectPeople;
    this.tvAddTime = tvAddTime;
    this.tvCancel = tvCancel;
    this.tvEndTime = tvEndTime;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller sets it as content or adds it itself.
   */
  @NonNull
  public static ActivityAddMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; it is added to parent only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_meeting, parent, false);
    // A null parent with attachToParent true throws NullPointerException here, before any lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityAddMeetingBinding bind(@NonNull View rootView) {
    // The first view not found ends the block with its id kept for the message.
    int id;
    missingId: {
      // Ids are looked up in the order of the field names, so when several are absent the message
      // names the first in this order, not the first in the layout.
      id = R.id.add_peoples;
      // findChildViewById searches below rootView; a null result means no descendant carries the
      // id, or rootView is not a ViewGroup.
      LinearLayout addPeoples = ViewBindings.findChildViewById(rootView, id);
      if (addPeoples == null) {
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

      id = R.id.alertEvent;
      TextView alertEvent = ViewBindings.findChildViewById(rootView, id);
      if (alertEvent == null) {
        break missingId;
      }

      id = R.id.edtLocation;
      EditText edtLocation = ViewBindings.findChildViewById(rootView, id);
      if (edtLocation == null) {
        break missingId;
      }

      id = R.id.edt_notes;
      EditText edtNotes = ViewBindings.findChildViewById(rootView, id);
      if (edtNotes == null) {
        break missingId;
      }

      id = R.id.endTimeLayout;
      LinearLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ll_select_people;
      LinearLayout llSelectPeople = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPeople == null) {
        break missingId;
      }

      id = R.id.ll_set_people;
      LinearLayout llSetPeople = ViewBindings.findChildViewById(rootView, id);
      if (llSetPeople == null) {
        break missingId;
      }

      id = R.id.rv_select_people;
      RecyclerView rvSelectPeople = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectPeople == null) {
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

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the RelativeLayout cast is the last check that
      // can fail.
      return new ActivityAddMeetingBinding((RelativeLayout) rootView, addPeoples, addTimeLayout,
          addTitle, alertEvent, edtLocation, edtNotes, endTimeLayout, icClose, llSelectPeople,
          llSetPeople, rvSelectPeople, tvAddTime, tvCancel, tvEndTime, tvSave);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/tv_end_time rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it propagates out of both inflate methods unless the caller
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
