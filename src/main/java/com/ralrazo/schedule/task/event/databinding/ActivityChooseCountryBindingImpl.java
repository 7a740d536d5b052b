/*
 * Binds the choose-country screen's views to typed fields. A static table gives eleven view ids
 * slots 1 to 11. The public constructor has mapBindings fill a 12-slot array from the inflated
 * tree, and the private constructor casts each slot to its widget type and passes them to the base
 * class. A single dirty-flag word, guarded by the instance lock, records whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, and executeBindings clears it. No variable
 * or observable field feeds the views, so a rebind does nothing but reset the flag.
 */
package com.ralrazo.schedule.task.event.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrazo.schedule.task.event.R;

public class ActivityChooseCountryBindingImpl extends ActivityChooseCountryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot number here must match the array index the private constructor casts for that
     * view; slot 0 is not listed and is cast to the coordinator layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, every bit set, so the binding already reads as pending before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.llBack, 2);
        sViewsWithIds.put(R.id.llSearch, 3);
        sViewsWithIds.put(R.id.img_save, 4);
        sViewsWithIds.put(R.id.searchLayout, 5);
        sViewsWithIds.put(R.id.llBack1, 6);
        sViewsWithIds.put(R.id.etSearch, 7);
        sViewsWithIds.put(R.id.llClose, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.txtEmptyView, 10);
        sViewsWithIds.put(R.id.progress, 11);
    }


    public ActivityChooseCountryBindingImpl(DataBindingComponent bindings, View root) {
        // 12 is the slot count: slot 0 plus the eleven ids in the table.
        this(bindings, root, mapBindings(bindings, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityChooseCountryBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        super(bindings, root, 0
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindingComponents[0]
                , (android.widget.EditText) bindingComponents[7]
                , (android.widget.ImageView) bindingComponents[4]
                , (android.widget.ImageView) bindingComponents[2]
                , (android.widget.ImageView) bindingComponents[6]
                , (android.widget.ImageView) bindingComponents[8]
                , (android.widget.ImageView) bindingComponents[3]
                , (android.widget.ProgressBar) bindingComponents[11]
                , (androidx.recyclerview.widget.RecyclerView) bindingComponents[9]
                , (android.widget.RelativeLayout) bindingComponents[5]
                , (androidx.appcompat.widget.Toolbar) bindingComponents[1]
                , (android.widget.TextView) bindingComponents[10]
        );
        // Clears the tag mapBindings used to locate this view; setRootTag then stores this binding
        // on the root view.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial -1 and the 0x1 set by
            // invalidateAll.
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
