/*
 * Wraps the activity_yearly layout in an object with one final field per required view. These
 * include a RecyclerView, a Shimmer ShimmerFrameLayout and several framed containers. inflate
 * builds the tree and calls bind, which resolves ten ids one after another beneath the root. bind
 * builds the binding only if all ten are present; otherwise it throws a NullPointerException whose
 * message carries the resource name of the first missing id.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityYearlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * FrameLayout found by banner_container. Like every field it is final and set once in the
   * constructor, so a new binding is needed if the view tree is replaced.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout flCurrent;

  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final ImageView ibCalendar;

  @NonNull
  public final LinearLayout liner;

  /**
   * Typed as the Shimmer library's ShimmerFrameLayout, so the layout element must be that class or
   * a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainerBanner;

  @NonNull
  public final TextView tvCurrentDay;

  @NonNull
  public final TextView txtAd;

  @NonNull
  public final TextView txtYear;

  /**
   * AndroidX RecyclerView. The binding only finds it; any adapter or layout manager must be set by
   * the caller.
   */
  @NonNull
  public final RecyclerView yearListView;

  private ActivityYearlyBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull FrameLayout flCurrent,
      @NonNull ImageView ibBack, @NonNull ImageView ibCalendar, @NonNull LinearLayout liner,
      @NonNull ShimmerFrameLayout shimmerContainerBanner, @NonNull TextView tvCurrentDay,
      @NonNull TextView txtAd, @NonNull TextView txtYear, @NonNull RecyclerView yearListView) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.flCurrent = flCurrent;
    this.ibBack = ibBack;
    this.ibCalendar = ibCalendar;
    this.liner = liner;
    this.shimmerContainerBanner = shimmerContainerBanner;
    this.tvCurrentDay = tvCurrentDay;
    this.txtAd = txtAd;
    this.txtYear = txtYear;
    this.yearListView = yearListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYearlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYearlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. When attaching is requested, addView below does it,
    // and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_yearly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYearlyBinding bind(@NonNull View rootView) {
    // On the first missing child view, jump out and report its id.
    int id;
    // The ten lookups run in the order below. If both ib_back and txt_year are missing, id still
    // equals R.id.ib_back at the break, so that is the one named.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.fl_current;
      FrameLayout flCurrent = ViewBindings.findChildViewById(rootView, id);
      if (flCurrent == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageView ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_calendar;
      ImageView ibCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ibCalendar == null) {
        break missingId;
      }

      id = R.id.liner;
      LinearLayout liner = ViewBindings.findChildViewById(rootView, id);
      if (liner == null) {
        break missingId;
      }

      id = R.id.shimmer_container_banner;
      ShimmerFrameLayout shimmerContainerBanner = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerBanner == null) {
        break missingId;
      }

      id = R.id.tv_current_day;
      TextView tvCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDay == null) {
        break missingId;
      }

      id = R.id.txtAd;
      TextView txtAd = ViewBindings.findChildViewById(rootView, id);
      if (txtAd == null) {
        break missingId;
      }

      id = R.id.txt_year;
      TextView txtYear = ViewBindings.findChildViewById(rootView, id);
      if (txtYear == null) {
        break missingId;
      }

      id = R.id.yearListView;
      RecyclerView yearListView = ViewBindings.findChildViewById(rootView, id);
      if (yearListView == null) {
        break missingId;
      }

      return new ActivityYearlyBinding((RelativeLayout) rootView, bannerContainer, flCurrent, ibBack,
          ibCalendar, liner, shimmerContainerBanner, tvCurrentDay, txtAd, txtYear, yearListView);
    }
    // Reached only through a break, so id is the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
