/*
 * Wraps the rating_dialog layout, exposing seventeen child views as typed, non-null fields. These
 * include the third-party LottieAnimationView and RatingBar types. inflate creates the tree and
 * hands the root to bind. bind finds every child by id in a fixed order, then either builds the
 * binding or throws naming the first id it could not find. The binding holds only references;
 * showing or switching between the inner layouts is done by its callers.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ralrazo.schedule.task.event.R;
import com.fuzzproductions.ratingbar.RatingBar;

/**
 * Instances come only from bind through the private constructor, so each field is a view that was
 * found.
 */
public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final LinearLayout feebackLayoutSubmit;

  @NonNull
  public final TextView first1;

  @NonNull
  public final LottieAnimationView image;

  @NonNull
  public final LinearLayout openLayout;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final LinearLayout rateSubmitLayout;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * A child of the root, looked up by id in bind; getRoot returns rootView, not this view.
   */
  @NonNull
  public final RelativeLayout rootview;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView third;

  @NonNull
  public final ImageView titleTxt;

  @NonNull
  public final LinearLayout upperLayout;

  private RatingDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull TextView cancel, @NonNull ImageView close, @NonNull ImageView emoji,
      @NonNull LinearLayout feebackLayoutSubmit, @NonNull TextView first1,
      @NonNull LottieAnimationView image, @NonNull LinearLayout openLayout,
      @NonNull LinearLayout rateLayout, @NonNull LinearLayout rateSubmitLayout,
      @NonNull RatingBar ratingBar, @NonNull RelativeLayout rootview, @NonNull TextView second,
      @NonNull TextView submit, @NonNull TextView third, @NonNull ImageView titleTxt,
      @NonNull LinearLayout upperLayout) {
    this.rootView = rootView;
    this.button = button;
    this.cancel = cancel;
    this.close = close;
    this.emoji = emoji;
    this.feebackLayoutSubmit = feebackLayoutSubmit;
    this.first1 = first1;
    this.image = image;
    this.openLayout = openLayout;
    this.rateLayout = rateLayout;
    this.rateSubmitLayout = rateSubmitLayout;
    this.ratingBar = ratingBar;
    this.rootview = rootview;
    this.second = second;
    this.submit = submit;
    this.third = third;
    this.titleTxt = titleTxt;
    this.upperLayout = upperLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root; addView below attaches it
    // only when asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is set before each lookup, so a break leaves it on the view that came back null. With
    // seventeen lookups, only the first failure in this order is reported. For example, if
    // everything up to emoji is found but feeback_layout_submit is missing, that name is reported
    // and the later lookups never run.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.feeback_layout_submit;
      LinearLayout feebackLayoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feebackLayoutSubmit == null) {
        break missingId;
      }

      id = R.id.first1;
      TextView first1 = ViewBindings.findChildViewById(rootView, id);
      if (first1 == null) {
        break missingId;
      }

      id = R.id.image;
      // findChildViewById returns a generic View type, so if the view under this id is not a
      // LottieAnimationView, the assignment throws ClassCastException rather than taking the
      // missing-view path; the same holds for the RatingBar below.
      LottieAnimationView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.open_layout;
      LinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.rate_submit_layout;
      LinearLayout rateSubmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateSubmitLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rootview;
      // The lookup searches the root's children, so this id must sit on a descendant, not on the
      // layout root itself.
      RelativeLayout rootview = ViewBindings.findChildViewById(rootView, id);
      if (rootview == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.title_txt;
      ImageView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.upper_layout;
      LinearLayout upperLayout = ViewBindings.findChildViewById(rootView, id);
      if (upperLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new RatingDialogBinding((RelativeLayout) rootView, button, cancel, close, emoji,
          feebackLayoutSubmit, first1, image, openLayout, rateLayout, rateSubmitLayout, ratingBar,
          rootview, second, submit, third, titleTxt, upperLayout);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
