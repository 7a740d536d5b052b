/*
 * Binds the meeting screen layout, whose root is a RelativeLayout. inflate builds the tree from
 * R.layout.activity_meeting and passes its root to bind. bind looks up twelve child views by id in
 * a fixed order and stores them in final fields through the private constructor. The first id not
 * found ends the lookups and throws NullPointerException naming it, so no partial binding is ever
 * returned.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;
import com.github.clans.fab.FloatingActionButton;

/**
 * Instances come only from inflate or bind; one binding belongs to one inflated tree, and its
 * fields are set once.
 */
public final class ActivityMeetingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton icAdd;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llToobar;

  /**
   * Looked up by id like the other children and stored apart from rootView, so the layout must
   * hold a descendant with id main for bind to succeed.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlBottam;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final RecyclerView rvMetting;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view;

  private ActivityMeetingBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton icAdd, @NonNull ImageView icClose,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llToobar, @NonNull RelativeLayout main, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlBottam, @NonNull RelativeLayout rlNodata,
      @NonNull RecyclerView rvMetting, @NonNull TextView txtTitle, @NonNull View view) {
    this.rootView = rootView;
    this.icAdd = icAdd;
    this.icClose = icClose;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llToobar = llToobar;
    this.main = main;
    this.progress = progress;
    this.rlBottam = rlBottam;
    this.rlNodata = rlNodata;
    this.rvMetting = rvMetting;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  /**
   * Returns the RelativeLayout root, the view to hand to setContentView or to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks to the throw below, and id is set before every lookup so it names
    // the failing view. If both ic_add and view are missing, ic_add is reported.
    missingId: {
      id = R.id.ic_add;
      FloatingActionButton icAdd = ViewBindings.findChildViewById(rootView, id);
      if (icAdd == null) {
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

      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_bottam;
      RelativeLayout rlBottam = ViewBindings.findChildViewById(rootView, id);
      if (rlBottam == null) {
        break missingId;
      }

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = ViewBindings.findChildViewById(rootView, id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.rv_metting;
      RecyclerView rvMetting = ViewBindings.findChildViewById(rootView, id);
      if (rvMetting == null) {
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

      // The root is cast to RelativeLayout only here, so a root of another type throws
      // ClassCastException after all twelve lookups succeed.
      return new ActivityMeetingBinding((RelativeLayout) rootView, icAdd, icClose, llDelete, llEdit,
          llToobar, main, progress, rlBottam, rlNodata, rvMetting, txtTitle, view);
    }
    // Reached only by break. The message holds the full resource name, for example "Missing
    // required view with ID: com.ralrazo.schedule.task.event:id/rv_metting".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
