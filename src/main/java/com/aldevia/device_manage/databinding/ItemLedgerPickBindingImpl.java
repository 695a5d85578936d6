/*
 * Fills a pick-list item from a LedgerDevice, whose deviceNo and dqNo fields feed the two number
 * texts, and a DeviceBaseInfo, which feeds the title, space and supply texts. Setters store a
 * value, set dirty bit 0 or 1 and request a rebind. executeBindings takes and clears the bits,
 * builds strings for the changed groups, and then writes them. Bit 0x4 is the full refresh set by
 * invalidateAll and matched by both group masks. Both number texts use the same fallback resource
 * when their value is empty.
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
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;

public class ItemLedgerPickBindingImpl extends ItemLedgerPickBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no bound value are found through this table: btnDealTask at slot 6
        // and ivIcon at slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_deal_task, 6);
        sViewsWithIds.put(R.id.iv_icon, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLedgerPickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, the five bound text views at 1 to 5, and the two id-only views
        // at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemLedgerPickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to base parameters in this order: btnDealTask 6, ivIcon 7, tvDeviceNo 4,
        // tvLocationSupply 2, tvQrCodeNum 3, tvSpaceLocation 1, tvTitle 5.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the five text views that receive values get their tags cleared; the
        // button and icon are left as they are.
        this.tvDeviceNo.setTag(null);
        this.tvLocationSupply.setTag(null);
        this.tvQrCodeNum.setTag(null);
        this.tvSpaceLocation.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Full refresh, so the first pass fills every text even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 remains set; 0x4 & 0x5 and 0x4 & 0x6 are both nonzero, so both groups
                // recompute.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, because the field starts as all ones, until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two declared variables; a value of the wrong
        // class throws ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.ledgerDevice == variableId) {
            setLedgerDevice((LedgerDevice) variable);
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
    public void setLedgerDevice(@Nullable LedgerDevice LedgerDevice) {
        // Bit 0 affects only tvDeviceNo and tvQrCodeNum.
        this.mLedgerDevice = LedgerDevice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ledgerDevice);
        super.requestRebind();
    }
    @Override
    public void setLedgerDeviceInfo(@Nullable LedgerDevice.DeviceBaseInfo LedgerDeviceInfo) {
        // Bit 1 affects only tvTitle, tvSpaceLocation and tvLocationSupply.
        this.mLedgerDeviceInfo = LedgerDeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ledgerDeviceInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen together under the lock, so a setter called during the pass
            // sets its bit again and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the pass uses one consistent pair of objects.
        LedgerDevice ledgerDevice = mLedgerDevice;
        LedgerDevice.DeviceBaseInfo ledgerDeviceInfo = mLedgerDeviceInfo;
        boolean ledgerDeviceDqNoIsEmpty = false;
        java.lang.String ledgerDeviceDeviceDqNo = null;
        boolean ledgerDeviceDeviceNoIsEmpty = false;
        java.lang.String ledgerDeviceDeviceDeviceNo = null;
        java.lang.String ledgerDeviceInfoDeviceName = null;
        java.lang.String tvSpaceLocationAndroidStringSpaceLocationLedgerDeviceInfoSpaceName = null;
        java.lang.String tvLocationSupplyAndroidStringLocationSupplyLedgerDeviceInfoSpaceDesc = null;
        java.lang.String tvQrCodeNumAndroidStringQrCodeNumLedgerDeviceDeviceDqNo = null;
        java.lang.String tvDeviceNoAndroidStringLedgerDeviceNoLedgerDeviceDeviceDeviceNo = null;

        // Mask 0x5 is device bit 0 plus the full-refresh bit 2.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null device leaves deviceNo and dqNo null, so both count as empty and both
                // texts show the fallback.
                if (ledgerDevice != null) {
                    ledgerDeviceDeviceDeviceNo = ledgerDevice.deviceNo;
                    ledgerDeviceDeviceDqNo = ledgerDevice.dqNo;
                }

                ledgerDeviceDeviceNoIsEmpty = TextUtils.isEmpty(ledgerDeviceDeviceDeviceNo);
                ledgerDeviceDqNoIsEmpty = TextUtils.isEmpty(ledgerDeviceDeviceDqNo);
                // Branches are recorded in the local copy only: bits 6 and 5 for deviceNo empty or
                // not, bits 4 and 3 for dqNo.
                if((dirtyFlags & 0x5L) != 0) {
                    if(ledgerDeviceDeviceNoIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(ledgerDeviceDqNoIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        // Mask 0x6 is info bit 1 plus bit 2; a null info leaves the title null and makes the space
        // and supply texts end in "null".
        if ((dirtyFlags & 0x6L) != 0) {
            java.lang.String ledgerDeviceInfoSpaceName = null;
            java.lang.String ledgerDeviceInfoSpaceDesc = null;

                if (ledgerDeviceInfo != null) {
                    ledgerDeviceInfoSpaceName = ledgerDeviceInfo.spaceName;
                    ledgerDeviceInfoSpaceDesc = ledgerDeviceInfo.spaceDesc;
                    ledgerDeviceInfoDeviceName = ledgerDeviceInfo.deviceName;
                }

                // The label is looked up by numeric resource id and the value is appended by
                // string concatenation, without any empty check.
                tvSpaceLocationAndroidStringSpaceLocationLedgerDeviceInfoSpaceName = tvSpaceLocation.getResources().getString(2131820787) + ledgerDeviceInfoSpaceName;
                tvLocationSupplyAndroidStringLocationSupplyLedgerDeviceInfoSpaceDesc = tvLocationSupply.getResources().getString(2131820771) + ledgerDeviceInfoSpaceDesc;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // empty numbers fall back to the placeholder text
            java.lang.String ledgerDeviceDevicegetDqNo = ((ledgerDeviceDqNoIsEmpty) ? (tvQrCodeNum.getResources().getString(2131820747)) : ledgerDeviceDeviceDqNo);
            // Example: deviceNo "D-03" with dqNo "" gives the device-number label followed by
            // "D-03", and the QR label followed by the string at id 2131820747.
            java.lang.String ledgerDeviceDeviceinterface2 = ((ledgerDeviceDeviceNoIsEmpty) ? (tvDeviceNo.getResources().getString(2131820747)) : ledgerDeviceDeviceDeviceNo);
            tvQrCodeNumAndroidStringQrCodeNumLedgerDeviceDeviceDqNo = tvQrCodeNum.getResources().getString(2131820784) + ledgerDeviceDevicegetDqNo;
            tvDeviceNoAndroidStringLedgerDeviceNoLedgerDeviceDeviceDeviceNo = tvDeviceNo.getResources().getString(2131820762) + ledgerDeviceDeviceinterface2;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvDeviceNo, tvDeviceNoAndroidStringLedgerDeviceNoLedgerDeviceDeviceDeviceNo);
            TextViewBindingAdapter.setText(this.tvQrCodeNum, tvQrCodeNumAndroidStringQrCodeNumLedgerDeviceDeviceDqNo);
        }
        // tvTitle receives deviceName unchanged, without a label.
        if ((dirtyFlags & 0x6L) != 0) {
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
        flag 3 (0x8L): TextUtils.isEmpty(ledgerDevice.dqNo) is false
        flag 4 (0x10L): TextUtils.isEmpty(ledgerDevice.dqNo) is true
        flag 5 (0x20L): TextUtils.isEmpty(ledgerDevice.deviceNo) is false
        flag 6 (0x40L): TextUtils.isEmpty(ledgerDevice.deviceNo) is true
    flag mapping end*/
}
