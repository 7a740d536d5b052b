/*
 * Gives typed access to the views in the activity_splash layout: the same name, image, container
 * and date views as the splash2 binding, plus a progress bar and a loading text. Either inflate
 * overload inflates the layout and hands the root to bind. bind fetches all six required children
 * in a fixed order and throws on the first absent one. Only bind calls the private constructor, so
 * every instance holds non-null views.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout rly;

  /**
   * Found by the id simpleProgressBar. The layout's element must be a ProgressBar, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar simpleProgressBar;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtLoading;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView appName,
      @NonNull ImageView img, @NonNull RelativeLayout rly, @NonNull ProgressBar simpleProgressBar,
      @NonNull TextView txtDate, @NonNull TextView txtLoading) {
    this.rootView = rootView;
    this.appName = appName;
    this.img = img;
    this.rly = rly;
    this.simpleProgressBar = simpleProgressBar;
    this.txtDate = txtDate;
    this.txtLoading = txtLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent layout params and stays detached, so the
    // caller must attach it, for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing child view, jump out and report its id.
    int id;
    // id is rewritten before each lookup so that after a break it holds the id that failed. If
    // both simpleProgressBar and txt_date are missing, the break happens at simpleProgressBar and
    // only that name is reported.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rly;
      RelativeLayout rly = ViewBindings.findChildViewById(rootView, id);
      if (rly == null) {
        break missingId;
      }

      id = R.id.simpleProgressBar;
      ProgressBar simpleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleProgressBar == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, appName, img, rly,
          simpleProgressBar, txtDate, txtLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
