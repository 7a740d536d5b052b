/*
 * Binds the add_people_dialog layout, exposing its two text inputs, title, close icon, button text
 * and wrapper layouts as final fields. inflate creates the tree without attaching it unless asked.
 * bind then locates eight required descendants and either builds the binding or throws with the
 * name of the first one it could not find.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

public final class AddPeopleDialogBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot. It is a different field from rootview below, whose name
   * differs only in case.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView close;

  /**
   * EditText for the id et_pemail. Read its current text with getText, which reflects the user's
   * edits rather than a value captured at bind time.
   */
  @NonNull
  public final EditText etPemail;

  @NonNull
  public final EditText etPname;

  @NonNull
  public final LinearLayout rateSubmitLayout;

  /**
   * Child found by the id rootview under the root passed to bind. Since findChildViewById searches
   * below the given view, this is a nested RelativeLayout, not the root itself.
   */
  @NonNull
  public final RelativeLayout rootview;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout upperLayout;

  private AddPeopleDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull ImageView close, @NonNull EditText etPemail, @NonNull EditText etPname,
      @NonNull LinearLayout rateSubmitLayout, @NonNull RelativeLayout rootview,
      @NonNull TextView txtTitle, @NonNull LinearLayout upperLayout) {
    this.rootView = rootView;
    this.button = button;
    this.close = close;
    this.etPemail = etPemail;
    this.etPname = etPname;
    this.rateSubmitLayout = rateSubmitLayout;
    this.rootview = rootview;
    this.txtTitle = txtTitle;
    this.upperLayout = upperLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPeopleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPeopleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root correct layout params, and false leaves attaching to the check
    // below. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.add_people_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPeopleDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, jump out and report its id.
    int id;
    // id is updated before each lookup so the error path knows which one failed. With et_pname and
    // upper_layout both absent, the break happens at et_pname and reports et_pname.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.et_pemail;
      EditText etPemail = ViewBindings.findChildViewById(rootView, id);
      if (etPemail == null) {
        break missingId;
      }

      id = R.id.et_pname;
      EditText etPname = ViewBindings.findChildViewById(rootView, id);
      if (etPname == null) {
        break missingId;
      }

      id = R.id.rate_submit_layout;
      LinearLayout rateSubmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateSubmitLayout == null) {
        break missingId;
      }

      id = R.id.rootview;
      RelativeLayout rootview = ViewBindings.findChildViewById(rootView, id);
      if (rootview == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.upper_layout;
      LinearLayout upperLayout = ViewBindings.findChildViewById(rootView, id);
      if (upperLayout == null) {
        break missingId;
      }

      return new AddPeopleDialogBinding((RelativeLayout) rootView, button, close, etPemail, etPname,
          rateSubmitLayout, rootview, txtTitle, upperLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
