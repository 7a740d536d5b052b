/*
 * Binds the main screen layout. inflate builds the view tree from R.layout.activity_main and hands
 * its root to bind. bind looks up each required child by id in a fixed order, then passes them all
 * to the private constructor. The result holds final references to the DrawerLayout root and to
 * every child, including a nested ShimmerBannerBinding for the shimmer view, so callers reach
 * views through fields instead of repeated lookups. bind fails fast: the first id not found stops
 * the lookups and throws NullPointerException naming that id, so a binding either has every view
 * or is never created.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

/**
 * Instances come only from inflate or bind, since the constructor is private. Each instance
 * belongs to one inflated tree and its fields are final, so inflating the layout again needs a new
 * binding.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot; bind fills it and drawer with the same DrawerLayout
   * object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FloatingActionButton actionEvent;

  @NonNull
  public final FloatingActionButton actionTask;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView backwordMonth;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RecyclerView eventListView;

  @NonNull
  public final FloatingActionMenu fabEvent;

  @NonNull
  public final FrameLayout flCurrent;

  @NonNull
  public final ImageView forwordMonth;

  @NonNull
  public final RelativeLayout frgContent;

  @NonNull
  public final ImageView ibCalendar;

  @NonNull
  public final ImageView ibMenu;

  /**
   * Typed as TextView while ibSearch1 is an ImageView. bind assigns the found view to this type,
   * so a different view class under ib_search fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final TextView ibSearch;

  @NonNull
  public final ImageView ibSearch1;

  @NonNull
  public final LinearLayout liner;

  @NonNull
  public final LinearLayout liner1;

  @NonNull
  public final LinearLayout linerCountry;

  @NonNull
  public final LinearLayout linerDay;

  @NonNull
  public final LinearLayout linerMeeting;

  @NonNull
  public final LinearLayout linerMonthly;

  @NonNull
  public final LinearLayout linerPrivacy;

  @NonNull
  public final LinearLayout linerRateUs;

  @NonNull
  public final LinearLayout linerReminder;

  @NonNull
  public final LinearLayout linerSelectCale;

  @NonNull
  public final LinearLayout linerSetting;

  @NonNull
  public final LinearLayout linerShare;

  @NonNull
  public final LinearLayout linerStartOfTh;

  @NonNull
  public final LinearLayout linerWeek;

  @NonNull
  public final LinearLayout linerYearly;

  @NonNull
  public final RelativeLayout loutList;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rMonth;

  @NonNull
  public final RelativeLayout rlMonthView;

  /**
   * A nested binding for the included shimmer layout rather than a raw view; its own fields reach
   * the views inside that layout.
   */
  @NonNull
  public final ShimmerBannerBinding shimmer;

  @NonNull
  public final TextView tvCurrentDay;

  @NonNull
  public final TextView txtAbout;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtViewall;

  /**
   * Typed only as View, so callers must cast it to use any subclass methods.
   */
  @NonNull
  public final View view;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull FloatingActionButton actionEvent, @NonNull FloatingActionButton actionTask,
      @NonNull FrameLayout adContainer, @NonNull ImageView backwordMonth,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull DrawerLayout drawer, @NonNull RelativeLayout emptyView,
      @NonNull RecyclerView eventListView, @NonNull FloatingActionMenu fabEvent,
      @NonNull FrameLayout flCurrent, @NonNull ImageView forwordMonth,
      @NonNull RelativeLayout frgContent, @NonNull ImageView ibCalendar, @NonNull ImageView ibMenu,
      @NonNull TextView ibSearch, @NonNull ImageView ibSearch1, @NonNull LinearLayout liner,
      @NonNull LinearLayout liner1, @NonNull LinearLayout linerCountry,
      @NonNull LinearLayout linerDay, @NonNull LinearLayout linerMeeting,
      @NonNull LinearLayout linerMonthly, @NonNull LinearLayout linerPrivacy,
      @NonNull LinearLayout linerRateUs, @NonNull LinearLayout linerReminder,
      @NonNull LinearLayout linerSelectCale, @NonNull LinearLayout linerSetting,
      @NonNull LinearLayout linerShare, @NonNull LinearLayout linerStartOfTh,
      @NonNull LinearLayout linerWeek, @NonNull LinearLayout linerYearly,
      @NonNull RelativeLayout loutList, @NonNull NavigationView navigationView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rMonth,
      @NonNull RelativeLayout rlMonthView, @NonNull ShimmerBannerBinding shimmer,
      @NonNull TextView tvCurrentDay, @NonNull TextView txtAbout, @NonNull TextView txtMonth,
      @NonNull TextView txtViewall, @NonNull View view) {
    // rootView and drawer receive the same object from bind, so both fields point at one
    // DrawerLayout.
    this.rootView = rootView;
    this.actionEvent = actionEvent;
    this.actionTask = actionTask;
    this.adContainer = adContainer;
    this.backwordMonth = backwordMonth;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.drawer = drawer;
    this.emptyView = emptyView;
    this.eventListView = eventListView;
    this.fabEvent = fabEvent;
    this.flCurrent = flCurrent;
    this.forwordMonth = forwordMonth;
    this.frgContent = frgContent;
    this.ibCalendar = ibCalendar;
    this.ibMenu = ibMenu;
    this.ibSearch = ibSearch;
    this.ibSearch1 = ibSearch1;
    this.liner = liner;
    this.liner1 = liner1;
    this.linerCountry = linerCountry;
    this.linerDay = linerDay;
    this.linerMeeting = linerMeeting;
    this.linerMonthly = linerMonthly;
    this.linerPrivacy = linerPrivacy;
    this.linerRateUs = linerRateUs;
    this.linerReminder = linerReminder;
    this.linerSelectCale = linerSelectCale;
    this.linerSetting = linerSetting;
    this.linerShare = linerShare;
    this.linerStartOfTh = linerStartOfTh;
    this.linerWeek = linerWeek;
    this.linerYearly = linerYearly;
    this.loutList = loutList;
    this.navigationView = navigationView;
    this.nestedScrollView = nestedScrollView;
    this.rMonth = rMonth;
    this.rlMonthView = rlMonthView;
    this.shimmer = shimmer;
    this.tvCurrentDay = tvCurrentDay;
    this.txtAbout = txtAbout;
    this.txtMonth = txtMonth;
    this.txtViewall = txtViewall;
    this.view = view;
  }

  /**
   * Returns the DrawerLayout root, the view to hand to setContentView or to a container; it is the
   * same object as drawer.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout_
    // attributes. Attachment is always false here and is done by hand below, so root is the
    // inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches activity_main and searches for each required child under
   * it. The root itself must be a DrawerLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the throw below. id still holds the failing id because it is assigned before every
    // lookup.
    missingId: {
      // Lookup order decides which id is reported: if both action_event and view are missing, the
      // message names action_event.
      id = R.id.action_event;
      FloatingActionButton actionEvent = ViewBindings.findChildViewById(rootView, id);
      if (actionEvent == null) {
        break missingId;
      }

      id = R.id.action_task;
      FloatingActionButton actionTask = ViewBindings.findChildViewById(rootView, id);
      if (actionTask == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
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

      // A cast, not a lookup, so it never breaks out. A root that is not a DrawerLayout throws
      // ClassCastException here instead of the missing-view error, but only once the six lookups
      // before it have succeeded.
      DrawerLayout drawer = (DrawerLayout) rootView;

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

      id = R.id.fl_current;
      FrameLayout flCurrent = ViewBindings.findChildViewById(rootView, id);
      if (flCurrent == null) {
        break missingId;
      }

      id = R.id.forword_month;
      ImageView forwordMonth = ViewBindings.findChildViewById(rootView, id);
      if (forwordMonth == null) {
        break missingId;
      }

      id = R.id.frg_content;
      RelativeLayout frgContent = ViewBindings.findChildViewById(rootView, id);
      if (frgContent == null) {
        break missingId;
      }

      id = R.id.ib_calendar;
      ImageView ibCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ibCalendar == null) {
        break missingId;
      }

      id = R.id.ib_menu;
      ImageView ibMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibMenu == null) {
        break missingId;
      }

      id = R.id.ib_search;
      TextView ibSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.ib_search1;
      ImageView ibSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch1 == null) {
        break missingId;
      }

      id = R.id.liner;
      LinearLayout liner = ViewBindings.findChildViewById(rootView, id);
      if (liner == null) {
        break missingId;
      }

      id = R.id.liner1;
      LinearLayout liner1 = ViewBindings.findChildViewById(rootView, id);
      if (liner1 == null) {
        break missingId;
      }

      id = R.id.liner_country;
      LinearLayout linerCountry = ViewBindings.findChildViewById(rootView, id);
      if (linerCountry == null) {
        break missingId;
      }

      id = R.id.liner_day;
      LinearLayout linerDay = ViewBindings.findChildViewById(rootView, id);
      if (linerDay == null) {
        break missingId;
      }

      id = R.id.liner_meeting;
      LinearLayout linerMeeting = ViewBindings.findChildViewById(rootView, id);
      if (linerMeeting == null) {
        break missingId;
      }

      id = R.id.liner_monthly;
      LinearLayout linerMonthly = ViewBindings.findChildViewById(rootView, id);
      if (linerMonthly == null) {
        break missingId;
      }

      id = R.id.liner_privacy;
      LinearLayout linerPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linerPrivacy == null) {
        break missingId;
      }

      id = R.id.liner_rate_us;
      LinearLayout linerRateUs = ViewBindings.findChildViewById(rootView, id);
      if (linerRateUs == null) {
        break missingId;
      }

      id = R.id.liner_reminder;
      LinearLayout linerReminder = ViewBindings.findChildViewById(rootView, id);
      if (linerReminder == null) {
        break missingId;
      }

      id = R.id.liner_select_cale;
      LinearLayout linerSelectCale = ViewBindings.findChildViewById(rootView, id);
      if (linerSelectCale == null) {
        break missingId;
      }

      id = R.id.liner_setting;
      LinearLayout linerSetting = ViewBindings.findChildViewById(rootView, id);
      if (linerSetting == null) {
        break missingId;
      }

      id = R.id.liner_share;
      LinearLayout linerShare = ViewBindings.findChildViewById(rootView, id);
      if (linerShare == null) {
        break missingId;
      }

      id = R.id.liner_start_of_th;
      LinearLayout linerStartOfTh = ViewBindings.findChildViewById(rootView, id);
      if (linerStartOfTh == null) {
        break missingId;
      }

      id = R.id.liner_week;
      LinearLayout linerWeek = ViewBindings.findChildViewById(rootView, id);
      if (linerWeek == null) {
        break missingId;
      }

      id = R.id.liner_yearly;
      LinearLayout linerYearly = ViewBindings.findChildViewById(rootView, id);
      if (linerYearly == null) {
        break missingId;
      }

      id = R.id.lout_list;
      RelativeLayout loutList = ViewBindings.findChildViewById(rootView, id);
      if (loutList == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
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

      id = R.id.shimmer;
      // Found as a plain View because this id marks an included layout. ShimmerBannerBinding.bind
      // then wraps it, and the outer binding stores that nested binding instead of the view.
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // If ShimmerBannerBinding.bind throws, the exception leaves this method directly rather than
      // through the missingId path.
      ShimmerBannerBinding binding_shimmer = ShimmerBannerBinding.bind(shimmer);

      id = R.id.tv_current_day;
      TextView tvCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDay == null) {
        break missingId;
      }

      id = R.id.txt_about;
      TextView txtAbout = ViewBindings.findChildViewById(rootView, id);
      if (txtAbout == null) {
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
      // Required like every other id, so the layout must contain a view with id view even though
      // it is typed only as View.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Several neighbouring arguments share a type, such as the LinearLayouts, so a swapped order
      // would still compile. The order must match the constructor's parameter list exactly.
      return new ActivityMainBinding((DrawerLayout) rootView, actionEvent, actionTask, adContainer,
          backwordMonth, calendarLayout, calendarView, drawer, emptyView, eventListView, fabEvent,
          flCurrent, forwordMonth, frgContent, ibCalendar, ibMenu, ibSearch, ibSearch1, liner,
          liner1, linerCountry, linerDay, linerMeeting, linerMonthly, linerPrivacy, linerRateUs,
          linerReminder, linerSelectCale, linerSetting, linerShare, linerStartOfTh, linerWeek,
          linerYearly, loutList, navigationView, nestedScrollView, rMonth, rlMonthView,
          binding_shimmer, tvCurrentDay, txtAbout, txtMonth, txtViewall, view);
    }
    // Reached only through a break. The message carries the full resource name, for example
    // "Missing required view with ID: com.ralrazo.schedule.task.event:id/liner_week".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
