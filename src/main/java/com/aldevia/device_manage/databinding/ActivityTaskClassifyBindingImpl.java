/*
 * Wires the activity_task_classify views into the binding and keeps the more icon's visibility in
 * step with an observable isManager flag. Construction maps tagged views and views with ids into a
 * 12-slot array and hands them to the superclass. It then attaches the included title bar as a
 * child binding and calls invalidateAll. Changes arrive through setIsManager or onFieldChange,
 * which set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits under the lock and updates visibility only when the isManager or full-refresh bit is set.
 * After that it runs the title bar's own bindings.
 */
package com.aldevia.device_manage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.BR;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.binding.ViewBindingAdapter;

public class ActivityTaskClassifyBindingImpl extends ActivityTaskClassifyBinding  {

    /**
     * Records that slot 3 of the root holds the included layout_title_bar, so mapBindings creates
     * a child binding there instead of storing a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; the root in slot 0 and the more icon in slot 1
     * are not listed and are located another way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots cover indexes 0 to 11; this count must match the one passed to mapBindings
        // and the highest index read in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {3},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_tv_network_error, 2);
        sViewsWithIds.put(R.id.iv_scan, 4);
        sViewsWithIds.put(R.id.cl_screen, 5);
        sViewsWithIds.put(R.id.tv_project_classification, 6);
        sViewsWithIds.put(R.id.tv_task_profession, 7);
        sViewsWithIds.put(R.id.tv_task_space, 8);
        sViewsWithIds.put(R.id.refresh, 9);
        sViewsWithIds.put(R.id.rv_task, 10);
        sViewsWithIds.put(R.id.layout_empty_view, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTaskClassifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the array that the private constructor reads
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTaskClassifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for titleBar and slot 1 for
        // isManager, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.aldevia.device_manage.widgets.CommonEmptyView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Only the more icon and the root get their tags cleared here, as they are the two mapped
        // views not listed in sViewsWithIds.
        this.ivMore.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers titleBar as a child binding so it takes part in this binding's refresh and
        // change tracking.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Forces a first pass so the icon's visibility is applied even if setIsManager is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the full-refresh bit 0x4; since executeBindings tests
                // 0x6, this alone forces the visibility update.
                mDirtyFlags = 0x4L;
        }
        // The child keeps its own dirty bits, so it must be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still due.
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
        // Only the isManager id is handled; any other id returns false so the caller can tell this
        // binding has no such variable.
        if (BR.isManager == variableId) {
            setIsManager((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsManager(@Nullable androidx.databinding.ObservableBoolean IsManager) {
        // Moves the change listener in local slot 1 from the previous observable to the new one,
        // so later set calls on it reach onChangeIsManager.
        updateRegistration(1, IsManager);
        this.mIsManager = IsManager;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread the value even when the same observable instance
            // is passed again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isManager);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar is given the same lifecycle owner as this binding.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.aldevia.device_manage.databinding.LayoutTitleBarBinding) object, fieldId);
            case 1 :
                return onChangeIsManager((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.aldevia.device_manage.databinding.LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only a whole-object change marks the titleBar bit; other field ids are reported as
        // unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsManager(androidx.databinding.ObservableBoolean IsManager, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isManagerGet = false;
        androidx.databinding.ObservableBoolean isManager = mIsManager;

        // 0x6 joins the isManager bit 0x2 and the full-refresh bit 0x4. After invalidateAll the
        // bits are 0x4, and 0x4 & 0x6 = 0x4, so the value is read. After a title bar change alone
        // they are 0x1, and 0x1 & 0x6 = 0, so the icon is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null observable leaves isManagerGet false, so false is passed on to
                // setViewVisible.
                if (isManager != null) {
                    // read isManager.get()
                    isManagerGet = isManager.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                ViewBindingAdapter.setViewVisible(this.ivMore, isManagerGet);
        }
        // Runs the child's pending bindings on every pass, whatever local bits were set.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): isManager
        flag 2 (0x4L): null
    flag mapping end*/
}
