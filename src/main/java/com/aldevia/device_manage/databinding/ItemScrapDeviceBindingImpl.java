/*
 * Fills the device name, device number, space location and location-supply TextViews of a
 * scrap-device row from one ScrapDevice variable. The static block maps six view ids to slots 1 to
 * 6. The constructor casts those slots into its base class's fields, sets the invalidate bit 0x2
 * and requests a rebind. setScrapDevice, reached directly or through setVariable with
 * BR.scrapDevice, stores the device, sets bit 0x1 and requests a rebind. executeBindings clears
 * the flags under the lock and rewrites the four texts when either bit was set.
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

public class ItemScrapDeviceBindingImpl extends ItemScrapDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon and the device-number title are mapped so the base class can hold them, but
        // executeBindings writes no value to either.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_device_name, 2);
        sViewsWithIds.put(R.id.tv_device_no, 3);
        sViewsWithIds.put(R.id.tv_device_no_title, 4);
        sViewsWithIds.put(R.id.tv_location_supply, 5);
        sViewsWithIds.put(R.id.tv_space_location, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemScrapDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root at slot 0 plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemScrapDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: icon, device name, device
        // number, number title, location supply, then space location.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag first lets setRootTag store this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. The variable bit 0x1 is set only by setScrapDevice.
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
        // A non-ScrapDevice object throws ClassCastException at the cast. Any other id returns
        // false without storing anything.
        if (BR.scrapDevice == variableId) {
            setScrapDevice((com.aldevia.device_manage.ui.approval.model.ScrapDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScrapDevice(@Nullable com.aldevia.device_manage.ui.approval.model.ScrapDevice scrapDevice) {
        // The field is stored before the flag is set, so the scheduled pass reads the new device.
        this.mScrapDevice = scrapDevice;
        synchronized(this) {
            // OR keeps a pending invalidate bit, so neither cause of a rebind is dropped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.scrapDevice);
        // Observers of the scrapDevice property have already been notified when the rebind is
        // requested.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter call during the pass
            // triggers a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldevia.device_manage.ui.approval.model.ScrapDevice scrapDevice = mScrapDevice;
        // The mask 0x3 covers both the variable bit and the invalidate bit. With flags of 0 the
        // views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null scrapDevice gives null text in all four TextViews. The getters are only
            // called when the device is present.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, scrapDevice != null ? scrapDevice.getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceNo, scrapDevice != null ? scrapDevice.getNo() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpaceLocation, scrapDevice != null ? scrapDevice.getSpaceName() : null);
            // The location-supply text is the dm_location_supply_prefix string, looked up from the
            // root's context on each pass, followed by getSpaceDesc(). A null description adds "",
            // so only the prefix shows. A null scrapDevice gives null text instead, not the
            // prefix.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocationSupply, scrapDevice != null ? getRoot().getContext().getString(com.aldevia.device_manage.R.string.dm_location_supply_prefix)
                    + (scrapDevice.getSpaceDesc() == null ? "" : scrapDevice.getSpaceDesc()) : null);
        }
    }
    /**
     * The all-ones start value is replaced by 0x2 during construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
