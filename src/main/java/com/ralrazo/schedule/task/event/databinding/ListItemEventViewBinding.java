/*
 * Declares eleven typed view fields for the data-binding layout list_item_event_view. The class is
 * abstract, and its inflate and bind factories go through ViewDataBinding, which returns the
 * concrete subclass that fills these fields. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one, so both paths
 * end in inflateInternal or the static bind.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrazo.schedule.task.event.R;

public abstract class ListItemEventViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView bgLineColor;

  @NonNull
  public final TextView dayName;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final TextView itemEventText;

  @NonNull
  public final LinearLayout loutDate;

  @NonNull
  public final LinearLayout loutMain;

  @NonNull
  public final LinearLayout taskDetails;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtStarTime;

  /**
   * _localFieldCount is the number of observable local fields the binding tracks.
   * ListItemEventViewBindingImpl passes 0.
   */
  protected ListItemEventViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bgLineColor, TextView dayName, ImageView imgCalendar, TextView itemEventText,
      LinearLayout loutDate, LinearLayout loutMain, LinearLayout taskDetails, TextView tvReminder,
      TextView txt, TextView txtEndTime, TextView txtStarTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLineColor = bgLineColor;
    this.dayName = dayName;
    this.imgCalendar = imgCalendar;
    this.itemEventText = itemEventText;
    this.loutDate = loutDate;
    this.loutMain = loutMain;
    this.taskDetails = taskDetails;
    this.tvReminder = tvReminder;
    this.txt = txt;
    this.txtEndTime = txtEndTime;
    this.txtStarTime = txtStarTime;
  }

  @NonNull
  public static ListItemEventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemEventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, using parent and attachToParent
    // as LayoutInflater.inflate does. It returns the binding created for this layout id.
    return ViewDataBinding.<ListItemEventViewBinding>inflateInternal(inflater, R.layout.list_item_event_view, parent, attachToParent, component);
  }

  @NonNull
  public static ListItemEventViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemEventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent, so the root is not attached and gets no
    // layout params from a parent.
    return ViewDataBinding.<ListItemEventViewBinding>inflateInternal(inflater, R.layout.list_item_event_view, null, false, component);
  }

  public static ListItemEventViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemEventViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for this layout id, and the cast
    // narrows it to this type. Unlike the inflate methods, this method carries no @NonNull.
    return (ListItemEventViewBinding)bind(component, view, R.layout.list_item_event_view);
  }
}
