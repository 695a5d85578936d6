/*
 * Concrete binding for activity_power_collection_detile that has no variables and fills an
 * eleven-slot array into typed fields. Slot 0 is the root, slots 1 to 9 are the id-tagged views
 * and slot 10 is the included title bar binding. Every lifecycle step is shared with the title
 * bar: invalidation, pending checks, the lifecycle owner and executeBindings all reach it. This
 * binding's own work is limited to setting and clearing mDirtyFlags.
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

public class ActivityPowerCollectionDetileBindingImpl extends ActivityPowerCollectionDetileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 matches the bindings array length. setIncludes states that view 0 contains
        // layout_title_bar, whose binding is stored at index 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {10},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow the superclass constructor's parameter order, so reordering one side
        // breaks the casts.
        sViewsWithIds.put(R.id.btn_commit, 1);
        sViewsWithIds.put(R.id.btn_handle_now, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(R.id.layout_empty_view, 4);
        sViewsWithIds.put(R.id.ll_bg, 5);
        sViewsWithIds.put(R.id.network_error, 6);
        sViewsWithIds.put(R.id.refresh, 7);
        sViewsWithIds.put(R.id.rv_task, 8);
        sViewsWithIds.put(R.id.tb_pick_title, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPowerCollectionDetileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single walk of the root's tree fills all eleven slots from tags, the ids above and the
        // include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPowerCollectionDetileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, slot 0, whose whole-object change sets bit 0x1.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.aldevia.device_manage.widgets.CommonEmptyView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[10]
            );
        // The root LinearLayout stays private, and only llBg at index 5 is exposed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        // Registers this binding as the title bar binding's container.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Marks everything dirty so the first scheduled pass also runs the title bar's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and 0x1 belongs to local field 0.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated together with this one.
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
        // Pending work in the title bar makes this binding pending as well.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist for this layout, so every id returns false.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar binding gets the same lifecycle owner as its container.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only BR._all, meaning the whole object changed, marks slot 0 dirty. Other field
                // ids return false.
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
            // No expressions here, so the flags are simply reset before the title bar runs.
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings in the same pass.
        executeBindingsOn(titleBar);
    }
    /**
     * All ones until the constructor's invalidateAll, because field initializers run after
     * super(...) and before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
