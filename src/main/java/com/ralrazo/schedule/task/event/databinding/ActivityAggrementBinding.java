/*
 * Gives typed access to the seven required child views of the activity_aggrement layout, under a
 * RelativeLayout root. The inflate methods build that layout and pass its root to bind, which
 * checks each id in turn and constructs the object only when all are present, so every public
 * field is non-null afterwards.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAggrementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView cardStart;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView sAppname;

  @NonNull
  public final TextView txtAppname;

  @NonNull
  public final TextView txtPravicy;

  @NonNull
  public final TextView welcome;

  private ActivityAggrementBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView cardStart, @NonNull CheckBox checkbox, @NonNull ImageView img,
      @NonNull TextView sAppname, @NonNull TextView txtAppname, @NonNull TextView txtPravicy,
      @NonNull TextView welcome) {
    this.rootView = rootView;
    this.cardStart = cardStart;
    this.checkbox = checkbox;
    this.img = img;
    this.sAppname = sAppname;
    this.txtAppname = txtAppname;
    this.txtPravicy = txtPravicy;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAggrementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAggrementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToRoot is passed as false and addView is done by hand, so
    // inflate returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_aggrement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAggrementBinding bind(@NonNull View rootView) {
    int id;
    // id records the id being tried so the error path after the block can name the first missing
    // view; once one lookup fails, later ids are not looked up.
    missingId: {
      id = R.id.card_start;
      // findChildViewById is generic and its type is inferred from this assignment, so a
      // card_start view that is not a MaterialTextView fails here with ClassCastException rather
      // than as a null.
      MaterialTextView cardStart = ViewBindings.findChildViewById(rootView, id);
      if (cardStart == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.s_appname;
      TextView sAppname = ViewBindings.findChildViewById(rootView, id);
      if (sAppname == null) {
        break missingId;
      }

      id = R.id.txt_appname;
      TextView txtAppname = ViewBindings.findChildViewById(rootView, id);
      if (txtAppname == null) {
        break missingId;
      }

      id = R.id.txtPravicy;
      TextView txtPravicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPravicy == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ActivityAggrementBinding((RelativeLayout) rootView, cardStart, checkbox, img,
          sAppname, txtAppname, txtPravicy, welcome);
    }
    // Example: a layout lacking only txtPravicy leaves id at R.id.txtPravicy, and the
    // NullPointerException message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
