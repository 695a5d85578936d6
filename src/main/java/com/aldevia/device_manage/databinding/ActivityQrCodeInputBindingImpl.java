/*
 * Concrete binding for activity_qr_code_input that turns two ObservableBoolean variables into the
 * confirm button's enabled state and the tip TextView's visibility. It also forwards its work to
 * the included title bar. Setters and observer callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later copies and clears the bits under the lock, then updates only the
 * views whose mask bits are set, and finally runs the title bar's bindings.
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

public class ActivityQrCodeInputBindingImpl extends ActivityQrCodeInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 slots: root at 0, btnSure at 1, etInputQrCode at 2, the title bar binding at 3 and the
        // tip TextView at 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {3},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_sure, 1);
        sViewsWithIds.put(R.id.et_input_qr_code, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityQrCodeInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityQrCodeInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: slot 0, slot 1 for buttonEnable and slot 2 for isShowTips, matching the
        // updateRegistration calls below.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        // Clears the tag that mapBindings used to locate the tip view.
        this.mboundView4.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough, because both masks in executeBindings include it.
                mDirtyFlags = 0x20L;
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
        // A value of another type throws ClassCastException in the cast below.
        if (BR.buttonEnable == variableId) {
            setButtonEnable((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.isShowTips == variableId) {
            setIsShowTips((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setButtonEnable(@Nullable androidx.databinding.ObservableBoolean buttonEnable) {
        // Moves the observer from the previous observable to the new one before storing it.
        // Passing null only drops the old registration.
        updateRegistration(1, buttonEnable);
        this.mButtonEnable = buttonEnable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding know the variable changed, then schedules the rebind.
        notifyPropertyChanged(BR.buttonEnable);
        super.requestRebind();
    }
    public void setIsShowTips(@Nullable androidx.databinding.ObservableBoolean isShowTips) {
        // Registering at slot 2 routes later isShowTips changes to case 2 of onFieldChange.
        updateRegistration(2, isShowTips);
        this.mIsShowTips = isShowTips;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isShowTips);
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
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                // ObservableBoolean changes arrive as BR._all and set 0x2, so the next pass
                // rereads buttonEnable.get().
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                // Same for isShowTips: 0x4 makes the next pass recompute the tip visibility.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside one lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass, rather than being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released, and a setter running now leaves its bit
        // set for the next pass.
        androidx.databinding.ObservableBoolean buttonEnable = mButtonEnable;
        androidx.databinding.ObservableBoolean isShowTips = mIsShowTips;
        // buttonEnable (0x2, set 0x8) enables 确定; isShowTips (0x4, set 0x10) shows the tip; 0x20 is a full pass.
        if ((dirtyFlags & 0x2aL) != 0) {
            // Example: after only setButtonEnable, dirtyFlags is 0x8. 0x8 & 0x2a is 0x8, so this
            // runs, while 0x8 & 0x34 is 0 and the tip is left alone.
            this.btnSure.setEnabled(buttonEnable != null && buttonEnable.get());
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null or false value gives GONE, so the tip takes no space, and true gives VISIBLE.
            this.mboundView4.setVisibility(isShowTips != null && isShowTips.get() ? View.VISIBLE : View.GONE);
        }
        // The title bar is processed after this binding's own views.
        executeBindingsOn(titleBar);
    }
    /**
     * All ones until the constructor's invalidateAll sets 0x20, since this initializer runs before
     * the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
