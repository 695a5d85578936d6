/*
 * Concrete binding for the non-checkable task check layout, with no variables of its own. The
 * public constructor resolves the view tree into six slots, and the private one passes them to the
 * parent's fields in order. After that, mDirtyFlags only records whether a rebind is due, and each
 * rebind consists of executing the nested title bar binding. invalidateAll, onFieldChange and
 * executeBindings share the flag under the object's lock.
 */
package com.aldevia.device_manage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.BR;

public class ActivityTaskCheckNormalBindingImpl extends ActivityTaskCheckNormalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 is stickyHeader (found by tag), 2 is the included title bar,
        // and 3 to 5 are the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {2},
            new int[] {2131493560});
        // Each id's slot picks the constructor argument; for example, slot 3 becomes refresh.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297648, 3);
        sViewsWithIds.put(2131297920, 4);
        sViewsWithIds.put(2131297193, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTaskCheckNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTaskCheckNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the title bar binding.
        super(bindingComponent, root, 1
            , (com.aldevia.device_manage.widgets.CommonEmptyView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.aldevia.device_manage.widgets.stickyheader.StickyHeadContainer) bindings[1]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // stickyHeader was located by its tag rather than by an id, so its tag is cleared along
        // with the root's.
        this.stickyHeader.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Last step, once all fields are set, so the first scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for full invalidation and replaces any pending bits.
                mDirtyFlags = 0x2L;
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
        // Pending work inside the title bar alone still makes this binding report that it has
        // pending bindings.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.aldevia.device_manage.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.aldevia.device_manage.databinding.LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only a whole-object notification from the title bar sets bit 0x1; other property ids
        // return false.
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
            // Cleared before the child runs, so a change that arrives during the pass stays set
            // for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so every id is reported as handled and nothing is stored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
