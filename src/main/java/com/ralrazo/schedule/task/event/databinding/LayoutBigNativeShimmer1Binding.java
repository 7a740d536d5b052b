/*
 * Wraps the layout layout_big_native_shimmer1, whose root is a ShimmerFrameLayout from the Shimmer
 * library and which uses the same child ids as the big native ad layout. Unlike that layout, the
 * NativeAdView here is a child found by the id ad_view, the media slot is a plain FrameLayout and
 * the button is a MaterialButton. inflate creates the tree, and bind resolves nine children by id
 * in order. bind builds the holder only when every lookup succeeds, and the shimmer container is
 * reachable both through getRoot() and as bigNativeShimmerLayout.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public final class LayoutBigNativeShimmer1Binding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final AppCompatTextView adAdvertiser;

  @NonNull
  public final AppCompatTextView adAttribute;

  @NonNull
  public final AppCompatTextView adDescription;

  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final AppCompatTextView adTitle;

  /**
   * Unlike the NativeAdView roots of the ad-mob bindings, this one is a descendant found by
   * lookup, so its absence is reported under the id ad_view.
   */
  @NonNull
  public final NativeAdView adView;

  /**
   * Same instance as rootView, so this field and getRoot() always refer to one ShimmerFrameLayout.
   */
  @NonNull
  public final ShimmerFrameLayout bigNativeShimmerLayout;

  @NonNull
  public final MaterialButton callToAction;

  @NonNull
  public final LinearLayout li1;

  /**
   * Declared as FrameLayout, not MediaView, so this field and the mediaView field of the ad-mob
   * bindings are different types and cannot be handled interchangeably.
   */
  @NonNull
  public final FrameLayout mediaView;

  private LayoutBigNativeShimmer1Binding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatTextView adAdvertiser, @NonNull AppCompatTextView adAttribute,
      @NonNull AppCompatTextView adDescription, @NonNull AppCompatImageView adIcon,
      @NonNull AppCompatTextView adTitle, @NonNull NativeAdView adView,
      @NonNull ShimmerFrameLayout bigNativeShimmerLayout, @NonNull MaterialButton callToAction,
      @NonNull LinearLayout li1, @NonNull FrameLayout mediaView) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAttribute = adAttribute;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
    this.adView = adView;
    this.bigNativeShimmerLayout = bigNativeShimmerLayout;
    this.callToAction = callToAction;
    this.li1 = li1;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBigNativeShimmer1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBigNativeShimmer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflater. Attaching happens afterwards through
    // addView, so bind gets the same root either way.
    View root = inflater.inflate(R.layout.layout_big_native_shimmer1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBigNativeShimmer1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.adAdvertiser;
      AppCompatTextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.adAttribute;
      AppCompatTextView adAttribute = ViewBindings.findChildViewById(rootView, id);
      if (adAttribute == null) {
        break missingId;
      }

      id = R.id.adDescription;
      AppCompatTextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adIcon;
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adTitle;
      AppCompatTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      // Here the ad view is looked up like any other child. A missing ad_view ends binding with
      // that id in the message, and the checks after it are skipped.
      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The shimmer container is the root itself, so it needs only a cast and has no missing-id
      // case. A root of another type throws ClassCastException.
      ShimmerFrameLayout bigNativeShimmerLayout = (ShimmerFrameLayout) rootView;

      id = R.id.callToAction;
      MaterialButton callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.li_1;
      LinearLayout li1 = ViewBindings.findChildViewById(rootView, id);
      if (li1 == null) {
        break missingId;
      }

      id = R.id.mediaView;
      FrameLayout mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      return new LayoutBigNativeShimmer1Binding((ShimmerFrameLayout) rootView, adAdvertiser,
          adAttribute, adDescription, adIcon, adTitle, adView, bigNativeShimmerLayout,
          callToAction, li1, mediaView);
    }
    // The id left from the last attempted lookup is converted by getResourceName and placed in the
    // exception message. Only the first absent child is reported, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
