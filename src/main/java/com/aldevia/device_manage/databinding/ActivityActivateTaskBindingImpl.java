/*
 * Builds the activate-task binding from an inflated view tree and keeps the included title bar's
 * binding in step with it. The static tables tell mapBindings which slot of a 13-entry array each
 * view goes to. The private constructor casts those slots into the parent's fields, registers
 * titleBar as a contained binding and calls invalidateAll so the first pass binds everything.
 * Title bar changes arrive through onFieldChange, set bit 0x1 in mDirtyFlags and request a rebind.
 * executeBindings clears the flags and runs titleBar's pending bindings, and each flag read or
 * write in the methods holds this binding's monitor.
 */
package com.aldevia.device_manage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldevia.device_manage.BR;

public class ActivityActivateTaskBindingImpl extends ActivityActivateTaskBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, whose include of layout_title_bar lands in slot 1,
        // leaving slots 2 to 12 for the views mapped by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {com.aldevia.device_manage.R.layout.layout_title_bar});
        // Each id maps to a slot from 2 to 12; these numbers must match the indexes the private
        // constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldevia.device_manage.R.id.itemMaintenanceMerchant, 2);
        sViewsWithIds.put(com.aldevia.device_manage.R.id.tvMaintenanceMerchant, 3);
        sViewsWithIds.put(com.aldevia.device_manage.R.id.itemMaintenanceTime, 4);
        sViewsWithIds.put(com.aldevia.device_manage.R.id.tvMaintenanceTime, 5);
        sViewsWithIds.put(com.aldevia.device_manage.R.id.itemMaintenanceTask, 6);
        sViewsWithIds.put(com.aldevia.device_manage.R.id.tvMaintenanceTask, 7);
        sViewsWithIds.put(com.aldevia.device_manage.R.id.itemMaintenanceDevice, 8);
        sViewsWithIds.put(com.aldevia.device_manage.R.id.tvMaintenanceDevice, 9);
        sViewsWithIds.put(com.aldevia.device_manage.R.id.divider, 10);
        sViewsWithIds.put(com.aldevia.device_manage.R.id.btnActivateTask, 11);
        sViewsWithIds.put(com.aldevia.device_manage.R.id.tvDownloadTips, 12);
    }
    /**
     * Root ConstraintLayout taken from slot 0; here only its tag is touched.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityActivateTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 13-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityActivateTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, titleBar, seen later as localFieldId 0; the
        // arguments follow the parent's order, not slot order, so slot 11 comes first as
        // btnActivateTask and slot 1 becomes titleBar.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag below then attaches this binding to the root
        // under the library's own tag key.
        this.mboundView0.setTag(null);
        // Registering titleBar makes its changes come back to this binding as localFieldId 0.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag and bit 0x1 belongs to titleBar, as the flag
                // mapping below records.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its views are rebound in the same pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding's flags or the title bar's are non-zero; after a titleBar
            // change only bit 0x1 is set, and that is enough.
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
        // The layout declares no variables, so the id and value are ignored and true is returned
        // for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so lifecycle-aware observation inside the title bar binding follows the same
        // owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 (titleBar) is tracked; any other id returns false, and no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.aldevia.device_manage.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.aldevia.device_manage.databinding.LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true to request a rebind;
        // a change to a single named property returns false.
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
            // Flags are cleared before the work, so a change arriving meanwhile sets fresh bits
            // for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Nothing in this layout is bound directly; the only work is flushing the title bar's
        // pending bindings.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
