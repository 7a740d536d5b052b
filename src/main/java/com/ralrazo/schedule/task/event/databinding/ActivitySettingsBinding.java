/*
 * Looks up the back icon, eight setting rows and five value texts in an inflated settings layout
 * and keeps them in final fields beside the root view. The inflate overloads build the view tree
 * and hand its root to bind. bind resolves each id in a fixed order and either returns a complete
 * binding or throws, naming the first id it could not find. The binding holds no listeners or
 * state of its own; callers attach click handlers to the rows and set the texts.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

/**
 * Binds activity_settings: one clickable row per setting and the texts showing the current values.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearLayout llAbout;

  /**
   * Present in every layout; the activity makes it visible only when privacy options are required.
   */
  @NonNull
  public final LinearLayout llConsent;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llTheme;

  @NonNull
  public final LinearLayout llTimeFormat;

  @NonNull
  public final LinearLayout llWeek;

  /**
   * The text views from here on are only referenced; nothing in this class writes their text.
   */
  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView txtCountry;

  @NonNull
  public final TextView txtLanguage;

  @NonNull
  public final TextView txtWeek;

  /**
   * Private, so every instance passes through bind, which has already checked that each view
   * exists.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llConsent,
      @NonNull LinearLayout llCountry, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llNotification, @NonNull LinearLayout llTheme,
      @NonNull LinearLayout llTimeFormat, @NonNull LinearLayout llWeek, @NonNull TextView tvHours,
      @NonNull TextView tvMode, @NonNull TextView txtCountry, @NonNull TextView txtLanguage,
      @NonNull TextView txtWeek) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.llAbout = llAbout;
    this.llConsent = llConsent;
    this.llCountry = llCountry;
    this.llLanguage = llLanguage;
    this.llNotification = llNotification;
    this.llTheme = llTheme;
    this.llTimeFormat = llTimeFormat;
    this.llWeek = llWeek;
    this.tvHours = tvHours;
    this.tvMode = tvMode;
    this.txtCountry = txtCountry;
    this.txtLanguage = txtLanguage;
    this.txtWeek = txtWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams from the root's layout attributes,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; it is added to parent only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the root is added before bind runs, so a missing view throws
    // with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The first view not found ends the block with its id kept for the message.
    int id;
    // Lookups run in this order, so when several views are missing the message names the earliest
    // one; for example, with both ll_consent and ll_theme absent it reports ll_consent.
    missingId: {
      id = R.id.ic_back;
      // ViewBindings.findChildViewById searches the children of rootView and returns null rather
      // than throwing when nothing matches.
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_consent;
      LinearLayout llConsent = ViewBindings.findChildViewById(rootView, id);
      if (llConsent == null) {
        break missingId;
      }

      id = R.id.ll_Country;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.ll_Language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_theme;
      LinearLayout llTheme = ViewBindings.findChildViewById(rootView, id);
      if (llTheme == null) {
        break missingId;
      }

      id = R.id.ll_timeFormat;
      LinearLayout llTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (llTimeFormat == null) {
        break missingId;
      }

      id = R.id.ll_Week;
      LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.txtCountry;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txt_language;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txtWeek;
      TextView txtWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtWeek == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; a root of another type would throw
      // ClassCastException here even if every id was found.
      return new ActivitySettingsBinding((LinearLayout) rootView, icBack, llAbout, llConsent,
          llCountry, llLanguage, llNotification, llTheme, llTimeFormat, llWeek, tvHours, tvMode,
          txtCountry, txtLanguage, txtWeek);
    }
    // Reached only through a break, so id holds the missing view's id; getResourceName gives the
    // package:type/entry form, such as com.ralrazo.schedule.task.event:id/ll_theme.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for any missing view, not only for a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
