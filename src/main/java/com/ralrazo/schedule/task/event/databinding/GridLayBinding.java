/*
 * Holds typed references to six views of the grid_lay layout. The inflate overloads inflate the
 * layout without attaching it, optionally add it to the parent, and then pass the root to bind.
 * bind looks up each id in turn beneath the root. It builds the binding only if all six are found,
 * and otherwise throws with the first missing id's resource name.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

public final class GridLayBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final RelativeLayout eventview;

@NonNull
public final LinearLayout loutCurrentDate;

@NonNull
public final RelativeLayout loutMain;

@NonNull
public final LinearLayout loutSelectBg;

@NonNull
public final TextView textView8;

@NonNull
public final TextView textViewBg;

/**
 * Private, so construction is only reachable through bind, which has checked every reference for
 * null.
 */
private GridLayBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout eventview,
    @NonNull LinearLayout loutCurrentDate, @NonNull RelativeLayout loutMain,
    @NonNull LinearLayout loutSelectBg, @NonNull TextView textView8, @NonNull TextView textViewBg) {
  this.rootView = rootView;
  this.eventview = eventview;
  this.loutCurrentDate = loutCurrentDate;
  this.loutMain = loutMain;
  this.loutSelectBg = loutSelectBg;
  this.textView8 = textView8;
  this.textViewBg = textViewBg;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static GridLayBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent is given, so the root has no container layout params until a caller adds it
  // somewhere.
  return inflate(inflater, null, false);
}

@NonNull
public static GridLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
  // The parent is given so layout params can be created, while attachment is left to the explicit
  // addView below. Inflating with attach set to true would return the parent instead of the root.
  View root = inflater.inflate(R.layout.grid_lay, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static GridLayBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first view that is missing.
  int id;
  // Order matters only for the error: if eventview and lout_current_date exist but lout_main does
  // not, the message names lout_main, and lout_select_bg, textView8 and textView_bg are not
  // searched.
  missingId: {
    id = R.id.eventview;
    RelativeLayout eventview = ViewBindings.findChildViewById(rootView, id);
    if (eventview == null) {
      break missingId;
    }

    id = R.id.lout_current_date;
    LinearLayout loutCurrentDate = ViewBindings.findChildViewById(rootView, id);
    if (loutCurrentDate == null) {
      break missingId;
    }

    id = R.id.lout_main;
    RelativeLayout loutMain = ViewBindings.findChildViewById(rootView, id);
    if (loutMain == null) {
      break missingId;
    }

    id = R.id.lout_select_bg;
    LinearLayout loutSelectBg = ViewBindings.findChildViewById(rootView, id);
    if (loutSelectBg == null) {
      break missingId;
    }

    id = R.id.textView8;
    TextView textView8 = ViewBindings.findChildViewById(rootView, id);
    if (textView8 == null) {
      break missingId;
    }

    id = R.id.textView_bg;
    TextView textViewBg = ViewBindings.findChildViewById(rootView, id);
    if (textViewBg == null) {
      break missingId;
    }

    // Fails with ClassCastException if the root of grid_lay is not a RelativeLayout.
    return new GridLayBinding((RelativeLayout) rootView, eventview, loutCurrentDate, loutMain,
        loutSelectBg, textView8, textViewBg);
  }
  // getResourceName gives a readable name for the id that ended the lookup chain.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
