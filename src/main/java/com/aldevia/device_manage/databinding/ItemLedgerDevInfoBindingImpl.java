/*
 * Updates the item_ledger_dev_info views from the bound DeviceInfo. setDeviceInfo and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings then swaps the
 * flags to zero under the lock and, if either bit was set, reads five DeviceInfo fields once and
 * pushes them to the views. ivTips, tvRedTip and tvValue get their visibility from tipsContent,
 * showRedTip and title. tvKey and tvValue get attrName and attrValue as text. ivEditable,
 * tvEllipsize and tvTitle are only located, never written.
 */
package com.aldevia.device_manage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.BR;
import com.aldevia.device_manage.R;

public class ItemLedgerDevInfoBindingImpl extends ItemLedgerDevInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_editable, tv_ellipsize and tv_title are placed at indexes 5, 6 and 7 of the
        // mapBindings array; no binding writes to them.
        sViewsWithIds.put(R.id.iv_editable, 5);
        sViewsWithIds.put(R.id.tv_ellipsize, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
    }

    public ItemLedgerDevInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: indexes 0 to 4 are the views whose tags are cleared below, and 5 to 7 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemLedgerDevInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes do not follow the parameter order: tvValue is bindings[1], ivTips
        // bindings[2], tvKey bindings[3] and tvRedTip bindings[4].
        super(bindingComponent, root, 0
            , (com.aldevia.device_manage.widgets.CustomConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[1]
            );
        this.clContent.setTag(null);
        this.ivTips.setTag(null);
        this.tvKey.setTag(null);
        this.tvRedTip.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, which does no harm because executeBindings
                // tests both bits with one mask.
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
        // ClassCastException.
        if (BR.deviceInfo == variableId) {
            setDeviceInfo((com.aldevia.device_manage.ui.ledger.model.DeviceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceInfo(@Nullable com.aldevia.device_manage.ui.ledger.model.DeviceInfo DeviceInfo) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean deviceInfoShowRedTip = false;
        java.lang.String deviceInfoTipsContent = null;
        boolean deviceInfoTitle = false;
        java.lang.String deviceInfoAttrName = null;
        java.lang.String deviceInfoAttrValue = null;
        com.aldevia.device_manage.ui.ledger.model.DeviceInfo deviceInfo = mDeviceInfo;
        boolean tipsContentIsNotNull = false;
        boolean deviceInfoTitleIsFalse = false;

        // Without a DeviceInfo every local keeps its default. showRedTip stays false. title stays
        // false, so tvValue's visibility argument is true. tipsContent stays null, so ivTips gets
        // false. Both texts are null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (deviceInfo != null) {
                    // read deviceInfo.showRedTip
                    deviceInfoShowRedTip = deviceInfo.showRedTip;
                    // read deviceInfo.attrName
                    deviceInfoAttrName = deviceInfo.attrName;
                    // read deviceInfo.title
                    deviceInfoTitle = deviceInfo.title;
                    // read deviceInfo.tipsContent
                    deviceInfoTipsContent = deviceInfo.tipsContent;
                    // read deviceInfo.attrValue
                    deviceInfoAttrValue = deviceInfo.attrValue;
                }


                // read !deviceInfo.title
                deviceInfoTitleIsFalse = !deviceInfoTitle;
                // read deviceInfo.tipsContent != null
                tipsContentIsNotNull = (deviceInfoTipsContent) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.aldevia.device_manage.binding.ViewBindingAdapter.setViewVisible(this.ivTips, tipsContentIsNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKey, deviceInfoAttrName);
            com.aldevia.device_manage.binding.ViewBindingAdapter.setViewVisible(this.tvRedTip, deviceInfoShowRedTip);
            // Visibility is set before the text on tvValue; with title true the visibility
            // argument is false, yet attrValue is still written as its text.
            com.aldevia.device_manage.binding.ViewBindingAdapter.setViewVisible(this.tvValue, deviceInfoTitleIsFalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, deviceInfoAttrValue);
        }
    }
    /**
     * All bits start set, so the very first executeBindings runs the update even without
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceInfo
        flag 1 (0x2L): null
      flag mapping end*/
}
