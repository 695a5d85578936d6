/*
 * Wires the activity_task_handle views into the binding and coordinates its two included layouts,
 * the title bar and the next-step bar. This layout binds no variables of its own. Construction
 * maps views into an 8-slot array, registers both includes as child bindings and calls
 * invalidateAll. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass the call on to both children. The local dirty bits only record that a pass is due.
 */
package com.aldevia.device_manage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.BR;
import com.aldevia.device_manage.R;

public class ActivityTaskHandleBindingImpl extends ActivityTaskHandleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots, indexes 0 to 7, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slots 3 and 4 of the root are the title bar and next-step includes, in that order,
        // matching the casts of bindings[3] and bindings[4].
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar", "layout_next_step"},
            new int[] {3, 4},
            new int[] {R.layout.layout_title_bar, R.layout.layout_next_step});
        // The root in slot 0 and the sticky header in slot 1 are not in this id map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_tv_network_error, 2);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.rv_task_handle, 6);
        sViewsWithIds.put(R.id.layout_empty_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTaskHandleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array that the private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTaskHandleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts observed local fields: slot 0 for layoutNextStep and slot 1 for titleBar,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.aldevia.device_manage.widgets.CommonEmptyView) bindings[7]
            , (com.aldevia.device_manage.databinding.LayoutNextStepBinding) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.aldevia.device_manage.widgets.stickyheader.StickyHeadContainer) bindings[1]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Registers the next-step include as a child binding so it takes part in this binding's
        // refresh and change tracking.
        setContainedBinding(this.layoutNextStep);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the sticky header get their tags cleared, as they are the two mapped
        // views not listed in sViewsWithIds.
        this.stickyHeader.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Forces a first pass, which also drives both children's first bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings never reads the bits, so this value only keeps
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x4L;
        }
        // Each child keeps its own dirty bits, so both are invalidated explicitly.
        titleBar.invalidateAll();
        layoutNextStep.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, checked only after the local bits are found clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (layoutNextStep.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, every id is reported as set and the value is ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both included layouts are given the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
        this.layoutNextStep.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNextStep((com.aldevia.device_manage.databinding.LayoutNextStepBinding) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.aldevia.device_manage.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNextStep(com.aldevia.device_manage.databinding.LayoutNextStepBinding LayoutNextStep, int fieldId) {
        // Only a whole-object change of the next-step binding marks bit 0x1; other field ids are
        // reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.aldevia.device_manage.databinding.LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only a whole-object change of the title bar marks bit 0x2; other field ids are reported
        // as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read because nothing local is updated; the pass
            // exists to drive the children.
            mDirtyFlags = 0;
        }
        // Title bar first, then next step; neither call depends on the other.
        executeBindingsOn(titleBar);
        executeBindingsOn(layoutNextStep);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutNextStep
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): null
    flag mapping end*/
}
