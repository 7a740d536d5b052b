/*
 * Gives the event-details screen typed handles to its views. inflate inflates
 * activity_event_details and hands the root to bind. bind resolves twenty-two children in
 * declaration order and passes them with the RelativeLayout root to the private constructor. bind
 * leaves its labelled block at the first id that resolves to null and throws, with that id's
 * resource name in the message. A returned instance therefore has every field non-null, and its
 * fields never change after construction.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

/**
 * Immutable once built; the final fields are set only by the private constructor, which only bind
 * calls.
 */
public final class ActivityEventDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alertEventLayout;

  /**
   * Filled from R.id.card_details.
   */
  @NonNull
  public final LinearLayout cardDetails;

  /**
   * Filled from R.id.cv_eventDetails, which is a nested RelativeLayout, not the root.
   */
  @NonNull
  public final RelativeLayout cvEventDetails;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventNotes;

  @NonNull
  public final TextView eventShowAs;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventdate;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final LinearLayout repeatEventLayout;

  @NonNull
  public final LinearLayout showAsEventLayout;

  /**
   * androidx.appcompat Toolbar, not the platform widget; bind fails with a ClassCastException if
   * the layout holds the platform class under this id.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Although prefixed tv, this and tvEdit are ImageViews, matching the casts in bind.
   */
  @NonNull
  public final ImageView tvDelete;

  @NonNull
  public final ImageView tvEdit;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView txtAllDay;

  private ActivityEventDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alertEventLayout, @NonNull LinearLayout cardDetails,
      @NonNull RelativeLayout cvEventDetails, @NonNull TextView eventLocation,
      @NonNull TextView eventName, @NonNull TextView eventNotes, @NonNull TextView eventShowAs,
      @NonNull TextView eventTime, @NonNull TextView eventdate, @NonNull ImageView img,
      @NonNull ImageView ivPrev, @NonNull LinearLayout llTitle, @NonNull LinearLayout locationLayout,
      @NonNull LinearLayout notesLayout, @NonNull LinearLayout repeatEventLayout,
      @NonNull LinearLayout showAsEventLayout, @NonNull Toolbar toolbar, @NonNull ImageView tvDelete,
      @NonNull ImageView tvEdit, @NonNull TextView tvReminder, @NonNull TextView tvRepeat,
      @NonNull TextView txtAllDay) {
    this.rootView = rootView;
    this.alertEventLayout = alertEventLayout;
    this.cardDetails = cardDetails;
    this.cvEventDetails = cvEventDetails;
    this.eventLocation = eventLocation;
    this.eventName = eventName;
    this.eventNotes = eventNotes;
    this.eventShowAs = eventShowAs;
    this.eventTime = eventTime;
    this.eventdate = eventdate;
    this.img = img;
    this.ivPrev = ivPrev;
    this.llTitle = llTitle;
    this.locationLayout = locationLayout;
    this.notesLayout = notesLayout;
    this.repeatEventLayout = repeatEventLayout;
    this.showAsEventLayout = showAsEventLayout;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvReminder = tvReminder;
    this.tvRepeat = tvRepeat;
    this.txtAllDay = txtAllDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so the parent only supplies layout params; addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that came back null.
    int id;
    // Every null check breaks to the code after the block; falling through to the return needs all
    // lookups to succeed.
    missingId: {
      id = R.id.alertEventLayout;
      // Searches the root's children and their descendants, not the root itself; a view of the
      // wrong type fails with a ClassCastException at the assignment.
      LinearLayout alertEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertEventLayout == null) {
        break missingId;
      }

      id = R.id.card_details;
      LinearLayout cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.cv_eventDetails;
      RelativeLayout cvEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvEventDetails == null) {
        break missingId;
      }

      id = R.id.eventLocation;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.eventNotes;
      TextView eventNotes = ViewBindings.findChildViewById(rootView, id);
      if (eventNotes == null) {
        break missingId;
      }

      id = R.id.eventShowAs;
      TextView eventShowAs = ViewBindings.findChildViewById(rootView, id);
      if (eventShowAs == null) {
        break missingId;
      }

      id = R.id.eventTime;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.eventdate;
      TextView eventdate = ViewBindings.findChildViewById(rootView, id);
      if (eventdate == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Ids such as iv_prev, ll_title and tv_delete are snake case, so error messages use those
      // names, not the field names.
      id = R.id.iv_prev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.repeatEventLayout;
      LinearLayout repeatEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatEventLayout == null) {
        break missingId;
      }

      id = R.id.showAsEventLayout;
      LinearLayout showAsEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (showAsEventLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      ImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      ImageView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.txt_all_day;
      TextView txtAllDay = ViewBindings.findChildViewById(rootView, id);
      if (txtAllDay == null) {
        break missingId;
      }

      // The cast needs the layout's outer view to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ActivityEventDetailsBinding((RelativeLayout) rootView, alertEventLayout, cardDetails,
          cvEventDetails, eventLocation, eventName, eventNotes, eventShowAs, eventTime, eventdate,
          img, ivPrev, llTitle, locationLayout, notesLayout, repeatEventLayout, showAsEventLayout,
          toolbar, tvDelete, tvEdit, tvReminder, tvRepeat, txtAllDay);
    }
    // Converts the failing id to its package:type/name string; for example, a missing toolbar
    // gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind declares nothing and callers get no partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
