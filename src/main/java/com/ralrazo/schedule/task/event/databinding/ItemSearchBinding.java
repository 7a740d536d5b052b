/*
 * Declares the eight views of the item_search row as final fields and the static factories that
 * produce a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_search. bind wraps a view that is already
 * inflated instead. The overloads without a component only supply
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. ItemSearchBindingImpl calls the
 * constructor with the views it found by id.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrazo.schedule.task.event.R;

/**
 * Data-binding base for item_search, one row of the search list: a date header above the event's
 * title and times.
 */
public abstract class ItemSearchBinding extends ViewDataBinding {
  /**
   * The constructor sets each view field once, from the array the subclass passes, so a field
   * names the same view for the binding's whole life.
   */
  @NonNull
  public final TextView bgLineColor;

  @NonNull
  public final LinearLayout loutDate;

  @NonNull
  public final LinearLayout loutMain;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtEventName;

  @NonNull
  public final TextView txtStarTime;

  /**
   * The parameter order is not the slot order. ItemSearchBindingImpl passes bindings[4], [1], [3],
   * [7], [2], [8], [5], [6], so reordering these parameters means reordering those casts too.
   */
  protected ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bgLineColor, LinearLayout loutDate, LinearLayout loutMain, TextView txt,
      TextView txtDate, TextView txtEndTime, TextView txtEventName, TextView txtStarTime) {
    // _localFieldCount is the number of observed fields; ItemSearchBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLineColor = bgLineColor;
    this.loutDate = loutDate;
    this.loutMain = loutMain;
    this.txt = txt;
    this.txtDate = txtDate;
    this.txtEndTime = txtEndTime;
    this.txtEventName = txtEventName;
    this.txtStarTime = txtStarTime;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the row comes back
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes have nothing to resolve against until the
    // caller adds the view itself.
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, null, false, component);
  }

  public static ItemSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build over the existing view tree; nothing
    // is inflated here.
    return (ItemSearchBinding)bind(component, view, R.layout.item_search);
  }
}
