/*
 * Wraps the layout item_widget_list, a LinearLayout row with two TextViews, iv_title and
 * txt_all_day. Inflation goes through bind, which looks the children up in order and stops at the
 * first one that is absent; if both are found it builds the holder. The root appears twice, once
 * from getRoot() and once as loutListItem.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

public final class ItemWidgetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivTitle;

  /**
   * Same object as rootView. bind takes it from the root itself rather than by lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final LinearLayout loutListItem;

  @NonNull
  public final TextView txtAllDay;

  private ItemWidgetListBinding(@NonNull LinearLayout rootView, @NonNull TextView ivTitle,
      @NonNull LinearLayout loutListItem, @NonNull TextView txtAllDay) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.loutListItem = loutListItem;
    this.txtAllDay = txtAllDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // There is no lookup or null check here because the row container is the root, so the cast
      // is the only step. A root of another type fails with ClassCastException.
      LinearLayout loutListItem = (LinearLayout) rootView;

      id = R.id.txt_all_day;
      TextView txtAllDay = ViewBindings.findChildViewById(rootView, id);
      if (txtAllDay == null) {
        break missingId;
      }

      return new ItemWidgetListBinding((LinearLayout) rootView, ivTitle, loutListItem, txtAllDay);
    }
    // id still holds the id that was being looked up when the block was left, so the message names
    // the first missing child. For example, it names txt_all_day when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
