/*
 * Gives typed access to the slider layout's image slider and its two text buttons, with static
 * factories that inflate the layout or attach to an inflated one. Every factory routes through
 * ViewDataBinding, which produces the concrete subclass and calls the protected constructor.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrazo.schedule.task.event.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Data-binding base for activity_slider: the image slider and its Skip and Next buttons.
 */
public abstract class ActivitySliderBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSliderNext;

  @NonNull
  public final TextView btnSliderSkip;

  @NonNull
  public final SliderView imageSlider;

  /**
   * Views arrive alphabetically (Next, Skip, then the slider), so a subclass must pass them in
   * that order whatever their layout positions.
   */
  protected ActivitySliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSliderNext, TextView btnSliderSkip, SliderView imageSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSliderNext = btnSliderNext;
    this.btnSliderSkip = btnSliderSkip;
    this.imageSlider = imageSlider;
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, which then must not be null.
    return ViewDataBinding.<ActivitySliderBinding>inflateInternal(inflater, R.layout.activity_slider, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, leaving the caller to place the returned root.
    return ViewDataBinding.<ActivitySliderBinding>inflateInternal(inflater, R.layout.activity_slider, null, false, component);
  }

  public static ActivitySliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySliderBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding found for this layout on view to this type.
    return (ActivitySliderBinding)bind(component, view, R.layout.activity_slider);
  }
}
