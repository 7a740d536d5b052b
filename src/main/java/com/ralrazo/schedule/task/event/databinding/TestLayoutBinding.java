/*
 * Binds the views of the test_layout resource, which has a LinearLayout root and twelve MonthView
 * children. The binding comes either from inflating that layout or from a root view that is
 * already inflated. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order and keeps them as final fields. bind throws on the first lookup that returns null.
 * loutMain and the root are the same object, both cast from the view passed to bind.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.schedule.task.event.R;
import com.ralrazo.schedule.task.event.custom.MonthView;

public final class TestLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same reference that loutMain holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonthView l1;

  @NonNull
  public final MonthView l10;

  @NonNull
  public final MonthView l11;

  @NonNull
  public final MonthView l12;

  @NonNull
  public final MonthView l2;

  @NonNull
  public final MonthView l3;

  @NonNull
  public final MonthView l4;

  @NonNull
  public final MonthView l5;

  @NonNull
  public final MonthView l6;

  @NonNull
  public final MonthView l7;

  @NonNull
  public final MonthView l8;

  @NonNull
  public final MonthView l9;

  /**
   * Not a separate child: bind assigns the root view itself here.
   */
  @NonNull
  public final LinearLayout loutMain;

  private TestLayoutBinding(@NonNull LinearLayout rootView, @NonNull MonthView l1,
      @NonNull MonthView l10, @NonNull MonthView l11, @NonNull MonthView l12, @NonNull MonthView l2,
      @NonNull MonthView l3, @NonNull MonthView l4, @NonNull MonthView l5, @NonNull MonthView l6,
      @NonNull MonthView l7, @NonNull MonthView l8, @NonNull MonthView l9,
      @NonNull LinearLayout loutMain) {
    this.rootView = rootView;
    this.l1 = l1;
    this.l10 = l10;
    this.l11 = l11;
    this.l12 = l12;
    this.l2 = l2;
    this.l3 = l3;
    this.l4 = l4;
    this.l5 = l5;
    this.l6 = l6;
    this.l7 = l7;
    this.l8 = l8;
    this.l9 = l9;
    this.loutMain = loutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater only uses parent for layout params and never attaches;
    // attaching is done below instead. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order is l1, l10, l11, l12, l2 through l9. For example, if both l1 and l5 are
      // absent, the id reported is that of l1.
      id = R.id.l1;
      MonthView l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l10;
      MonthView l10 = ViewBindings.findChildViewById(rootView, id);
      if (l10 == null) {
        break missingId;
      }

      id = R.id.l11;
      MonthView l11 = ViewBindings.findChildViewById(rootView, id);
      if (l11 == null) {
        break missingId;
      }

      id = R.id.l12;
      MonthView l12 = ViewBindings.findChildViewById(rootView, id);
      if (l12 == null) {
        break missingId;
      }

      id = R.id.l2;
      MonthView l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      MonthView l3 = ViewBindings.findChildViewById(rootView, id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.l4;
      MonthView l4 = ViewBindings.findChildViewById(rootView, id);
      if (l4 == null) {
        break missingId;
      }

      id = R.id.l5;
      MonthView l5 = ViewBindings.findChildViewById(rootView, id);
      if (l5 == null) {
        break missingId;
      }

      id = R.id.l6;
      MonthView l6 = ViewBindings.findChildViewById(rootView, id);
      if (l6 == null) {
        break missingId;
      }

      id = R.id.l7;
      MonthView l7 = ViewBindings.findChildViewById(rootView, id);
      if (l7 == null) {
        break missingId;
      }

      id = R.id.l8;
      MonthView l8 = ViewBindings.findChildViewById(rootView, id);
      if (l8 == null) {
        break missingId;
      }

      id = R.id.l9;
      MonthView l9 = ViewBindings.findChildViewById(rootView, id);
      if (l9 == null) {
        break missingId;
      }

      // The root view is cast directly, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout loutMain = (LinearLayout) rootView;

      return new TestLayoutBinding((LinearLayout) rootView, l1, l10, l11, l12, l2, l3, l4, l5, l6,
          l7, l8, l9, loutMain);
    }
    // Reached only through a break, with id holding the id that failed; getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
