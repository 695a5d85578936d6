/*
 * Binds attribute rows of a ledger device and writes user edits back into each attribute object.
 * The attribute type picks the keyboard and filter, and NUM rows get NumTextFilter. The mode set
 * by fromResource decides the editability: 0 makes rows read-only and any other value makes them
 * editable. Each bind swaps the field's TextWatcher, which is kept in the view's tag, so text set
 * during binding never lands in the attribute a recycled row showed before.
 */
package com.aldevia.device_manage.ui.ledger.adpter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.aldevia.device_manage.databinding.ItemDeviceAttributeBinding;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.power.model.PowerTaskThreadLocal;
import com.aldevia.device_manage.utils.NumTextFilter;

public class DeviceAttrAdapter extends BaseQuickAdapter<LedgerDevice.DeviceAttribute, BaseDataBindingHolder<ItemDeviceAttributeBinding>> {

    /**
     * The mode read in convert, where 0 means read-only. It stays 0 until fromResource is called.
     */
    private int mTag;

    private InputFilter[] mFilter = {
            new NumTextFilter()
    };

    public DeviceAttrAdapter() {
        super(2131493462);
    }

    /**
     * Changing the mode rebinds every row so each one picks up the new editability.
     */
    public void fromResource(int tag) {
        mTag = tag;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemDeviceAttributeBinding> holder, LedgerDevice.DeviceAttribute deviceAttribute) {
        ItemDeviceAttributeBinding binding = holder.getDataBinding();
        if (binding == null) {
            return;
        }
        binding.setDeviceInfo(deviceAttribute);
        // Choice and data attributes are picked rather than typed. In editable mode they are the
        // rows that show the edit indicator.
        boolean needSelect = deviceAttribute.type == RestfulEnum.AttrType.CHOICE || deviceAttribute.type == RestfulEnum.AttrType.DATA;
        // Clears the filters first, because a recycled view may still carry the numeric filter
        // from an earlier NUM row.
        binding.tvValue.setFilters(new InputFilter[0]);
        if (deviceAttribute.type == RestfulEnum.AttrType.NUM) {
            binding.tvValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            binding.tvValue.setFilters(mFilter);
        } else if (deviceAttribute.type == RestfulEnum.AttrType.TEXT) {
            binding.tvValue.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        if (mTag == 0) {
            binding.clContent.setEnabled(false);
            binding.clContent.setInterceptTouch(true);
            binding.ivEditable.setVisibility(View.GONE);
            binding.tvValue.setFocusable(false);
            binding.tvValue.setFocusableInTouchMode(false);
        } else {
            binding.clContent.setEnabled(true);
            binding.tvValue.setFocusable(true);
            binding.tvValue.setFocusableInTouchMode(true);

            // Touch interception is on for choice, data and link rows, and off for typed rows such
            // as NUM and TEXT.
            binding.clContent.setInterceptTouch(
                    needSelect
                            || deviceAttribute.type == RestfulEnum.AttrType.LINK );
            binding.ivEditable.setVisibility(needSelect && deviceAttribute.type != RestfulEnum.AttrType.LINK ? View.VISIBLE : View.GONE);

        }

        // Detaching the previous watcher before setText stops that call from firing it and
        // overwriting the attribute of the row this view showed earlier.
        if (binding.tvValue.getTag() != null && binding.tvValue.getTag() instanceof TextWatcher) {
            binding.tvValue.removeTextChangedListener((TextWatcher) binding.tvValue.getTag());
        }
        if (deviceAttribute.type == RestfulEnum.AttrType.CHOICE) {
            // Choice rows show the text that DicName returns for the stored value under the
            // attribute's dictCode, not the raw value.
            binding.tvValue.setText(PowerTaskThreadLocal.DicName(deviceAttribute.dictCode, deviceAttribute.value));
        } else {
            binding.tvValue.setText(deviceAttribute.value);
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Choice, link and data rows are skipped, so display text such as a looked-up
                // choice name is never stored in place of the value. NUM and TEXT rows store every
                // change.
                if (deviceAttribute.type != RestfulEnum.AttrType.CHOICE && deviceAttribute.type != RestfulEnum.AttrType.LINK && deviceAttribute.type != RestfulEnum.AttrType.DATA) {
                    deviceAttribute.value = editable.toString();
                }
            }
        };
        binding.tvValue.addTextChangedListener(watcher);
        // The tag keeps the watcher so the next bind of this view can detach it.
        binding.tvValue.setTag(watcher);
    }

}
