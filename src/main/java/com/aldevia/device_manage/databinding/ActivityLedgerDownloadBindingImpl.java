/*
 * Connects the ledger download layout's views to this binding and records what needs rebinding in
 * the bit set mDirtyFlags. invalidateAll sets 0x8, setMIsDownloading sets 0x4, and observed
 * changes on local fields 1 and 0 set 0x2 and 0x1; every write and the reset happen under the
 * binding's monitor. The included title bar binding is treated as a child: invalidation, pending
 * checks, the lifecycle owner and execution are each forwarded to it. executeBindings clears the
 * flags and then runs the title bar's bindings.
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

public class ActivityLedgerDownloadBindingImpl extends ActivityLedgerDownloadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root LinearLayout, 1 is btn_option, 2 is rv_setting, 3 is the
        // included title bar and 4 is tv_update_time.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits directly inside the root, index 0, and fills slot 3 with a binding of
        // layout_title_bar.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {3},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_option, 1);
        sViewsWithIds.put(R.id.rv_setting, 2);
        sViewsWithIds.put(R.id.tv_update_time, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLedgerDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLedgerDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two local fields. Slot 1 is the one setMIsDownloading registers through
        // updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers titleBar as a child binding. invalidateAll, which calls into titleBar, runs
        // only after this.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped and only 0x8 stays until
                // the next change or reset.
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
        // A clean parent still reports pending work while the title bar has unexecuted changes.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.mIsDownloading is accepted. The value is cast, so a non-null argument that is
        // not an ObservableInt throws ClassCastException.
        if (BR.mIsDownloading == variableId) {
            setMIsDownloading((androidx.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMIsDownloading(@Nullable androidx.databinding.ObservableInt mIsDownloading) {
        // Moves the observer for local field 1 to the new ObservableInt, so later changes to it
        // arrive in onFieldChange as case 1.
        updateRegistration(1, mIsDownloading);
        this.mMIsDownloading = mIsDownloading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding's own mIsDownloading property, then schedules a
        // rebind.
        notifyPropertyChanged(BR.mIsDownloading);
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
                // Only a whole-object notification, BR._all, marks the binding dirty. Any other
                // fieldId returns false and schedules nothing.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                // For example, set(1) on the registered ObservableInt notifies with BR._all, lands
                // here and ORs in 0x2, leaving any other pending bits in place.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // The flags are cleared before the child runs, so a change that arrives during the
            // title bar pass sets fresh bits and stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
