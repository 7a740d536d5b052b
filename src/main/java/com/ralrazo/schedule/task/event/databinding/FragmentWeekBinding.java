/*
 * Holds typed references to the views of the fragment_week layout so callers can reach them
 * without repeated id lookups. Both inflate overloads end in bind, and a view that is already
 * inflated can be passed to bind directly. bind looks up seventeen ids below the root in a fixed
 * order and builds an instance only when every one of them is found. If any id is missing, it
 * throws instead of returning, so a constructed binding never holds a null view.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public final class FragmentWeekBinding implements ViewBinding {
/**
 * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
 * RelativeLayout.
 */
@NonNull
private final RelativeLayout rootView;

/**
 * Declared with the floating action button library's classes, so a view of another class under
 * this id fails the implicit generic cast in bind.
 */
@NonNull
public final FloatingActionButton actionEvent;

@NonNull
public final FloatingActionButton actionTask;

@NonNull
public final ImageView backwordMonth;

@NonNull
public final CalendarLayout calendarLayout;

@NonNull
public final CalendarView calendarView;

@NonNull
public final RelativeLayout emptyView;

@NonNull
public final RecyclerView eventListView;

@NonNull
public final FloatingActionMenu fabEvent;

@NonNull
public final ImageView forwordMonth;

@NonNull
public final LinearLayout liner1;

@NonNull
public final RelativeLayout loutList;

@NonNull
public final NestedScrollView nestedScrollView;

@NonNull
public final RelativeLayout rMonth;

@NonNull
public final RelativeLayout rlMonthView;

@NonNull
public final TextView txtMonth;

@NonNull
public final TextView txtViewall;

/**
 * Typed only as View, so any widget class may carry this id.
 */
@NonNull
public final View view;

/**
 * Private so that instances come only from bind, which has already checked every argument for
 * null; it only stores the references.
 */
private FragmentWeekBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton actionEvent,
    @NonNull FloatingActionButton actionTask, @NonNull ImageView backwordMonth,
    @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
    @NonNull RelativeLayout emptyView, @NonNull RecyclerView eventListView,
    @NonNull FloatingActionMenu fabEvent, @NonNull ImageView forwordMonth,
    @NonNull LinearLayout liner1, @NonNull RelativeLayout loutList,
    @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rMonth,
    @NonNull RelativeLayout rlMonthView, @NonNull TextView txtMonth, @NonNull TextView txtViewall,
    @NonNull View view) {
  this.rootView = rootView;
  this.actionEvent = actionEvent;
  this.actionTask = actionTask;
  this.backwordMonth = backwordMonth;
  this.calendarLayout = calendarLayout;
  this.calendarView = calendarView;
  this.emptyView = emptyView;
  this.eventListView = eventListView;
  this.fabEvent = fabEvent;
  this.forwordMonth = forwordMonth;
  this.liner1 = liner1;
  this.loutList = loutList;
  this.nestedScrollView = nestedScrollView;
  this.rMonth = rMonth;
  this.rlMonthView = rlMonthView;
  this.txtMonth = txtMonth;
  this.txtViewall = txtViewall;
  this.view = view;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentWeekBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentWeekBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is passed so the inflater can build layout params for the root, but attachment is
  // always false here. Attaching is done separately below so the value handed to bind is the
  // inflated root itself; inflating with attach set to true would return the parent instead.
  View root = inflater.inflate(R.layout.fragment_week, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  // bind runs whether or not the root was attached, so a missing view throws only after the root
  // has already been added to the parent.
  return bind(root);
}

@NonNull
public static FragmentWeekBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first view that is missing.
  int id;
  // Any break jumps past the constructor call to the throw below, with id still holding the
  // failing id. For example, if action_event and action_task are found but backword_month is not,
  // id equals R.id.backword_month when the exception is built, and the ids after it are never
  // searched.
  missingId: {
    id = R.id.action_event;
    // findChildViewById searches the children of rootView and their descendants. It returns null
    // when nothing matches, and a root that is not a ViewGroup makes the first lookup fail.
    FloatingActionButton actionEvent = ViewBindings.findChildViewById(rootView, id);
    if (actionEvent == null) {
      break missingId;
    }

    id = R.id.action_task;
    FloatingActionButton actionTask = ViewBindings.findChildViewById(rootView, id);
    if (actionTask == null) {
      break missingId;
    }

    id = R.id.backword_month;
    ImageView backwordMonth = ViewBindings.findChildViewById(rootView, id);
    if (backwordMonth == null) {
      break missingId;
    }

    id = R.id.calendarLayout;
    CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
    if (calendarLayout == null) {
      break missingId;
    }

    id = R.id.calendarView;
    CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
    if (calendarView == null) {
      break missingId;
    }

    id = R.id.emptyView;
    RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
    if (emptyView == null) {
      break missingId;
    }

    id = R.id.eventListView;
    RecyclerView eventListView = ViewBindings.findChildViewById(rootView, id);
    if (eventListView == null) {
      break missingId;
    }

    id = R.id.fab_event;
    FloatingActionMenu fabEvent = ViewBindings.findChildViewById(rootView, id);
    if (fabEvent == null) {
      break missingId;
    }

    id = R.id.forword_month;
    ImageView forwordMonth = ViewBindings.findChildViewById(rootView, id);
    if (forwordMonth == null) {
      break missingId;
    }

    id = R.id.liner1;
    LinearLayout liner1 = ViewBindings.findChildViewById(rootView, id);
    if (liner1 == null) {
      break missingId;
    }

    id = R.id.lout_list;
    RelativeLayout loutList = ViewBindings.findChildViewById(rootView, id);
    if (loutList == null) {
      break missingId;
    }

    id = R.id.nestedScrollView;
    NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
    if (nestedScrollView == null) {
      break missingId;
    }

    id = R.id.r_month;
    RelativeLayout rMonth = ViewBindings.findChildViewById(rootView, id);
    if (rMonth == null) {
      break missingId;
    }

    id = R.id.rl_month_view;
    RelativeLayout rlMonthView = ViewBindings.findChildViewById(rootView, id);
    if (rlMonthView == null) {
      break missingId;
    }

    id = R.id.txt_month;
    TextView txtMonth = ViewBindings.findChildViewById(rootView, id);
    if (txtMonth == null) {
      break missingId;
    }

    id = R.id.txt_viewall;
    TextView txtViewall = ViewBindings.findChildViewById(rootView, id);
    if (txtViewall == null) {
      break missingId;
    }

    id = R.id.view;
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      break missingId;
    }

    // Assumes the layout root is a RelativeLayout; a root of another class throws
    // ClassCastException here.
    return new FragmentWeekBinding((RelativeLayout) rootView, actionEvent, actionTask,
        backwordMonth, calendarLayout, calendarView, emptyView, eventListView, fabEvent,
        forwordMonth, liner1, loutList, nestedScrollView, rMonth, rlMonthView, txtMonth,
        txtViewall, view);
  }
  // getResourceName turns the int id into its package:type/entry form, so the message names the
  // absent view rather than a bare number.
  String missingId = rootView.getResources().getResourceName(id);
  // Thrown at bind time, so a missing view is reported as soon as the layout is bound and not when
  // the field is first used.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
