/*
 * Concrete binding for list_item_event_view that maps the layout's views into the fields of
 * ListItemEventViewBinding. The static table gives each view with an id a slot in the array that
 * mapBindings builds. The private constructor then casts those slots into the parent constructor.
 * The binding declares no variables or observed fields, so rebinding only sets and clears a
 * dirty-flag word under the instance lock.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrazo.schedule.task.event.R;

public class ListItemEventViewBindingImpl extends ListItemEventViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 hold views with ids and slot 0 holds the root, which is why mapBindings is
        // asked for 12 entries. For example, R.id.txt maps to 9, so bindings[9] becomes the txt
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lout_date, 1);
        sViewsWithIds.put(R.id.dayName, 2);
        sViewsWithIds.put(R.id.task_details, 3);
        sViewsWithIds.put(R.id.img_calendar, 4);
        sViewsWithIds.put(R.id.lout_main, 5);
        sViewsWithIds.put(R.id.bg_line_color, 6);
        sViewsWithIds.put(R.id.itemEventText, 7);
        sViewsWithIds.put(R.id.txt_star_time, 8);
        sViewsWithIds.put(R.id.txt, 9);
        sViewsWithIds.put(R.id.txt_end_time, 10);
        sViewsWithIds.put(R.id.tv_reminder, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListItemEventViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemEventViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root RelativeLayout. setRootTag then tags root with this binding
        // so that a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it and calling requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        // No views depend on variables, so executing bindings only resets the flags, under the
        // same lock that invalidateAll and hasPendingBindings use.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
