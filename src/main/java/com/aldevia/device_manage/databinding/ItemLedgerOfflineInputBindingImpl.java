/*
 * Fills one ledger list item from two bound objects. A LedgerDbDevice supplies the status, QR code
 * number and device type. A DeviceBaseInfo supplies the title, grid, space and supply texts. Each
 * setter stores its object, sets one dirty bit under the instance lock and requests a rebind;
 * executeBindings later takes and clears those bits and updates only the views whose source
 * changed. Bit 0x4 means a full refresh and falls inside both group masks, so invalidateAll
 * redraws every view.
 */
package com.aldevia.device_manage.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldevia.device_manage.BR;
import com.aldevia.device_manage.binding.ViewBindingAdapter;
import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;

/**
 * Its state is the mDirtyFlags bit set declared at the end of the class: bits 0 and 1 track the
 * two variables, bit 2 a full refresh, and bits 3 to 6 record empty-check branches during a pass.
 */
public class ItemLedgerOfflineInputBindingImpl extends ItemLedgerOfflineInputBinding {

    /**
     * No included sub-layouts, so nothing is passed for them to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view this class keeps is reached through a bound slot, so no id lookup
     * table is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root of the item, taken from slot 0; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Maps the inflated tree into an 8-slot array (root at 0, seven child views at 1 to 7) and
     * hands it to the private constructor.
     */
    public ItemLedgerOfflineInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemLedgerOfflineInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the base constructor expects; a slot holding another
        // view class would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Tags of the bound views are cleared once they are mapped, and setRootTag then links this
        // binding to the root view.
        this.ivNotice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeviceType.setTag(null);
        this.tvGridLocation.setTag(null);
        this.tvLocationSupply.setTag(null);
        this.tvQrCodeNum.setTag(null);
        this.tvSpaceLocation.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Ends construction with a full refresh, so the first pass fills every view even if no
        // variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 2 alone instead of OR-ing it in; since 0x4 & 0x5 =
                // 0x4 and 0x4 & 0x6 = 0x4, both update groups run in the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; the field starts as all ones and only
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by its BR id to the matching setter and returns false for any id this
        // layout does not declare; a value of the wrong class fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.ledgerDevice == variableId) {
            setLedgerDevice((com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice) variable);
        }
        else if (BR.ledgerDeviceInfo == variableId) {
            setLedgerDeviceInfo((LedgerDevice.DeviceBaseInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLedgerDevice(@Nullable com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice LedgerDevice) {
        // Stores the device, then marks bit 0 and notifies listeners of BR.ledgerDevice before
        // scheduling a pass; only the notice icon, device type and QR code views depend on this
        // bit.
        this.mLedgerDevice = LedgerDevice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ledgerDevice);
        super.requestRebind();
    }
    @Override
    public void setLedgerDeviceInfo(@Nullable LedgerDevice.DeviceBaseInfo LedgerDeviceInfo) {
        // Same pattern on bit 1 for the location info, which drives the title, grid, space and
        // supply texts.
        this.mLedgerDeviceInfo = LedgerDeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ledgerDeviceInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // the pass sets its bit again and gets its own later pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so the whole pass works on one pair of objects even if a
        // setter replaces a field meanwhile.
        LedgerDbDevice ledgerDevice = mLedgerDevice;
        LedgerDevice.DeviceBaseInfo ledgerDeviceInfo1 = mLedgerDeviceInfo;
        boolean ledgerDeviceGetStatus3 = false;
        java.lang.String ledgerDeviceDevicegetDqNo = null;
        boolean ledgerDeviceDqNoIsEmpty = false;
        java.lang.String tvDeviceTypeAndroidStringLedgerDeviceTypeLedgerDeviceDevicegetDtName = null;
        java.lang.String ledgerDeviceInfoGridName = null;
        java.lang.String ledgerDeviceInfoDeviceName = null;
        boolean ledgerDeviceInfoGridNameIsEmpty = false;
        java.lang.String tvSpaceLocationAndroidStringSpaceLocationLedgerDeviceInfoSpaceName = null;
        java.lang.String tvLocationSupplyAndroidStringLocationSupplyLedgerDeviceInfoSpaceDesc = null;
        java.lang.String tvQrCodeNumAndroidStringQrCodeNumLedgerDeviceDeviceLedgerDeviceDevicegetDqNo = null;
        java.lang.String tvGridLocationAndroidStringGridLocationLedgerDeviceInfoGridName = null;

        // Mask 0x5 combines the device bit 0 with the full-refresh bit 2.
        if ((dirtyFlags & 0x5L) != 0) {
            int ledgerDeviceGetStatus = 0;
            java.lang.String ledgerDeviceDevicegetDtName = null;

                // With a null device the status stays 0 and both strings stay null, so the icon
                // flag is false and the QR number counts as empty.
                if (ledgerDevice != null) {
                    ledgerDeviceGetStatus = ledgerDevice.getStatus();
                    ledgerDeviceDevicegetDqNo = ledgerDevice.getDqNo();
                    ledgerDeviceDevicegetDtName = ledgerDevice.getDtName();
                }

                // the notice icon is shown for status 3
                ledgerDeviceGetStatus3 = ledgerDeviceGetStatus == 3;
                ledgerDeviceDqNoIsEmpty = TextUtils.isEmpty(ledgerDeviceDevicegetDqNo);
                // The label is looked up by numeric resource id and the type name is appended; a
                // null name is appended as the text "null" by Java string concatenation.
                tvDeviceTypeAndroidStringLedgerDeviceTypeLedgerDeviceDevicegetDtName = tvDeviceType.getResources().getString(2131820759) + ledgerDeviceDevicegetDtName;
                // Records the branch of the dqNo check in the local copy only: bit 4 when empty,
                // bit 3 otherwise. mDirtyFlags itself is not touched.
                if((dirtyFlags & 0x5L) != 0) {
                    if(ledgerDeviceDqNoIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        // Mask 0x6 combines the info bit 1 with the full-refresh bit 2.
        if ((dirtyFlags & 0x6L) != 0) {
            java.lang.String ledgerDeviceInfoSpaceName = null;
            java.lang.String ledgerDeviceInfoSpaceDesc = null;

                // A null info leaves all four strings null; the grid then counts as empty, and the
                // space and supply texts end in "null".
                if (ledgerDeviceInfo1 != null) {
                    ledgerDeviceInfoGridName = ledgerDeviceInfo1.gridName;
                    ledgerDeviceInfoSpaceName = ledgerDeviceInfo1.spaceName;
                    ledgerDeviceInfoSpaceDesc = ledgerDeviceInfo1.spaceDesc;
                    ledgerDeviceInfoDeviceName = ledgerDeviceInfo1.deviceName;
                }

                ledgerDeviceInfoGridNameIsEmpty = TextUtils.isEmpty(ledgerDeviceInfoGridName);
                tvSpaceLocationAndroidStringSpaceLocationLedgerDeviceInfoSpaceName = tvSpaceLocation.getResources().getString(2131820787) + ledgerDeviceInfoSpaceName;
                tvLocationSupplyAndroidStringLocationSupplyLedgerDeviceInfoSpaceDesc = tvLocationSupply.getResources().getString(2131820771) + ledgerDeviceInfoSpaceDesc;
                // Same branch record for gridName: bit 6 when empty, bit 5 otherwise.
                if((dirtyFlags & 0x6L) != 0) {
                    if(ledgerDeviceInfoGridNameIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // an empty QR code number falls back to the placeholder text
            java.lang.String ledgerDeviceDeviceBoolean = ((ledgerDeviceDqNoIsEmpty) ? (tvQrCodeNum.getResources().getString(2131820747)) : ledgerDeviceDevicegetDqNo);
            // For dqNo "A-17" the text is the label string followed by "A-17"; for null or "" the
            // string at id 2131820747 follows the label instead.
            tvQrCodeNumAndroidStringQrCodeNumLedgerDeviceDeviceLedgerDeviceDevicegetDqNo = tvQrCodeNum.getResources().getString(2131820784) + ledgerDeviceDeviceBoolean;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The grid uses the same fallback id as the QR number; a gridName of "" or null gives
            // the grid label followed by that fallback string.
            java.lang.String tvGridLocationAndroidStringEmpty = ((ledgerDeviceInfoGridNameIsEmpty) ? (tvGridLocation.getResources().getString(2131820747)) : ledgerDeviceInfoGridName);
            tvGridLocationAndroidStringGridLocationLedgerDeviceInfoGridName = tvGridLocation.getResources().getString(2131820765) + tvGridLocationAndroidStringEmpty;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The visibility flag comes from the status test, e.g. status 2 or a null device
            // passes false.
            ViewBindingAdapter.setViewVisible(ivNotice, ledgerDeviceGetStatus3);
            TextViewBindingAdapter.setText(this.tvDeviceType, tvDeviceTypeAndroidStringLedgerDeviceTypeLedgerDeviceDevicegetDtName);
            TextViewBindingAdapter.setText(this.tvQrCodeNum, tvQrCodeNumAndroidStringQrCodeNumLedgerDeviceDeviceLedgerDeviceDevicegetDqNo);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // tvTitle gets deviceName as is, with no label and no fallback, so it receives null
            // when the info or its deviceName is null.
            TextViewBindingAdapter.setText(this.tvGridLocation, tvGridLocationAndroidStringGridLocationLedgerDeviceInfoGridName);
            TextViewBindingAdapter.setText(this.tvLocationSupply, tvLocationSupplyAndroidStringLocationSupplyLedgerDeviceInfoSpaceDesc);
            TextViewBindingAdapter.setText(this.tvSpaceLocation, tvSpaceLocationAndroidStringSpaceLocationLedgerDeviceInfoSpaceName);
            TextViewBindingAdapter.setText(this.tvTitle, ledgerDeviceInfoDeviceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ledgerDevice
        flag 1 (0x2L): ledgerDeviceInfo
        flag 2 (0x4L): null
        flag 3 (0x8L): TextUtils.isEmpty(ledgerDevice.getDqNo()) is false
        flag 4 (0x10L): TextUtils.isEmpty(ledgerDevice.getDqNo()) is true
        flag 5 (0x20L): TextUtils.isEmpty(ledgerDeviceInfo.gridName) is false
        flag 6 (0x40L): TextUtils.isEmpty(ledgerDeviceInfo.gridName) is true
    flag mapping end*/
}
