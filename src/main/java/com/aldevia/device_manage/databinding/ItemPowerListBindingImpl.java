/*
 * Fills a name TextView and a value TextView from one PowerTaskDetail.DeviceAttribute variable.
 * mDirtyFlags uses two bits: 0x1 means energyTask changed, and 0x2 means everything is invalid.
 * The constructor sets 0x2, and setEnergyTask ORs in 0x1 and requests a rebind. executeBindings
 * copies the flags and clears them under the lock, then writes both texts when either bit was set.
 * setVariable sends BR.energyTask to the typed setter, so generic and typed assignment take the
 * same path.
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

public class ItemPowerListBindingImpl extends ItemPowerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 must match the casts passed to the base constructor.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_value, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPowerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is the root plus the two mapped TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPowerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes tvName and bindings[2] becomes tvValue, matching the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag first lets setRootTag store this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Assigning it clears the variable bit too, but
                // executeBindings still rewrites both texts because its mask includes 0x2.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException if variable is not a DeviceAttribute. A null variable
        // passes the cast and clears both texts on the next pass.
        if (BR.energyTask == variableId) {
            setEnergyTask((com.aldevia.device_manage.ui.power.model.PowerTaskDetail.DeviceAttribute) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnergyTask(@Nullable com.aldevia.device_manage.ui.power.model.PowerTaskDetail.DeviceAttribute energyTask) {
        // The field is stored before the flag is set, so a binding pass triggered by requestRebind
        // reads the new value.
        this.mEnergyTask = energyTask;
        synchronized(this) {
            // OR keeps the invalidate bit if it is still set from construction.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the energyTask property are told of the change before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.energyTask);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter call during the pass sets a fresh
            // bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variable is read once, so both TextViews use the same object even if the setter runs
        // meanwhile.
        com.aldevia.device_manage.ui.power.model.PowerTaskDetail.DeviceAttribute energyTask = mEnergyTask;
        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the texts
        // are written. A later setEnergyTask on clear flags gives 0x1, which is also written.
        // Flags of 0 skip the writes.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null energyTask sets both name and value text to null instead of dereferencing it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, energyTask != null ? energyTask.name : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, energyTask != null ? energyTask.value : null);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
