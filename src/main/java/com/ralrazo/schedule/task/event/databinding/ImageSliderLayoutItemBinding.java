/*
 * Holds typed references to the image and two text views of image_slider_layout_item, whose root
 * is a ConstraintLayout. The inflate overloads hand the root to bind. bind checks each id in turn,
 * returns a binding when all three are present, and throws with the first missing id's name
 * otherwise.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

public final class ImageSliderLayoutItemBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView itemImage;

@NonNull
public final TextView sAppname;

@NonNull
public final TextView subTitle;

/**
 * Private, so an instance always comes from bind with non-null views.
 */
private ImageSliderLayoutItemBinding(@NonNull ConstraintLayout rootView,
    @NonNull ImageView itemImage, @NonNull TextView sAppname, @NonNull TextView subTitle) {
  this.rootView = rootView;
  this.itemImage = itemImage;
  this.sAppname = sAppname;
  this.subTitle = subTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent: the root gets no container layout params and is not attached.
  return inflate(inflater, null, false);
}

@NonNull
public static ImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attachment is deferred to addView so that bind receives the inflated ConstraintLayout rather
  // than the parent.
  View root = inflater.inflate(R.layout.image_slider_layout_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ImageSliderLayoutItemBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first view that is missing.
  int id;
  // Stops at the first missing id. If itemImage is found and s_appname is not, the exception names
  // s_appname and sub_title is never searched.
  missingId: {
    id = R.id.itemImage;
    ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
    if (itemImage == null) {
      break missingId;
    }

    id = R.id.s_appname;
    TextView sAppname = ViewBindings.findChildViewById(rootView, id);
    if (sAppname == null) {
      break missingId;
    }

    id = R.id.sub_title;
    TextView subTitle = ViewBindings.findChildViewById(rootView, id);
    if (subTitle == null) {
      break missingId;
    }

    // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
    return new ImageSliderLayoutItemBinding((ConstraintLayout) rootView, itemImage, sAppname,
        subTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
