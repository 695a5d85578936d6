/*
 * Wires the fragment_ledger_dev_info views and drives two included bindings, the submit button
 * layout and the title bar, together with this one. The constructor maps five slots, hands slots 1
 * to 4 to the parent, registers both includes as contained bindings and marks everything dirty.
 * mDirtyFlags, guarded by this object's lock, tracks pending work: bits 0x1 and 0x2 for the two
 * observed local fields and 0x4 for a full refresh. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each apply to both children, the button first and the
 * title bar second.
 */
package com.aldevia.device_manage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.BR;
import com.aldevia.device_manage.R;

public class FragmentLedgerDevInfoBindingImpl extends FragmentLedgerDevInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the included white button layout, 2 and 3 the two
        // RecyclerViews, and 4 the included title bar. The include arrays pair names with slots by
        // position, so layout_title_bar goes to slot 4 and layout_white_bg_button to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar", "layout_white_bg_button"},
            new int[] {4, 1},
            new int[] {R.layout.layout_title_bar, R.layout.layout_white_bg_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_dev_attr, 2);
        sViewsWithIds.put(R.id.rv_info, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLedgerDevInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLedgerDevInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.aldevia.device_manage.databinding.LayoutWhiteBgButtonBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both included bindings are registered as children of this binding.
        setContainedBinding(this.btnSubmit);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the first bit above the field bits 0x1 and 0x2, so it flags a full
                // refresh without colliding with them.
                mDirtyFlags = 0x4L;
        }
        btnSubmit.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If either child has pending work, this binding reports pending; the children are checked
        // only after its own flags are zero.
        if (btnSubmit.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same lifecycle owner as this binding.
        this.btnSubmit.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each local field has its own bit: a BR._all change ORs in 0x1 for field 0 and
                // 0x2 for field 1. Starting from 0x1, a change on field 1 gives 0x3. Other field
                // ids return false and change nothing.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are zeroed. Both included bindings execute, in the same order used
        // by invalidateAll.
        executeBindingsOn(btnSubmit);
        executeBindingsOn(toolbar);
    }
    /**
     * All bits are set at first, so the binding counts as pending until the constructor's
     * invalidateAll sets the value to exactly 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
