/*
 * Concrete binding for the checkable task check layout that keeps the tvSelectAll text in step
 * with an ObservableBoolean. The constructor maps the view tree into thirteen slots and hands them
 * to the parent's fields. After that, setIsSelectedAll, change callbacks from the observable and
 * invalidateAll record pending work as bits in mDirtyFlags. executeBindings later consumes those
 * bits under the object's lock, picks one of two string resources from the boolean, and then
 * executes the nested title bar binding, whose pending state is also checked and invalidated
 * together with this binding's.
 */
package com.aldevia.device_manage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.BR;

public class ActivityTaskCheckCheckableBindingImpl extends ActivityTaskCheckCheckableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 and 2 (tvSelectAll and stickyHeader) have no id entry
        // and are found by their binding tags, 3 is the included title bar, and 4 through 12 are
        // the views listed by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {3},
            new int[] {2131493560});
        // The slot given to each id selects the constructor argument; for example, slot 9 becomes
        // btnCommit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296553, 4);
        sViewsWithIds.put(2131299080, 5);
        sViewsWithIds.put(2131299032, 6);
        sViewsWithIds.put(2131296822, 7);
        sViewsWithIds.put(2131296543, 8);
        sViewsWithIds.put(2131296426, 9);
        sViewsWithIds.put(2131297648, 10);
        sViewsWithIds.put(2131297920, 11);
        sViewsWithIds.put(2131297193, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTaskCheckCheckableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTaskCheckCheckableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the title bar binding and 1 is the isSelectedAll
        // observable.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.aldevia.device_manage.widgets.CommonEmptyView) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.aldevia.device_manage.widgets.stickyheader.StickyHeadContainer) bindings[2]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // stickyHeader and tvSelectAll were located by tag, so their tags are cleared just like
        // the root's.
        this.stickyHeader.setTag(null);
        setContainedBinding(this.titleBar);
        this.tvSelectAll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means everything is stale; executeBindings treats it like a change to
                // isSelectedAll, so the text is recomputed on the next pass.
                mDirtyFlags = 0x4L;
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
        // Only the isSelectedAll id is accepted; a value of another type fails the cast, and any
        // other id returns false without changing anything.
        if (BR.isSelectedAll == variableId) {
            setIsSelectedAll((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSelectedAll(@Nullable androidx.databinding.ObservableBoolean IsSelectedAll) {
        // Moves the observer in slot 1 to the new observable, so a replaced one stops marking this
        // binding dirty; a null argument leaves the slot without an observable.
        updateRegistration(1, IsSelectedAll);
        this.mIsSelectedAll = IsSelectedAll;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding are told about the new value before the rebind is scheduled.
        notifyPropertyChanged(BR.isSelectedAll);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index used with updateRegistration: 0 for the title bar and 1
        // for isSelectedAll.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.aldevia.device_manage.databinding.LayoutTitleBarBinding) object, fieldId);
            case 1 :
                return onChangeIsSelectedAll((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.aldevia.device_manage.databinding.LayoutTitleBarBinding TitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSelectedAll(androidx.databinding.ObservableBoolean IsSelectedAll, int fieldId) {
        // ObservableBoolean.set reports BR._all, so this is the path by which a toggle in the
        // observable reaches the text.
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
            // Snapshot and clear under the lock, so bits that another thread sets during the pass
            // remain for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringTvSelectAllCancelJavaLangStringTvSelectAllSelect = null;
        boolean isSelectedAllGet = false;
        androidx.databinding.ObservableBoolean isSelectedAll = mIsSelectedAll;

        // 0x6 covers both a changed isSelectedAll (0x2) and a full invalidation (0x4). After
        // invalidateAll the flags are 0x4, so this block runs, while a title bar change alone
        // (0x1) skips it.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null observable leaves isSelectedAllGet false, so the false-branch string is
                // shown.
                if (isSelectedAll != null) {
                    // read isSelectedAll.get()
                    isSelectedAllGet = isSelectedAll.get();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isSelectedAllGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // True picks the first string resource and false the second; both are read through
                // tvSelectAll's resources.
                javaLangStringTvSelectAllCancelJavaLangStringTvSelectAllSelect = ((isSelectedAllGet) ? (tvSelectAll.getResources().getString(2131821005)) : (tvSelectAll.getResources().getString(2131821000)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The text is set only under the same mask, so passes triggered only by the title bar
            // leave tvSelectAll untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectAll, javaLangStringTvSelectAllCancelJavaLangStringTvSelectAllSelect);
        }
        // Runs last, after this binding's own views have been updated.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): isSelectedAll
        flag 2 (0x4L): null
        flag 3 (0x8L): isSelectedAll.get() is false
        flag 4 (0x10L): isSelectedAll.get() is true
    flag mapping end*/
}
