/*
 * Gives the language screen typed handles to five views under a RelativeLayout root. The inflate
 * overloads inflate activity_language and pass the root to bind. bind looks up the ad container,
 * close and next images, list and toolbar row in that order. It throws on the first missing id,
 * with the id's resource name in the message, so a returned instance has no null field.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout, so it can hold whatever single child view a caller adds at runtime.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView icClose, @NonNull ImageView imgNext,
      @NonNull ListView listView, @NonNull RelativeLayout rlToolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.icClose = icClose;
    this.imgNext = imgNext;
    this.listView = listView;
    this.rlToolbar = rlToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching and throws a
    // NullPointerException if attachToParent is true but the parent is null.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the thrown message names the missing view.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Id ic_close is snake case, so a missing close icon is reported under that name, not
      // icClose.
      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      // Needs the layout's outer view to be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new ActivityLanguageBinding((RelativeLayout) rootView, adContainer, icClose, imgNext,
          listView, rlToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break; the message ends in the name of the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
