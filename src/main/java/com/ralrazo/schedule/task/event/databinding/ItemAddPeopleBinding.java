/*
 * Holds typed references to the ten child views of item_add_people, including a CheckBox and a
 * CircleImageView from the circleimageview library. inflate creates the layout, adds it to the
 * parent only on request, and then calls bind. bind looks up each id in a fixed order beneath the
 * root. A binding exists only when all ten views are found; otherwise bind throws with the
 * resource name of the first one missing.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAddPeopleBinding implements ViewBinding {
/**
 * Returned by getRoot as a RelativeLayout. relRoot is a separate field holding a view found by id
 * under this root.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final CheckBox cvPeople;

@NonNull
public final FrameLayout frameLayout;

/**
 * Typed as the library's CircleImageView, so a plain ImageView under this id fails the implicit
 * cast in bind.
 */
@NonNull
public final CircleImageView icContact;

@NonNull
public final ImageView ivEdit;

@NonNull
public final RelativeLayout layoutTv;

@NonNull
public final LinearLayout llMain;

@NonNull
public final RelativeLayout relRoot;

@NonNull
public final TextView tvEmail;

@NonNull
public final TextView tvKey;

@NonNull
public final TextView tvName;

/**
 * Private, so every instance is produced by bind after all ten lookups have succeeded.
 */
private ItemAddPeopleBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cvPeople,
    @NonNull FrameLayout frameLayout, @NonNull CircleImageView icContact,
    @NonNull ImageView ivEdit, @NonNull RelativeLayout layoutTv, @NonNull LinearLayout llMain,
    @NonNull RelativeLayout relRoot, @NonNull TextView tvEmail, @NonNull TextView tvKey,
    @NonNull TextView tvName) {
  this.rootView = rootView;
  this.cvPeople = cvPeople;
  this.frameLayout = frameLayout;
  this.icContact = icContact;
  this.ivEdit = ivEdit;
  this.layoutTv = layoutTv;
  this.llMain = llMain;
  this.relRoot = relRoot;
  this.tvEmail = tvEmail;
  this.tvKey = tvKey;
  this.tvName = tvName;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemAddPeopleBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent: the root gets no container layout params and remains detached.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemAddPeopleBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is used only to build layout params. addView below attaches the root so that bind
  // gets the root and not the parent.
  View root = inflater.inflate(R.layout.item_add_people, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  // bind runs after any addView, so an incomplete layout throws even though its root is already in
  // the parent.
  return bind(root);
}

@NonNull
public static ItemAddPeopleBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first view that is missing.
  int id;
  // The first null result breaks out with id set. For instance, if cv_people, frameLayout and
  // icContact are found but iv_edit is not, the message names iv_edit and the remaining six ids
  // are skipped.
  missingId: {
    id = R.id.cv_people;
    CheckBox cvPeople = ViewBindings.findChildViewById(rootView, id);
    if (cvPeople == null) {
      break missingId;
    }

    id = R.id.frameLayout;
    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
    if (frameLayout == null) {
      break missingId;
    }

    id = R.id.icContact;
    CircleImageView icContact = ViewBindings.findChildViewById(rootView, id);
    if (icContact == null) {
      break missingId;
    }

    id = R.id.iv_edit;
    ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
    if (ivEdit == null) {
      break missingId;
    }

    id = R.id.layoutTv;
    RelativeLayout layoutTv = ViewBindings.findChildViewById(rootView, id);
    if (layoutTv == null) {
      break missingId;
    }

    id = R.id.ll_main;
    LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
    if (llMain == null) {
      break missingId;
    }

    id = R.id.relRoot;
    RelativeLayout relRoot = ViewBindings.findChildViewById(rootView, id);
    if (relRoot == null) {
      break missingId;
    }

    id = R.id.tvEmail;
    TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
    if (tvEmail == null) {
      break missingId;
    }

    id = R.id.tvKey;
    TextView tvKey = ViewBindings.findChildViewById(rootView, id);
    if (tvKey == null) {
      break missingId;
    }

    id = R.id.tvName;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      break missingId;
    }

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    return new ItemAddPeopleBinding((RelativeLayout) rootView, cvPeople, frameLayout, icContact,
        ivEdit, layoutTv, llMain, relRoot, tvEmail, tvKey, tvName);
  }
  // Turns the failing int id into its resource name for the error message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
