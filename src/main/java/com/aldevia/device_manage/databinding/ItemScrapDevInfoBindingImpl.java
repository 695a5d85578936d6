/*
 * Concrete DeviceInfo row binding. setDeviceInfo stores the item and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. When either bit is set, executeBindings reads attrName, attrValue,
 * title, tipsContent and showRedTip directly from the item's fields and pushes them into five
 * views. A title row marks the value not visible and takes one dimension for the key's text size,
 * while other rows take a different one. The tips icon is visible only when tipsContent is
 * non-null, and the red tip follows showRedTip.
 */
package com.aldevia.device_manage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.BR;

public class ItemScrapDevInfoBindingImpl extends ItemScrapDevInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because all five views are found by their binding tags, so no view needs an id
        // lookup.
        sViewsWithIds = null;
    }

    // State
    private long mDirtyFlags = -1L;

    public ItemScrapDevInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 container, 1 tips icon, 2 value, 3 key, 4 red tip. The constructor passes
        // them to the base in parameter order, not slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemScrapDevInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                );
        this.clContent.setTag(null);
        this.ivTips.setTag(null);
        this.tvKey.setTag(null);
        this.tvRedTip.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(root);
        // The first pass runs with a null item unless setDeviceInfo has already been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces a pending 0x1, which is harmless because both bits drive
                // the same update.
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
        // Returns false for any other id; a value that is not a DeviceInfo fails the cast.
        if (BR.deviceInfo == variableId) {
            setDeviceInfo((com.aldevia.device_manage.ui.ledger.model.DeviceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceInfo(@Nullable com.aldevia.device_manage.ui.ledger.model.DeviceInfo DeviceInfo) {
        // DeviceInfo's fields are read directly and not observed, so editing them does not update
        // the row until this setter or invalidateAll runs again.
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
            // Swapping and clearing under the lock means a set that arrives during binding
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean title = false;
        java.lang.String deviceInfoAttrName = null;
        float tvKeyTextSize = 0;
        java.lang.String deviceInfoTipsContent = null;
        boolean deviceInfoShowRedTip = false;
        java.lang.String deviceInfoAttrValue = null;
        boolean tipsVisible = false;
        boolean valueVisible = false;
        com.aldevia.device_manage.ui.ledger.model.DeviceInfo deviceInfo = mDeviceInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: a null item keeps the defaults, so title is false and the value is
                // visible with the non-title key size, both texts are null, and the tips icon and
                // red tip are not visible.
                if (deviceInfo != null) {
                    // read deviceInfo.showRedTip
                    deviceInfoShowRedTip = deviceInfo.showRedTip;
                    // read deviceInfo.attrName
                    deviceInfoAttrName = deviceInfo.attrName;
                    // read deviceInfo.title
                    title = deviceInfo.title;
                    // read deviceInfo.tipsContent
                    deviceInfoTipsContent = deviceInfo.tipsContent;
                    // read deviceInfo.attrValue
                    deviceInfoAttrValue = deviceInfo.attrValue;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(title) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // the value is hidden on title rows
                valueVisible = !title;
                // title rows use a different key text size
                if (title) {
                    tvKeyTextSize = this.tvKey.getResources().getDimension(2131165655);
                } else {
                    tvKeyTextSize = this.tvKey.getResources().getDimension(2131165651);
                }
                // read DeviceInfo.tipsContent != null
                tipsVisible = deviceInfoTipsContent != null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is updated in one block from the locals above, so a null item clears both
            // texts.
            com.aldevia.device_manage.binding.ViewBindingAdapter.setViewVisible(this.ivTips, tipsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKey, deviceInfoAttrName);
            // getDimension returns pixels and this adapter applies the size in pixels, so no unit
            // conversion happens in between.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvKey, tvKeyTextSize);
            com.aldevia.device_manage.binding.ViewBindingAdapter.setViewVisible(this.tvRedTip, deviceInfoShowRedTip);
            com.aldevia.device_manage.binding.ViewBindingAdapter.setViewVisible(this.tvValue, valueVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, deviceInfoAttrValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): deviceInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): DeviceInfo.title is false
        flag 3 (0x8L): DeviceInfo.title is true
    flag mapping end*/
}
