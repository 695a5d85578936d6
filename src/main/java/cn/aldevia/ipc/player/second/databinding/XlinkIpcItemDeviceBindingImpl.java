/*
 * Binds a DeviceItem to a device list row: name and group text, a player indicator view and an
 * online or offline status string. setDevice sets a dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the lock and writes the views when the
 * device bit or the full-refresh bit is set. No fields are observed, so a change inside the same
 * DeviceItem shows only after setDevice or invalidateAll is called again.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.BR;
import cn.aldevia.ipc.player.second.R;

public class XlinkIpcItemDeviceBindingImpl extends XlinkIpcItemDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image view has no binding expression, so it is found by its id and lands at index 1
        // of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_ipc, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public XlinkIpcItemDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are collected from the row: the root, the image and four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private XlinkIpcItemDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // These views were found by their layout tags; clearing the tags leaves the tags free for
        // other uses.
        this.mboundView0.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvDeviceGroup.setTag(null);
        this.tvDevicePlayer.setTag(null);
        this.tvDeviceStatic.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set, because executeBindings rewrites every view
                // when either bit is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the constructor's
            // invalidateAll leaves bit 0x2 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.device == variableId) {
            setDevice((cn.aldevia.ipc.player.second.db.model.item.DeviceItem) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(@Nullable cn.aldevia.ipc.player.second.db.model.item.DeviceItem Device) {
        this.mDevice = Device;
        synchronized(this) {
            // Bit 0x1 alone passes the 0x3 mask in executeBindings, so a new device rewrites the
            // whole row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.device);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setDevice during this pass sets
            // a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.aldevia.ipc.player.second.db.model.item.DeviceItem device = mDevice;
        java.lang.String deviceName = null;
        java.lang.String deviceGroupName = null;
        boolean devicePlayer = false;
        boolean deviceOnline = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null device, both texts are cleared, false is passed to the player view's
            // adapter and the status shows the offline string.
            if (device != null) {
                deviceName = device.getName();
                deviceGroupName = device.getGroupName();
                devicePlayer = device.isPlayer();
                deviceOnline = device.isOnline();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, deviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceGroup, deviceGroupName);
            cn.aldevia.ipc.player.second.binding.ViewBindingAdapter.setVisibleGone(this.tvDevicePlayer, devicePlayer);
            this.tvDeviceStatic.setText(deviceOnline ? cn.aldevia.ipc.player.second.R.string.xlink_ipc_device_online : cn.aldevia.ipc.player.second.R.string.xlink_ipc_device_offline);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
