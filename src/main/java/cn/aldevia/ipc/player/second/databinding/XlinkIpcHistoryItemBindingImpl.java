/*
 * Binds one history row from a PlayerDevice: the device name goes into an unnamed TextView, and
 * its player flag goes to setVisibleGone for tvDeviceStatic. setHistory stores the device, sets
 * dirty bit 0x1, notifies BR.history and requests a rebind, while invalidateAll uses bit 0x2.
 * executeBindings takes and clears the flags under the lock, and if either bit is set it reads the
 * device and pushes both values to the views. A null device writes a null name and passes false to
 * setVisibleGone.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.BR;

public class XlinkIpcHistoryItemBindingImpl extends XlinkIpcHistoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the capture image is found by id; slots 1 and 2 are filled by mapBindings from the
        // binding tags on the views that take expressions.
        sViewsWithIds.put(2131297054, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public XlinkIpcHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the name text, the status text and the id-mapped capture image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XlinkIpcHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // tvDeviceStatic was also mapped through its binding tag, so its tag is cleared just as
        // mboundView1's is.
        this.tvDeviceStatic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit and 0x1 belongs to history; executeBindings
                // tests both with the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // A value that is not a PlayerDevice throws ClassCastException; null passes through and
        // clears the row on the next bind.
        if (BR.history == variableId) {
            setHistory((cn.aldevia.ipc.player.second.db.model.PlayerDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistory(@Nullable cn.aldevia.ipc.player.second.db.model.PlayerDevice History) {
        this.mHistory = History;
        // The bit is set under the lock, so it cannot slip in between executeBindings' read and
        // its reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets any observer of this binding's BR.history property hear about the new value.
        notifyPropertyChanged(BR.history);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.aldevia.ipc.player.second.db.model.PlayerDevice history = mHistory;
        boolean historyBoolean = false;
        java.lang.String historyName = null;

        // For example, after only setHistory the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // views update; after executeBindings the flags are 0, and nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null device leaves the defaults, so setVisibleGone receives false and the name
                // text receives null.
                if (history != null) {
                    // read history.player
                    historyBoolean = history.isPlayer();
                    // read history.name
                    historyName = history.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, historyName);
            // What true or false does to the visibility is decided inside setVisibleGone.
            cn.aldevia.ipc.player.second.binding.ViewBindingAdapter.setVisibleGone(this.tvDeviceStatic, historyBoolean);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field changes never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

}
