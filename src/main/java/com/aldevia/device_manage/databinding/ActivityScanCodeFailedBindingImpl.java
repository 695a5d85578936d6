/*
 * Fills the scan-failure binding from a five-slot array. Slot 0 is the root LinearLayout, slot 2
 * is the included title bar, and slots 1, 3 and 4 are the button and two text views. After
 * construction the binding is dirty. invalidateAll and onFieldChange set bits in mDirtyFlags under
 * this object's lock, and executeBindings clears them and runs the title bar's pending bindings.
 * hasPendingBindings also asks the title bar, and setLifecycleOwner is handed down to it.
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

public class ActivityScanCodeFailedBindingImpl extends ActivityScanCodeFailedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the slot count passed to mapBindings below. A larger layout would
        // need both numbers raised together.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The title bar include hangs under the root in slot 0, and its binding is put in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {2},
            new int[] {R.layout.layout_title_bar});
        // Slots 1, 3 and 4 come from ids. For example, R.id.btn_rescan fills slot 1, which becomes
        // btnRescan.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_rescan, 1);
        sViewsWithIds.put(R.id.tv_can_not_identify_code, 3);
        sViewsWithIds.put(R.id.tv_failed_tips, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityScanCodeFailedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityScanCodeFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, id 0, is declared. The view order here must match the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        // Makes the title bar a child binding of this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidation bit, and 0x1 is left for local field 0.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps separate flags, so it is invalidated on its own.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the title bar has unexecuted changes.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id is accepted, so the result is always false.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding's lifecycle owner in step with this binding's.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only BR._all sets bit 0x1. Returning true signals that the change mattered, and
                // every other case reports false.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // Flags are reset under the lock before the title bar runs, so later changes are kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    /**
     * All bits start set until the constructor's invalidateAll call replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
