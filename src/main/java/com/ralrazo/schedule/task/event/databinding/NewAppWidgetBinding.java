/*
 * Wraps the new_app_widget layout so callers get each required child view as a typed, non-null
 * field. Both inflate overloads build the view tree and pass its root to bind. bind looks up every
 * child by id in a fixed order. It then either builds the binding or throws a NullPointerException
 * naming the first id it could not find. Nothing is stored outside the instance, and each binding
 * belongs to the one view tree it was built from.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

/**
 * The constructor is private, so instances come only from bind. Every public field therefore holds
 * a view that bind found beneath this root, and the fields stay tied to that tree for the object's
 * life.
 */
public final class NewAppWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ListView listEvent;

  @NonNull
  public final LinearLayout loutCenter;

  @NonNull
  public final LinearLayout loutMonth;

  @NonNull
  public final RelativeLayout loutTop;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView txtCurrentMonth;

  @NonNull
  public final TextView txtToday;

  private NewAppWidgetBinding(@NonNull FrameLayout rootView, @NonNull GridView gridView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivNext, @NonNull ImageView ivPrev,
      @NonNull ListView listEvent, @NonNull LinearLayout loutCenter,
      @NonNull LinearLayout loutMonth, @NonNull RelativeLayout loutTop, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7,
      @NonNull TextView txtCurrentMonth, @NonNull TextView txtToday) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.ivAdd = ivAdd;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.listEvent = listEvent;
    this.loutCenter = loutCenter;
    this.loutMonth = loutMonth;
    this.loutTop = loutTop;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.txtCurrentMonth = txtCurrentMonth;
    this.txtToday = txtToday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // is left to the next step; this way the inflater returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.new_app_widget, parent, false);
    // When attachToParent is true, a non-null parent is required, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAppWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is set before each lookup, so after a break it still holds the id that came back null.
    // Views are checked in this order and only the first missing one is reported. For example, if
    // gridView is found but iv_add is not, control leaves the block there, and the message names
    // iv_add even if later views are also absent.
    missingId: {
      id = R.id.gridView;
      // findChildViewById searches the root's children rather than the root itself, so an id
      // placed only on the root would count as missing here.
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.list_event;
      ListView listEvent = ViewBindings.findChildViewById(rootView, id);
      if (listEvent == null) {
        break missingId;
      }

      id = R.id.lout_center;
      LinearLayout loutCenter = ViewBindings.findChildViewById(rootView, id);
      if (loutCenter == null) {
        break missingId;
      }

      id = R.id.lout_month;
      LinearLayout loutMonth = ViewBindings.findChildViewById(rootView, id);
      if (loutMonth == null) {
        break missingId;
      }

      id = R.id.lout_top;
      RelativeLayout loutTop = ViewBindings.findChildViewById(rootView, id);
      if (loutTop == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text_5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text_6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text_7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.txt_current_month;
      TextView txtCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentMonth == null) {
        break missingId;
      }

      id = R.id.txt_today;
      TextView txtToday = ViewBindings.findChildViewById(rootView, id);
      if (txtToday == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of any other type fails here
      // with ClassCastException instead of the missing-view error.
      return new NewAppWidgetBinding((FrameLayout) rootView, gridView, ivAdd, ivNext, ivPrev,
          listEvent, loutCenter, loutMonth, loutTop, text1, text2, text3, text4, text5, text6,
          text7, txtCurrentMonth, txtToday);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // message reads as a resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
