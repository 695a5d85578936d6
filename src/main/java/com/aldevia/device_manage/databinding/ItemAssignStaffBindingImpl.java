/*
 * Shows a Staff record in a list row: the name goes in one text view and its skill-label names,
 * joined by spaces, go in another. setStaff stores the value, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings later reads and clears these bits
 * under the instance lock and refreshes both views if either bit was set.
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

public class ItemAssignStaffBindingImpl extends ItemAssignStaffBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the bindings array is the root, so the three ids take slots 1 to 3, matching
        // the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_container, 1);
        sViewsWithIds.put(R.id.tv_skill_label, 2);
        sViewsWithIds.put(R.id.tv_staff_name, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemAssignStaffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAssignStaffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces one initial pass, so the views are filled even if setStaff is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.staff is accepted and any other id returns false; a non-Staff value for BR.staff
        // fails at the cast.
        boolean variableSet = true;
        if (BR.staff == variableId) {
            setStaff((com.aldevia.device_manage.ui.task.model.Staff) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStaff(@Nullable com.aldevia.device_manage.ui.task.model.Staff staff) {
        this.mStaff = staff;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.staff);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (local field count 0), so no field change is ever
        // reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are cleared inside the lock, a setStaff that arrives mid-pass sets
            // a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldevia.device_manage.ui.task.model.Staff staff = mStaff;
        java.lang.String staffName = null;
        java.lang.StringBuilder staffLabels = new java.lang.StringBuilder();
        if ((dirtyFlags & 0x3L) != 0) {
            if (staff != null) {
                staffName = staff.getName();
                if (staff.getLabels() != null) {
                    for (com.aldevia.device_manage.ui.task.model.SkillLabel label : staff.getLabels()) {
                        // Joins without a leading space, so labels A and B give "A B". A null
                        // staff or label list leaves the builder empty, so that view gets an empty
                        // string while the name view gets null.
                        staffLabels.append(staffLabels.length() == 0 ? "" : " ").append(label.getName());
                    }
                }
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStaffName, staffName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSkillLabel, staffLabels.toString());
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
