/*
 * Declares the data binding type for item_all_event, which exposes one RecyclerView. Every inflate
 * overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in the base bind,
 * each with this layout id. The overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent. ItemAllEventBindingImpl extends this class.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrazo.schedule.task.event.R;

public abstract class ItemAllEventBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvEvent;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed
   * unchanged to ViewDataBinding.
   */
  protected ItemAllEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvEvent = rvEvent;
  }

  @NonNull
  public static ItemAllEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for
   *             default Component
   */
  @Deprecated
  @NonNull
  public static ItemAllEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_all_event and returns the binding created for that
    // layout id.
    return ViewDataBinding.<ItemAllEventBinding>inflateInternal(inflater, R.layout.item_all_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAllEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} for default Component
   */
  @Deprecated
  @NonNull
  public static ItemAllEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemAllEventBinding>inflateInternal(inflater, R.layout.item_all_event, null, false, component);
  }

  public static ItemAllEventBinding bind(@NonNull View view) {
    // Uses the default component for the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} for default Component
   */
  @Deprecated
  public static ItemAllEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for R.layout.item_all_event, and the cast assumes it is
    // this type.
    return (ItemAllEventBinding)bind(component, view, R.layout.item_all_event);
  }
}
