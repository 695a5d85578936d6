/*
 * Keeps the item_device_attribute views in step with the bound DeviceAttribute. setDeviceInfo and
 * invalidateAll raise bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object lock. If either bit was set, it writes the attribute's name,
 * passed through ViewUtil.hideCenterText, into tvKey and feeds the isEmpty check into
 * setViewVisible for tvRedTip. No other view is written by the bindings.
 */
package com.aldevia.device_manage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.BR;
import com.aldevia.device_manage.R;

public class ItemDeviceAttributeBindingImpl extends ItemDeviceAttributeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Places the views with ids tv_value and iv_editable at indexes 3 and 4 of the array built
        // by mapBindings, where the constructor picks them up.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_value, 3);
        sViewsWithIds.put(R.id.iv_editable, 4);
    }

    public ItemDeviceAttributeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one for each view handed to the superclass, at indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDeviceAttributeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.aldevia.device_manage.widgets.CustomConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.clContent.setTag(null);
        this.tvKey.setTag(null);
        this.tvRedTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost because
                // executeBindings tests both bits with the same 0x3 mask.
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
        // Only the deviceInfo id is accepted; a value of another type makes the cast throw
        // ClassCastException, while null passes through.
        if (BR.deviceInfo == variableId) {
            setDeviceInfo((com.aldevia.device_manage.ui.ledger.model.LedgerDevice.DeviceAttribute) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceInfo(@Nullable com.aldevia.device_manage.ui.ledger.model.LedgerDevice.DeviceAttribute DeviceInfo) {
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deviceInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setDeviceInfo arriving
            // during the update sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceInfoName = null;
        com.aldevia.device_manage.ui.ledger.model.LedgerDevice.DeviceAttribute deviceInfo = mDeviceInfo;
        int deviceInfoIsEmpty = 0;
        java.lang.String deviceInfoNameToString = null;
        boolean deviceInfoIsEmptyNot1 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // When deviceInfo is null, name stays null and isEmpty stays 0, so 0 != 1 passes
                // true to tvRedTip; isEmpty 1 gives false and isEmpty 2 gives true.
                if (deviceInfo != null) {
                    // read deviceInfo.name
                    deviceInfoName = deviceInfo.name;
                    // read deviceInfo.isEmpty
                    deviceInfoIsEmpty = deviceInfo.isEmpty;
                }


                // read com.aldevia.device_manage.utils.ViewUtil.hideCenterText(deviceInfo.name)
                deviceInfoNameToString = com.aldevia.device_manage.utils.ViewUtil.hideCenterText(deviceInfoName);


                // read deviceInfo.isEmpty != 1
                deviceInfoIsEmptyNot1 = (deviceInfoIsEmpty) != (1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKey, deviceInfoNameToString);
            com.aldevia.device_manage.binding.ViewBindingAdapter.setViewVisible(this.tvRedTip, deviceInfoIsEmptyNot1);
        }
    }
    /**
     * Starts with every bit set, so the first pass runs the update even before invalidateAll; 0x1
     * marks a new deviceInfo and 0x2 a full invalidation.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceInfo
        flag 1 (0x2L): null
      flag mapping end*/
}
