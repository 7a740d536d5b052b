/*
 * Binds the activity_alerts layout: twenty-three required child views, mostly LinearLayout rows
 * and ImageView icons plus one TextView and an androidx Toolbar, under a RelativeLayout root.
 * inflate builds the tree and passes the root to bind. bind resolves each id in declaration order
 * and, only if none is missing, passes all of them to the private constructor. A missing id ends
 * the lookup at once and throws with that id's resource name, so an instance always has every
 * field set.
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

public final class ActivityAlertsBinding implements ViewBinding {
  /**
   * Returned by getRoot; private so the root can only be read, and typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout be410Min;

  @NonNull
  public final LinearLayout be415Min;

  @NonNull
  public final LinearLayout be41Day;

  @NonNull
  public final LinearLayout be41Hour;

  @NonNull
  public final LinearLayout be430Min;

  @NonNull
  public final LinearLayout be45Min;

  @NonNull
  public final LinearLayout custom;

  /**
   * The nine ImageView fields img1 to img9 are looked up one by one with no loop; adding or
   * removing one means changing the field list, the constructor, the lookup sequence and the
   * constructor call together.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final ImageView img9;

  @NonNull
  public final ImageView ivPrev;

  /**
   * ivSave is declared as a TextView, not an ImageView, so the layout's iv_save view must be a
   * TextView or a subclass for bind to succeed.
   */
  @NonNull
  public final TextView ivSave;

  @NonNull
  public final LinearLayout lSecond;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout none;

  @NonNull
  public final LinearLayout timeOfEvent;

  /**
   * This toolbar is the androidx.appcompat Toolbar; the view with id toolbar in the layout must be
   * that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order must match the argument order in bind exactly: most parameters share a type,
   * so a swap would still compile while putting the wrong view in a field.
   */
  private ActivityAlertsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout be410Min,
      @NonNull LinearLayout be415Min, @NonNull LinearLayout be41Day, @NonNull LinearLayout be41Hour,
      @NonNull LinearLayout be430Min, @NonNull LinearLayout be45Min, @NonNull LinearLayout custom,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView img5, @NonNull ImageView img6,
      @NonNull ImageView img7, @NonNull ImageView img8, @NonNull ImageView img9,
      @NonNull ImageView ivPrev, @NonNull TextView ivSave, @NonNull LinearLayout lSecond,
      @NonNull LinearLayout llBack, @NonNull LinearLayout none, @NonNull LinearLayout timeOfEvent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.be410Min = be410Min;
    this.be415Min = be415Min;
    this.be41Day = be41Day;
    this.be41Hour = be41Hour;
    this.be430Min = be430Min;
    this.be45Min = be45Min;
    this.custom = custom;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.img9 = img9;
    this.ivPrev = ivPrev;
    this.ivSave = ivSave;
    this.lSecond = lSecond;
    this.llBack = llBack;
    this.none = none;
    this.timeOfEvent = timeOfEvent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a detached tree and must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added below with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if it throws for a missing id the view is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAlertsBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; the error path reads it after the labeled block is
    // exited.
    int id;
    missingId: {
      // Lookups run in field order, be410Min first and toolbar last; the first null breaks out of
      // missingId, so later ids are not tried and only one missing view is reported per call.
      id = R.id.be410Min;
      LinearLayout be410Min = ViewBindings.findChildViewById(rootView, id);
      if (be410Min == null) {
        break missingId;
      }

      id = R.id.be415Min;
      LinearLayout be415Min = ViewBindings.findChildViewById(rootView, id);
      if (be415Min == null) {
        break missingId;
      }

      id = R.id.be41Day;
      LinearLayout be41Day = ViewBindings.findChildViewById(rootView, id);
      if (be41Day == null) {
        break missingId;
      }

      id = R.id.be41Hour;
      LinearLayout be41Hour = ViewBindings.findChildViewById(rootView, id);
      if (be41Hour == null) {
        break missingId;
      }

      id = R.id.be430Min;
      LinearLayout be430Min = ViewBindings.findChildViewById(rootView, id);
      if (be430Min == null) {
        break missingId;
      }

      id = R.id.be45Min;
      LinearLayout be45Min = ViewBindings.findChildViewById(rootView, id);
      if (be45Min == null) {
        break missingId;
      }

      id = R.id.custom;
      LinearLayout custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img7;
      ImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img8;
      ImageView img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.img9;
      ImageView img9 = ViewBindings.findChildViewById(rootView, id);
      if (img9 == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.lSecond;
      LinearLayout lSecond = ViewBindings.findChildViewById(rootView, id);
      if (lSecond == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.none;
      LinearLayout none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      id = R.id.timeOfEvent;
      LinearLayout timeOfEvent = ViewBindings.findChildViewById(rootView, id);
      if (timeOfEvent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passing (RelativeLayout) rootView means bind also requires the root itself, not only its
      // children, to be a RelativeLayout.
      return new ActivityAlertsBinding((RelativeLayout) rootView, be410Min, be415Min, be41Day,
          be41Hour, be430Min, be45Min, custom, img1, img2, img3, img4, img5, img6, img7, img8, img9,
          ivPrev, ivSave, lSecond, llBack, none, timeOfEvent, toolbar);
    }
    // Example: with every view present except timeOfEvent, the lookups succeed through none, break
    // at R.id.timeOfEvent, and the message names that id in package:id/timeOfEvent form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
