/*
 * Gives typed access to the views of the reminder details screen in
 * R.layout.activity_reminder_details. inflate builds the tree and calls bind. bind resolves eight
 * child ids in order and throws naming the first absent one. The root itself is also stored as the
 * field main.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

public final class ActivityReminderDetailsBinding implements ViewBinding {
  /**
   * Both this and main point at the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addTitle;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llToobar;

  /**
   * Unlike the other fields, main is not looked up by id but taken from the root, so it can never
   * be the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView tvReminderTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Declared as plain View, so the lookup accepts whatever widget class the layout uses for this
   * id.
   */
  @NonNull
  public final View view;

  private ActivityReminderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addTitle, @NonNull ImageView icClose, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llToobar, @NonNull RelativeLayout main,
      @NonNull TextView tvReminderTime, @NonNull TextView txtTitle, @NonNull View view) {
    this.rootView = rootView;
    this.addTitle = addTitle;
    this.icClose = icClose;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llToobar = llToobar;
    this.main = main;
    this.tvReminderTime = tvReminderTime;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityReminderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reminder_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReminderDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id tracks the current lookup. If ll_edit is absent, addTitle, ic_close and ll_delete are
      // found, the fourth lookup breaks, and the message names ll_edit.
      id = R.id.addTitle;
      TextView addTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTitle == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_toobar;
      LinearLayout llToobar = ViewBindings.findChildViewById(rootView, id);
      if (llToobar == null) {
        break missingId;
      }

      // Cast straight from the root with no null check. A root of another type throws
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.tv_reminder_time;
      TextView tvReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTime == null) {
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

      // The root is passed twice, once as rootView for getRoot and once as main.
      return new ActivityReminderDetailsBinding((RelativeLayout) rootView, addTitle, icClose,
          llDelete, llEdit, llToobar, main, tvReminderTime, txtTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
