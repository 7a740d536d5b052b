package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;

/**
 * Binds activity_add_people: the stored people list, the button that opens the add dialog, and the
 * close and save actions.
 */
public final class ActivityAddPeopleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddNew;

  @NonNull
  public final ImageView icClose;

  /**
   * A TextView despite its name, as on the alert picker.
   */
  @NonNull
  public final TextView ivSave;

  @NonNull
  public final RecyclerView rvPeoples;

  private ActivityAddPeopleBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddNew,
      @NonNull ImageView icClose, @NonNull TextView ivSave, @NonNull RecyclerView rvPeoples) {
    this.rootView = rootView;
    this.btnAddNew = btnAddNew;
    this.icClose = icClose;
    this.ivSave = ivSave;
    this.rvPeoples = rvPeoples;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; it is added to parent only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPeopleBinding bind(@NonNull View rootView) {
    // The first view not found ends the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.btn_add_new;
      Button btnAddNew = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNew == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.rv_peoples;
      RecyclerView rvPeoples = ViewBindings.findChildViewById(rootView, id);
      if (rvPeoples == null) {
        break missingId;
      }

      return new ActivityAddPeopleBinding((RelativeLayout) rootView, btnAddNew, icClose, ivSave,
          rvPeoples);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
