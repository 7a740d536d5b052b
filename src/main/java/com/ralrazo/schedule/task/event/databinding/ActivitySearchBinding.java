/*
 * Holds typed references to the nine views of the search screen layout and offers static factories
 * that inflate that layout or attach to an already inflated one. Every factory ends in the
 * ViewDataBinding machinery, which produces the concrete subclass for R.layout.activity_search and
 * calls the protected constructor. The fields are then fixed for the life of the binding. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(), so callers need not
 * hold one.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrazo.schedule.task.event.R;

/**
 * Data-binding base for activity_search. Instances come from ActivitySearchBindingImpl, which
 * supplies the nine views to this constructor.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout allEventLay;

  @NonNull
  public final ImageView ibSearch;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView llBack;

  @NonNull
  public final LinearLayout loutNoData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchLay;

  @NonNull
  public final EditText searchableText;

  /**
   * Takes the views in alphabetical field order, not layout order, so a subclass must pass each
   * view in the matching position; _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout allEventLay, ImageView ibSearch, ImageView ivCross, ImageView llBack,
      LinearLayout loutNoData, ProgressBar progress, RecyclerView recyclerView,
      RelativeLayout searchLay, EditText searchableText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allEventLay = allEventLay;
    this.ibSearch = ibSearch;
    this.ivCross = ivCross;
    this.llBack = llBack;
    this.loutNoData = loutNoData;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.searchLay = searchLay;
    this.searchableText = searchableText;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; root may be null when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id on an existing view, and the cast
    // narrows it to this type.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
