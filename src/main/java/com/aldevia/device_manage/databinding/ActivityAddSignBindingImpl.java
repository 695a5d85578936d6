/*
 * Builds the add-sign binding from an inflated tree and keeps the included title bar's binding in
 * step with it. mapBindings fills a 4-slot array from the static tables, and the private
 * constructor casts the slots into the parent's fields, registers titleBar and calls
 * invalidateAll. Title bar changes set bit 0x1 through onFieldChange. executeBindings clears the
 * flags and flushes titleBar, and each access to mDirtyFlags in the methods runs under
 * synchronized(this).
 */
package com.aldevia.device_manage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldevia.device_manage.BR;

public class ActivityAddSignBindingImpl extends ActivityAddSignBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root, 1 the layout_title_bar include, 2 viewSign, 3 ivEraser.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {com.aldevia.device_manage.R.layout.layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldevia.device_manage.R.id.viewSign, 2);
        sViewsWithIds.put(com.aldevia.device_manage.R.id.ivEraser, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAddSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field (titleBar); the arguments follow the parent's order, so slot 3
        // (ivEraser) comes first.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[1]
            , (com.aldevia.device_manage.widgets.LinePathView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        // Makes titleBar report changes here as localFieldId 0.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2 in place of its all-ones initial value and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated in the same pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if either bit is set here or the title bar still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title bar on the same lifecycle owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is titleBar; other ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.aldevia.device_manage.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.aldevia.device_manage.databinding.LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only BR._all marks bit 0x1 and returns true to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first so changes arriving during the pass are kept for the next one.
            mDirtyFlags = 0;
        }
        // The only binding work is the title bar's.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
