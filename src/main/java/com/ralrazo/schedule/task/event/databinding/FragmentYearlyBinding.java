/*
 * Holds typed references to the five views of the fragment_yearly layout. Both inflate overloads
 * pass the inflated root to bind. bind resolves the ids in order and returns an instance only when
 * all five are found; otherwise it throws with the name of the first missing id.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

public final class FragmentYearlyBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final ImageView backwordMonth;

@NonNull
public final ImageView forwordMonth;

@NonNull
public final RelativeLayout rMonth;

@NonNull
public final TextView txtYear;

@NonNull
public final RecyclerView yearListView;

/**
 * Private, so every instance comes from bind with all references already checked as non-null.
 */
private FragmentYearlyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backwordMonth,
    @NonNull ImageView forwordMonth, @NonNull RelativeLayout rMonth, @NonNull TextView txtYear,
    @NonNull RecyclerView yearListView) {
  this.rootView = rootView;
  this.backwordMonth = backwordMonth;
  this.forwordMonth = forwordMonth;
  this.rMonth = rMonth;
  this.txtYear = txtYear;
  this.yearListView = yearListView;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentYearlyBinding inflate(@NonNull LayoutInflater inflater) {
  // Uses no parent, so the root gets no container layout params and stays detached.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentYearlyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent supplies layout params only. Attaching happens below so that bind receives the
  // inflated root and not the parent.
  View root = inflater.inflate(R.layout.fragment_yearly, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentYearlyBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first view that is missing.
  int id;
  // Lookups stop at the first failure. If backword_month is present but forword_month is absent,
  // id holds R.id.forword_month, and r_month, txt_year and yearListView are never searched.
  missingId: {
    id = R.id.backword_month;
    ImageView backwordMonth = ViewBindings.findChildViewById(rootView, id);
    if (backwordMonth == null) {
      break missingId;
    }

    id = R.id.forword_month;
    ImageView forwordMonth = ViewBindings.findChildViewById(rootView, id);
    if (forwordMonth == null) {
      break missingId;
    }

    id = R.id.r_month;
    RelativeLayout rMonth = ViewBindings.findChildViewById(rootView, id);
    if (rMonth == null) {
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

    // The cast requires the layout root to be a RelativeLayout, or ClassCastException is thrown.
    return new FragmentYearlyBinding((RelativeLayout) rootView, backwordMonth, forwordMonth,
        rMonth, txtYear, yearListView);
  }
  // Converts the failing int id into its resource name for the exception message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
