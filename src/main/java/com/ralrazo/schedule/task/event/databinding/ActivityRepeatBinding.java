/*
 * Turns an inflated activity_repeat tree into one object with typed, final references to its root,
 * the repeat screen's option rows, their markers and the back and save controls. inflate builds
 * the tree and passes the root to bind. bind checks each id in turn and either hands every view to
 * the private constructor or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

/**
 * Binds activity_repeat: five option rows (never, every day, week, month, year), each with its
 * marker img1 to img5, plus back and save.
 */
public final class ActivityRepeatBinding implements ViewBinding {
  /**
   * What getRoot returns; bind's cast fixes its type as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout everyDay;

  @NonNull
  public final LinearLayout everyMonth;

  @NonNull
  public final LinearLayout everyWeek;

  @NonNull
  public final LinearLayout everyYear;

  /**
   * The marker of the never row; img2 to img5 follow the rows in order.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  /**
   * A TextView under id iv_save; bind's typed assignment fails with ClassCastException if the
   * layout puts an ImageView there instead.
   */
  @NonNull
  public final TextView ivSave;

  /**
   * Bound from id ll_back as a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout never;

  /**
   * Reached only from bind once all twelve views are found, so every field holds a view.
   */
  private ActivityRepeatBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout everyDay,
      @NonNull LinearLayout everyMonth, @NonNull LinearLayout everyWeek,
      @NonNull LinearLayout everyYear, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView img5,
      @NonNull TextView ivSave, @NonNull LinearLayout llBack, @NonNull LinearLayout never) {
    this.rootView = rootView;
    this.everyDay = everyDay;
    this.everyMonth = everyMonth;
    this.everyWeek = everyWeek;
    this.everyYear = everyYear;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.ivSave = ivSave;
    this.llBack = llBack;
    this.never = never;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller shows the returned root itself.
   */
  @NonNull
  public static ActivityRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; it is added to parent only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_repeat, parent, false);
    // Throws NullPointerException here if parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepeatBinding bind(@NonNull View rootView) {
    // The first view not found ends the block with its id kept for the message.
    int id;
    missingId: {
      // Ids are checked in the order of the field names, so never, though first of the options as
      // listed, is checked last and reported last.
      id = R.id.everyDay;
      LinearLayout everyDay = ViewBindings.findChildViewById(rootView, id);
      if (everyDay == null) {
        break missingId;
      }

      id = R.id.everyMonth;
      LinearLayout everyMonth = ViewBindings.findChildViewById(rootView, id);
      if (everyMonth == null) {
        break missingId;
      }

      id = R.id.everyWeek;
      LinearLayout everyWeek = ViewBindings.findChildViewById(rootView, id);
      if (everyWeek == null) {
        break missingId;
      }

      id = R.id.everyYear;
      LinearLayout everyYear = ViewBindings.findChildViewById(rootView, id);
      if (everyYear == null) {
        break missingId;
      }

      // The five markers are checked one after another; a layout lacking img3 reports img3 and
      // leaves img4 and img5 unchecked.
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.never;
      LinearLayout never = ViewBindings.findChildViewById(rootView, id);
      if (never == null) {
        break missingId;
      }

      // Only reached after all twelve lookups; the RelativeLayout cast can still throw.
      return new ActivityRepeatBinding((RelativeLayout) rootView, everyDay, everyMonth, everyWeek,
          everyYear, img1, img2, img3, img4, img5, ivSave, llBack, never);
    }
    // getResourceName gives the package:type/entry name of the kept id, so the message ends in the
    // entry, such as id/img3.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown out of bind and both inflate methods; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
