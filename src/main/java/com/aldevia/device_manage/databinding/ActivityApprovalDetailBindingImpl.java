/*
 * Implements the approval detail binding with a dirty-flag bitmask. 0x1 marks a change in local
 * field 0, 0x2 marks isApproved, 0x4 marks isPmApproval and 0x8 marks a full invalidation. Setters
 * and invalidateAll set bits and request a rebind, while executeBindings takes and clears the bits
 * under the lock and updates the views. Only isApproved drives views here: when it is true the
 * approve and refuse buttons are hidden and both opinion fields are disabled, and the included
 * title bar is rebound on every pass.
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

public class ActivityApprovalDetailBindingImpl extends ActivityApprovalDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root at 0, the seven views with ids and the included title bar at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root (slot 0) contains one include of layout_title_bar, whose binding is placed in
        // slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {6},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_approve, 1);
        sViewsWithIds.put(R.id.btn_refuse, 2);
        sViewsWithIds.put(R.id.et_engineer_opinion, 3);
        sViewsWithIds.put(R.id.et_pm_opinion, 4);
        sViewsWithIds.put(R.id.rv_approval_info, 5);
        sViewsWithIds.put(R.id.tv_engineer_opinion, 7);
        sViewsWithIds.put(R.id.tv_pm_opinion, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityApprovalDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityApprovalDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root once it has been collected.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass applies the initial isApproved value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidation bit 0x8, replacing any other pending bits; 0x8 is
                // also included in the mask tested by executeBindings.
                mDirtyFlags = 0x8L;
        }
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
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isApproved == variableId) {
            // The Object is cast to Boolean and unboxed to the primitive parameter.
            setIsApproved((Boolean) variable);
        }
        else if (BR.isPmApproval == variableId) {
            setIsPmApproval((Boolean) variable);
        }
        else {
            // Ids other than isApproved and isPmApproval are not handled and make the call return
            // false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsApproved(@Nullable boolean isApproved) {
        this.mIsApproved = isApproved;
        synchronized(this) {
            // Bit 0x2 is one of the two bits in the 0xa mask, so this change reaches the views on
            // the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told that the property changed, separately from the view
        // update that happens in the rebind.
        notifyPropertyChanged(BR.isApproved);
        super.requestRebind();
    }
    public void setIsPmApproval(@Nullable boolean isPmApproval) {
        this.mIsPmApproval = isPmApproval;
        synchronized(this) {
            // Bit 0x4 lies outside the 0xa mask in executeBindings, so on its own it only leads to
            // a pass that rebinds the title bar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isPmApproval);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A change to every property (BR._all) of local field 0 sets bit 0x1; any other id
                // leaves the flags unchanged and returns false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot of the bits and clearing them under the lock means a setter
            // running during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isApproved = mIsApproved;
        int isApprovedViewGONEViewVISIBLE = 0;

        // 0xa is 0x2 | 0x8. For example, after setIsApproved(true) the snapshot is 0x2, 0x2 & 0xa
        // is 0x2, which is non-zero, so the buttons become GONE and the opinion fields are
        // disabled; a snapshot of only 0x4 gives 0 and skips this block.
        if ((dirtyFlags & 0xaL) != 0) {
                // read isApproved ? View.GONE : View.VISIBLE
                isApprovedViewGONEViewVISIBLE = ((isApproved) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnApprove.setVisibility(isApprovedViewGONEViewVISIBLE);
            this.btnRefuse.setVisibility(isApprovedViewGONEViewVISIBLE);
            // Enabled is the opposite of isApproved, so an approved record's opinions can be read
            // but not edited.
            this.etEngineerOpinion.setEnabled(!isApproved);
            this.etPmOpinion.setEnabled(!isApproved);
        }
        // The title bar is rebound on every pass, whatever the bits were.
        executeBindingsOn(titleBar);
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true until the first pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
