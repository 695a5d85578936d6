/*
 * Concrete binding for activity_question_info_offline that maps eleven view slots and keeps the
 * progress bar in step with a bound ObservableInt. Setting progress registers a listener on the
 * new object, sets a dirty bit and requests a rebind. A later set() on that object reaches
 * onFieldChange and sets the same bit. executeBindings takes and clears the flags under the lock
 * on this object, writes the current value to pbDownload when the progress bit or the full-rebind
 * bit is set, and then rebinds the title bar.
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

public class ActivityQuestionInfoOfflineBindingImpl extends ActivityQuestionInfoOfflineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 is the progress bar, 2 is the title bar include, and 3 to
        // 10 are the id views below. The progress bar is not in sViewsWithIds because it is found
        // through its binding tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {2},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_offline_download, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.ll_downloading, 5);
        sViewsWithIds.put(R.id.tv_question_count, 6);
        sViewsWithIds.put(R.id.tv_downloaded_count, 7);
        sViewsWithIds.put(R.id.tv_download_tips, 8);
        sViewsWithIds.put(R.id.tv_update_time, 9);
        sViewsWithIds.put(R.id.divider, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityQuestionInfoOfflineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 must match the slot count in sIncludes, because the casts read indexes up to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionInfoOfflineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 holds the progress ObservableInt and 1 holds the title bar
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag on the progress bar, which was how mapping found it.
        this.pbDownload.setTag(null);
        // Makes this binding the container of the title bar binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Runs after all fields are assigned, because it touches titleBar and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It replaces the all-ones start value, because the
                // field initializer runs before the constructor body.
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
        // Accepts only BR.progress. Any other id returns false, and a non-null value of another
        // type throws ClassCastException at the cast.
        if (BR.progress == variableId) {
            setProgress((androidx.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgress(@Nullable androidx.databinding.ObservableInt Progress) {
        // Moves slot 0's listener from the previous ObservableInt to this one, so set() on the new
        // object is reported. Passing null leaves no object to observe.
        updateRegistration(0, Progress);
        this.mProgress = Progress;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings push the new value to the bar.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that progress changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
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
                return onChangeProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.aldevia.device_manage.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(androidx.databinding.ObservableInt Progress, int fieldId) {
        // ObservableInt.set() reports with BR._all, so a value change marks bit 0x1 and returns
        // true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.aldevia.device_manage.databinding.LayoutTitleBarBinding TitleBar, int fieldId) {
        // A whole title bar change sets bit 0x2. That bit is not tested in executeBindings, and
        // the title bar is rebound on every pass.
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
            // Copies and clears the flags under the lock, so changes made while the views update
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so the null check and get() use the same object.
        androidx.databinding.ObservableInt progress = mProgress;
        int progressJavaLangIntegerValue = 0;

        // 0x5 combines the progress bit 0x1 and the full-rebind bit 0x4. For example, flags 0x4
        // after invalidateAll give 0x4 & 0x5 = 0x4, so the bar updates. Flags of only 0x2 give 0,
        // so the bar is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null progress, the value stays 0 and the bar is set to 0.
                if (progress != null) {
                    // read Progress.get()
                    progressJavaLangIntegerValue = progress.get();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.pbDownload.setProgress(progressJavaLangIntegerValue);
        }
        // Rebinds the title bar after this layout's own views.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): null
    flag mapping end*/
}
