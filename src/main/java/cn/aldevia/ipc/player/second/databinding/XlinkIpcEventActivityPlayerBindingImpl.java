/*
 * Binds the player-screen layout, whose ConstraintLayout root holds a FrameLayout and an ImageView
 * found by view id. The constructor maps the inflated tree into a three-slot array, hands slots 1
 * and 2 to the parent binding and keeps slot 0 as the root. It then calls invalidateAll so that a
 * rebind is scheduled. Five variables arrive through setVariable, which routes each BR id to its
 * typed setter, and each setter only stores the value in the parent's field. executeBindings
 * clears the dirty flags under the object lock and writes nothing to the views.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.BR;

public class XlinkIpcEventActivityPlayerBindingImpl extends XlinkIpcEventActivityPlayerBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id in the layout to its slot in the bindings array; slots 1 and 2 must
        // match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296783, 1);
        sViewsWithIds.put(2131297018, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public XlinkIpcEventActivityPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 for the root and slots 1 and 2 for the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private XlinkIpcEventActivityPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once the view sits in its slot, the layout tag that mapBindings read is no longer
        // needed.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every final field is assigned, so the first rebind sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with a single bit rather than ORing into it;
                // any non-zero value keeps hasPendingBindings true.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings uses to swap the flags to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each branch casts the Object to the setter's type. A wrong type throws
        // ClassCastException, and a null for any of these primitive-typed variables throws
        // NullPointerException on unboxing.
        if (BR.isPlaying == variableId) {
            setIsPlaying((boolean) variable);
        }
        else if (BR.isHistory == variableId) {
            setIsHistory((boolean) variable);
        }
        else if (BR.speed == variableId) {
            setSpeed((float) variable);
        }
        else if (BR.ptzControlEnabled == variableId) {
            setPtzControlEnabled((boolean) variable);
        }
        else if (BR.showControl == variableId) {
            setShowControl((boolean) variable);
        }
        else {
            // Unknown ids return false, which tells the caller that the variable is not part of
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPlaying(boolean IsPlaying) {
        // Only stores the value; no dirty bit is set and no rebind is requested here.
        this.mIsPlaying = IsPlaying;
    }

    @Override
    public void setIsHistory(boolean IsHistory) {
        this.mIsHistory = IsHistory;
    }

    @Override
    public void setSpeed(float Speed) {
        this.mSpeed = Speed;
    }

    @Override
    public void setPtzControlEnabled(boolean PtzControlEnabled) {
        this.mPtzControlEnabled = PtzControlEnabled;
    }

    @Override
    public void setShowControl(boolean ShowControl) {
        this.mShowControl = ShowControl;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen inside one lock, so a flag set concurrently lands
            // after the reset and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a field count of 0, so no observable fields exist and every change
        // report is declined.
        switch (localFieldId) {
        }
        return false;
    }
}
