/*
 * Displays a ContentTitle as one line of text: its name, a full-width colon and its description.
 * setContentTitle and setVariable store the value, set dirty bit 0x1 and request a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the instance lock
 * and rewrites the text view when either bit was set.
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

public class ItemContentTitileBindingImpl extends ItemContentTitileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text view takes slot 1 because slot 0 is the root, hence the count 2.
        sViewsWithIds.put(R.id.tv_content_title, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemContentTitileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemContentTitileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one initial pass, so the view is set even before any title arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.contentTitle is handled; any other id returns false and changes nothing.
        if (BR.contentTitle == variableId) {
            setContentTitle((com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry.ContentTitle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentTitle(@Nullable com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry.ContentTitle contentTitle) {
        this.mContentTitle = contentTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contentTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets a value set mid-pass raise a new bit rather
            // than vanish.
            mDirtyFlags = 0;
        }
        com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry.ContentTitle contentTitle = mContentTitle;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null title gives null text. A null desc becomes empty, so name X with no desc
            // shows "X：".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentTitle, contentTitle == null ? null : contentTitle.name + "：" + (contentTitle.desc == null ? "" : contentTitle.desc));
        }
    }
    /**
     * All bits are set until invalidateAll stores 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
