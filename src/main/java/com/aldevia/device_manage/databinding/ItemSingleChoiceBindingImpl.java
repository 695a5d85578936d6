/*
 * Bit 0x1 of mDirtyFlags stands for the item variable and bit 0x2 for a full invalidation. setItem
 * and invalidateAll only set their bit and request a rebind. executeBindings later reads and
 * clears the flags under the same lock, then copies the item's view text and selected flag into
 * the radio button. Several setItem calls before a rebind therefore produce one view update with
 * the last item.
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

public class ItemSingleChoiceBindingImpl extends ItemSingleChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The radio button takes index 1 of the bindings array and the root layout takes index 0,
        // which is why mapBindings is asked for 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_item_name, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSingleChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSingleChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout left on the root, then setRootTag ties this binding to the
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the button reflects the item, or the null defaults, before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, replaces the all-ones start value with just the
                // full-invalidation bit.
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
        // Only the item id is accepted; any other id returns false. A value for item that is not
        // an ISingleChoiceData fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((com.aldevia.device_manage.interfaces.ISingleChoiceData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.aldevia.device_manage.interfaces.ISingleChoiceData item) {
        this.mItem = item;
        synchronized(this) {
            // OR keeps any pending full-invalidation bit alongside the item bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            // Copying and clearing under the lock means a setter running during this pass leaves
            // its bit set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldevia.device_manage.interfaces.ISingleChoiceData item = mItem;
        java.lang.String itemViewText = null;
        boolean itemSelected = false;
        // Mask 0x3 covers both bits. Flags of 0x1 after setItem or 0x2 after invalidateAll give a
        // non-zero result and update the button, while 0 skips every view write.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the text null and checked false, so the button is emptied and
            // unchecked.
            if (item != null) {
                itemViewText = item.getViewText();
                itemSelected = item.isSelected();
            }
            this.tvItemName.setChecked(itemSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemName, itemViewText);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
