/*
 * Binds the activity_task_details layout to twenty-three typed view fields plus the private root.
 * The two inflate methods create the view tree and delegate to bind. bind walks the required ids
 * in a fixed sequence and keeps the id under test in a local so a break can name it. It then
 * passes all the found views to the private constructor. No field is null after construction,
 * because bind throws before construction if any lookup returns null. The ids and view types in
 * the layout must stay in step with this class.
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

public final class ActivityTaskDetailsBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is the argument given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alertEventLayout;

  @NonNull
  public final LinearLayout cardDetails;

  /**
   * Bound from the id cv_eventDetails. The element must be a RelativeLayout or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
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
  public final LinearLayout llBack;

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
   * This is the AndroidX AppCompat Toolbar, not android.widget.Toolbar. The layout's toolbar
   * element has to be that class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * tvDelete and tvEdit are typed ImageView, unlike tvReminder and tvRepeat, so calling setText on
   * them will not compile.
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

  /**
   * Private, so the only path to an instance is through bind, which ensures each argument was
   * found in the tree. The argument order must match the call at the end of bind.
   */
  private ActivityTaskDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alertEventLayout, @NonNull LinearLayout cardDetails,
      @NonNull RelativeLayout cvEventDetails, @NonNull TextView eventLocation,
      @NonNull TextView eventName, @NonNull TextView eventNotes, @NonNull TextView eventShowAs,
      @NonNull TextView eventTime, @NonNull TextView eventdate, @NonNull ImageView img,
      @NonNull ImageView ivPrev, @NonNull LinearLayout llBack, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout locationLayout, @NonNull LinearLayout notesLayout,
      @NonNull LinearLayout repeatEventLayout, @NonNull LinearLayout showAsEventLayout,
      @NonNull Toolbar toolbar, @NonNull ImageView tvDelete, @NonNull ImageView tvEdit,
      @NonNull TextView tvReminder, @NonNull TextView tvRepeat, @NonNull TextView txtAllDay) {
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
    this.llBack = llBack;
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
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from XML are not resolved against any
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout params. Passing false makes attaching an explicit
    // step below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child view, jump out and report its id.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // error code. The block cannot be left any other way, because it ends in a return.
    missingId: {
      // The lookups run in this order, so when several ids are missing the one reported is the
      // earliest here. For example, if eventName and toolbar are both absent, the exception names
      // eventName.
      id = R.id.alertEventLayout;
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

      id = R.id.iv_prev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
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

      // Every local passed here is non-null, since each lookup above breaks out of the block on
      // null.
      return new ActivityTaskDetailsBinding((RelativeLayout) rootView, alertEventLayout, cardDetails,
          cvEventDetails, eventLocation, eventName, eventNotes, eventShowAs, eventTime, eventdate,
          img, ivPrev, llBack, llTitle, locationLayout, notesLayout, repeatEventLayout,
          showAsEventLayout, toolbar, tvDelete, tvEdit, tvReminder, tvRepeat, txtAllDay);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
