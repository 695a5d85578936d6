/*
 * Concrete binding for the power task detail row. It collects the layout's views into a bindings
 * array and keeps a dirty bit mask. On each rebind it writes the entity's deviceFullName into
 * tvTitle and its recordValue, formatted by FormatUtil.valueWithoutEpsilon, into tvReadNum.
 * setEnergyTask stores the entity, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings takes and clears the mask under the object lock and updates the views when
 * either bit is set. The remaining views are only looked up here, not filled.
 */
package com.aldevia.device_manage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.BR;

public class ItemPowerTaskDetileBindingImpl extends ItemPowerTaskDetileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each listed view id to its slot in the bindings array. Slots 3 to 11 go to views
        // found by id alone, with no binding expression of their own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296744, 3);
        sViewsWithIds.put(2131297036, 4);
        sViewsWithIds.put(2131298681, 5);
        sViewsWithIds.put(2131298957, 6);
        sViewsWithIds.put(2131299042, 7);
        sViewsWithIds.put(2131298315, 8);
        sViewsWithIds.put(2131296536, 9);
        sViewsWithIds.put(2131296522, 10);
        sViewsWithIds.put(2131297849, 11);
    }

    // State
    private long mDirtyFlags = -1L;

    public ItemPowerTaskDetileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills 12 slots, one for each view the base constructor
        // receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemPowerTaskDetileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Group) bindings[10]
                , (androidx.constraintlayout.widget.Group) bindings[9]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                );
        // These three views were found by their binding tags; clearing the tags leaves them as
        // plain views. setRootTag then links the root back to this binding.
        this.clBg.setTag(null);
        this.tvReadNum.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings fill the views even if setEnergyTask is never called.
        // With a null entity the title is set to null and the read number is the formatted 0.0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost,
                // because executeBindings handles both bits the same way.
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
        // Returns false for any id other than BR.energyTask, so code that sets variables by id can
        // tell this layout ignores them. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.energyTask == variableId) {
            setEnergyTask((com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnergyTask(@Nullable com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity EnergyTask) {
        // The field is written before the flag, so the rebind reads the new entity. Changes inside
        // the entity are not observed, so an edited entity needs this setter called again.
        this.mEnergyTask = EnergyTask;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.energyTask);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the local field count is 0), so there is never anything
     * to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask in one locked step means a setter running during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double recordValue = 0.0;
        java.lang.String deviceFullName = null;
        java.lang.String viewxlinkdevicemanageutilsFormatUtilvalueWithoutEpsilonEnergyTaskRecordValue12 = null;
        com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity energyTask = mEnergyTask;

        // Either bit, 0x1 or 0x2, forces a recompute. A null entity leaves recordValue at 0.0 and
        // deviceFullName null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (energyTask != null) {
                    // read energyTask.recordValue
                    recordValue = energyTask.getRecordValue();
                    // read energyTask.deviceFullName
                    deviceFullName = energyTask.getDeviceFullName();
                }


                // read FormatUtil.valueWithoutEpsilon(energyTask.recordValue)
                viewxlinkdevicemanageutilsFormatUtilvalueWithoutEpsilonEnergyTaskRecordValue12 = com.aldevia.device_manage.utils.FormatUtil.valueWithoutEpsilon(recordValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReadNum, viewxlinkdevicemanageutilsFormatUtilvalueWithoutEpsilonEnergyTaskRecordValue12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, deviceFullName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): energyTask
        flag 1 (0x2L): null
    flag mapping end*/
}
