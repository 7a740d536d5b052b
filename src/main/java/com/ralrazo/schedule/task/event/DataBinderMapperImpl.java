/*
 * Maps six layout resources to their binding classes for the data binding library. A layout
 * resource id is first turned into a small internal constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag must then match that layout's expected tag string before the matching
 * binding is built. getLayoutId runs the reverse lookup from tag to resource id,
 * convertBrIdToString resolves BR ids, and collectDependencies returns two more mappers.
 */
package com.ralrazo.schedule.task.event;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrazo.schedule.task.event.databinding.ActivityChooseCountryBindingImpl;
import com.ralrazo.schedule.task.event.databinding.ActivitySearchBindingImpl;
import com.ralrazo.schedule.task.event.databinding.ActivitySliderBindingImpl;
import com.ralrazo.schedule.task.event.databinding.ItemAllEventBindingImpl;
import com.ralrazo.schedule.task.event.databinding.ItemSearchBindingImpl;
import com.ralrazo.schedule.task.event.databinding.ListItemEventViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal constants start at 1 because SparseIntArray returns 0 for a missing key, so 0 can
   * only mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYCHOOSECOUNTRY = 1;

  private static final int LAYOUT_ACTIVITYSEARCH = 2;

  private static final int LAYOUT_ACTIVITYSLIDER = 3;

  private static final int LAYOUT_ITEMALLEVENT = 4;

  private static final int LAYOUT_ITEMSEARCH = 5;

  private static final int LAYOUT_LISTITEMEVENTVIEW = 6;

  /**
   * Keyed by R.layout resource id, valued by the internal constants above; the initial capacity of
   * 6 matches the six entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_country, LAYOUT_ACTIVITYCHOOSECOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_slider, LAYOUT_ACTIVITYSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_event, LAYOUT_ITEMALLEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_event_view, LAYOUT_LISTITEMEVENTVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, an unregistered layout id yields 0, the check below fails, and the method
    // returns null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHOOSECOUNTRY: {
          // Each case accepts only the one tag string for its layout; any other tag throws
          // IllegalArgumentException naming the layout and the received tag.
          if ("layout/activity_choose_country_0".equals(tag)) {
            return new ActivityChooseCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSLIDER: {
          if ("layout/activity_slider_0".equals(tag)) {
            return new ActivitySliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLEVENT: {
          if ("layout/item_all_event_0".equals(tag)) {
            return new ItemAllEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCH: {
          if ("layout/item_search_0".equals(tag)) {
            return new ItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEVENTVIEW: {
          if ("layout/list_item_event_view_0".equals(tag)) {
            return new ListItemEventViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_event_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and the method returns null whether or not the layout
    // is known.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag checks in getDataBinder, e.g. "layout/item_search_0" gives
    // R.layout.item_search.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the one key stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The result has one entry for the base adapters mapper and one for the other module's mapper,
    // in that order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.mylibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder class is initialized only on its first use, so this table is filled on the
   * first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Index 0 pairs with BR._all, whose value is also 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Filled on the first getLayoutId call with a non-null tag; its six keys are the same tag
   * strings that getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_choose_country_0", R.layout.activity_choose_country);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_slider_0", R.layout.activity_slider);
      sKeys.put("layout/item_all_event_0", R.layout.item_all_event);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/list_item_event_view_0", R.layout.list_item_event_view);
    }
  }
}
