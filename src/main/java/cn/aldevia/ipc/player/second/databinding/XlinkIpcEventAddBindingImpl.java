/*
 * Wires the twelve-slot view array of the event-add layout to the fields of the abstract binding.
 * Every view except the root is found by resource id through sViewsWithIds, so the slot numbers
 * there decide which view each constructor cast receives. The layout has no bound expressions:
 * executeBindings only clears the dirty flags, and no observable fields are tracked.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class XlinkIpcEventAddBindingImpl extends XlinkIpcEventAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 here must line up with the indices cast in the private constructor; slot 0
        // is the root.
        sViewsWithIds.put(2131297010, 1);
        sViewsWithIds.put(2131299160, 2);
        sViewsWithIds.put(2131298943, 3);
        sViewsWithIds.put(2131296888, 4);
        sViewsWithIds.put(2131298473, 5);
        sViewsWithIds.put(2131299187, 6);
        sViewsWithIds.put(2131298913, 7);
        sViewsWithIds.put(2131296669, 8);
        sViewsWithIds.put(2131297241, 9);
        sViewsWithIds.put(2131296451, 10);
        sViewsWithIds.put(2131296429, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public XlinkIpcEventAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private XlinkIpcEventAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not the slot numbers; for
        // example, btnConfirm takes slot 11 and btnReset takes slot 10.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once the root is held in mboundView0, the tag that mapBindings read from it is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the pending-rebind state starts from a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with one bit; any non-zero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as executeBindings, so it never sees a half-finished reset.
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero under the lock is the only effect, because no view here
            // takes a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were declared, so no field id can match and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

}
