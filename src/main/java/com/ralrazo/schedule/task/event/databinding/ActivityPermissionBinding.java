/*
 * Collects typed references to the twenty-two child views of the permission screen in
 * R.layout.activity_permission. These are one button, four checkboxes, four ConstraintLayout
 * sections, four images and nine texts. inflate builds the tree and passes it to bind, and bind
 * may also be called directly on an existing tree. bind resolves every id in field order and stops
 * at the first one that is absent, throwing with its resource name. It constructs the binding only
 * if all of them are present. The binding's fields are final and never reassigned after the
 * private constructor sets them.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPermissionBinding implements ViewBinding {
  /**
   * The inflated root itself, cast to ConstraintLayout by bind rather than looked up, and exposed
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is the camelCase form of a snake_case id in the layout: btn_allow becomes btnAllow,
   * and smsa_description becomes smsaDescription.
   */
  @NonNull
  public final AppCompatButton btnAllow;

  @NonNull
  public final CheckBox calenderCheck;

  @NonNull
  public final ConstraintLayout clNotification;

  @NonNull
  public final ConstraintLayout clOverlay;

  @NonNull
  public final ConstraintLayout clPhoneAccess;

  @NonNull
  public final ConstraintLayout clStorageAccess;

  @NonNull
  public final AppCompatImageView imgMemory;

  @NonNull
  public final AppCompatImageView imgOverlay;

  @NonNull
  public final AppCompatImageView imgPhone;

  @NonNull
  public final AppCompatImageView imgSms;

  @NonNull
  public final CheckBox notificationCheckbox;

  @NonNull
  public final CheckBox overlayCheckbox;

  /**
   * The texts are typed MaterialTextView except title, which is a plain TextView. The generic
   * lookup casts to the declared type, so changing a widget class in the layout without changing
   * its field type fails with a ClassCastException during bind.
   */
  @NonNull
  public final MaterialTextView overlayDescription;

  @NonNull
  public final CheckBox phoneCheck;

  @NonNull
  public final MaterialTextView phoneDescription;

  @NonNull
  public final MaterialTextView smsTitle;

  @NonNull
  public final MaterialTextView smsaDescription;

  @NonNull
  public final MaterialTextView storageDescription;

  @NonNull
  public final MaterialTextView storagePhone;

  @NonNull
  public final MaterialTextView storageTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialTextView titleOverlay;

  /**
   * Private, so a binding exists only once bind has found all twenty-two views.
   */
  private ActivityPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAllow, @NonNull CheckBox calenderCheck,
      @NonNull ConstraintLayout clNotification, @NonNull ConstraintLayout clOverlay,
      @NonNull ConstraintLayout clPhoneAccess, @NonNull ConstraintLayout clStorageAccess,
      @NonNull AppCompatImageView imgMemory, @NonNull AppCompatImageView imgOverlay,
      @NonNull AppCompatImageView imgPhone, @NonNull AppCompatImageView imgSms,
      @NonNull CheckBox notificationCheckbox, @NonNull CheckBox overlayCheckbox,
      @NonNull MaterialTextView overlayDescription, @NonNull CheckBox phoneCheck,
      @NonNull MaterialTextView phoneDescription, @NonNull MaterialTextView smsTitle,
      @NonNull MaterialTextView smsaDescription, @NonNull MaterialTextView storageDescription,
      @NonNull MaterialTextView storagePhone, @NonNull MaterialTextView storageTitle,
      @NonNull TextView title, @NonNull MaterialTextView titleOverlay) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.calenderCheck = calenderCheck;
    this.clNotification = clNotification;
    this.clOverlay = clOverlay;
    this.clPhoneAccess = clPhoneAccess;
    this.clStorageAccess = clStorageAccess;
    this.imgMemory = imgMemory;
    this.imgOverlay = imgOverlay;
    this.imgPhone = imgPhone;
    this.imgSms = imgSms;
    this.notificationCheckbox = notificationCheckbox;
    this.overlayCheckbox = overlayCheckbox;
    this.overlayDescription = overlayDescription;
    this.phoneCheck = phoneCheck;
    this.phoneDescription = phoneDescription;
    this.smsTitle = smsTitle;
    this.smsaDescription = smsaDescription;
    this.storageDescription = storageDescription;
    this.storagePhone = storagePhone;
    this.storageTitle = storageTitle;
    this.title = title;
    this.titleOverlay = titleOverlay;
  }

  /**
   * Hands back the root bind received, typed as ConstraintLayout to spare callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so layout params on the root cannot be built from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because attaching is done by hand below. Passing parent
    // still lets the inflater fit layout params to it. attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the view may already sit in parent when a missing id is
    // reported.
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order and id tracks the current one. If img_phone is absent, the
      // eight lookups before it succeed, the ninth breaks, and id still holds R.id.img_phone.
      id = R.id.btn_allow;
      AppCompatButton btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.calender_check;
      CheckBox calenderCheck = ViewBindings.findChildViewById(rootView, id);
      if (calenderCheck == null) {
        break missingId;
      }

      id = R.id.cl_notification;
      ConstraintLayout clNotification = ViewBindings.findChildViewById(rootView, id);
      if (clNotification == null) {
        break missingId;
      }

      id = R.id.cl_overlay;
      ConstraintLayout clOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clOverlay == null) {
        break missingId;
      }

      id = R.id.cl_phone_access;
      ConstraintLayout clPhoneAccess = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneAccess == null) {
        break missingId;
      }

      id = R.id.cl_storage_access;
      ConstraintLayout clStorageAccess = ViewBindings.findChildViewById(rootView, id);
      if (clStorageAccess == null) {
        break missingId;
      }

      id = R.id.img_memory;
      AppCompatImageView imgMemory = ViewBindings.findChildViewById(rootView, id);
      if (imgMemory == null) {
        break missingId;
      }

      id = R.id.img_overlay;
      AppCompatImageView imgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgOverlay == null) {
        break missingId;
      }

      id = R.id.img_phone;
      AppCompatImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.img_sms;
      AppCompatImageView imgSms = ViewBindings.findChildViewById(rootView, id);
      if (imgSms == null) {
        break missingId;
      }

      id = R.id.notification_checkbox;
      CheckBox notificationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (notificationCheckbox == null) {
        break missingId;
      }

      id = R.id.overlay_checkbox;
      CheckBox overlayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (overlayCheckbox == null) {
        break missingId;
      }

      id = R.id.overlay_description;
      MaterialTextView overlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (overlayDescription == null) {
        break missingId;
      }

      id = R.id.phone_check;
      CheckBox phoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (phoneCheck == null) {
        break missingId;
      }

      id = R.id.phone_description;
      MaterialTextView phoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (phoneDescription == null) {
        break missingId;
      }

      id = R.id.sms_title;
      MaterialTextView smsTitle = ViewBindings.findChildViewById(rootView, id);
      if (smsTitle == null) {
        break missingId;
      }

      id = R.id.smsa_description;
      MaterialTextView smsaDescription = ViewBindings.findChildViewById(rootView, id);
      if (smsaDescription == null) {
        break missingId;
      }

      id = R.id.storage_description;
      MaterialTextView storageDescription = ViewBindings.findChildViewById(rootView, id);
      if (storageDescription == null) {
        break missingId;
      }

      id = R.id.storage_phone;
      MaterialTextView storagePhone = ViewBindings.findChildViewById(rootView, id);
      if (storagePhone == null) {
        break missingId;
      }

      id = R.id.storage_title;
      MaterialTextView storageTitle = ViewBindings.findChildViewById(rootView, id);
      if (storageTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_overlay;
      MaterialTextView titleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (titleOverlay == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new ActivityPermissionBinding((ConstraintLayout) rootView, btnAllow, calenderCheck,
          clNotification, clOverlay, clPhoneAccess, clStorageAccess, imgMemory, imgOverlay, imgPhone,
          imgSms, notificationCheckbox, overlayCheckbox, overlayDescription, phoneCheck,
          phoneDescription, smsTitle, smsaDescription, storageDescription, storagePhone,
          storageTitle, title, titleOverlay);
    }
    // The message names only the first missing id, even when several are absent, because the
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
