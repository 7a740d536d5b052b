/*
 * Binds the about screen layout: inflates it, finds each required child view by ID and exposes
 * them as final fields, failing fast with the missing view's resource name.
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

/**
 * Each field is set once in the private constructor, which is reachable only through inflate or
 * bind.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final LinearLayout llToobar;

  /**
   * The same object as the root; no separate lookup is made for it.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icClose,
      @NonNull LinearLayout llToobar, @NonNull RelativeLayout main, @NonNull TextView tvVersion,
      @NonNull TextView txtTitle, @NonNull View view) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.llToobar = llToobar;
    this.main = main;
    this.tvVersion = tvVersion;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that inflate returns the layout root itself, which bind needs
    // as its search root.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // code after the block reports that view.
    missingId: {
      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ll_toobar;
      LinearLayout llToobar = ViewBindings.findChildViewById(rootView, id);
      if (llToobar == null) {
        break missingId;
      }

      // Cast, not looked up: a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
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

      return new ActivityAboutBinding((RelativeLayout) rootView, icClose, llToobar, main, tvVersion,
          txtTitle, view);
    }
    // getResourceName yields package:id/name, so a missing ic_close gives "Missing required view
    // with ID: <package>:id/ic_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
