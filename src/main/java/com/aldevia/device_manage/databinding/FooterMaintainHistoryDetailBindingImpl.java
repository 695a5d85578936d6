/*
 * Concrete binding for footer_maintain_history_detail that turns the image count into the
 * visibility of the three photo views. Each setter records a bit in mDirtyFlags under the object
 * lock and requests a rebind. executeBindings later takes and clears those flags under the same
 * lock and applies only what the flags say changed. Bit 0x1 marks the image count, 0x2 the title
 * and 0x4 a full invalidation, which the constructor sets so that the first pass applies the
 * current count.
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

public class FooterMaintainHistoryDetailBindingImpl extends FooterMaintainHistoryDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each photo view's id to its slot in the bindings array; slot 0 is left for the root
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo1, 1);
        sViewsWithIds.put(R.id.iv_photo2, 2);
        sViewsWithIds.put(R.id.iv_photo3, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FooterMaintainHistoryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers the root plus the three photo views, matching the indexes the private
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FooterMaintainHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to find the root. setRootTag then stores this
        // binding on the root view so that bind can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x4 alone remains, and it passes the 0x5 mask in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        if (BR.imageCount == variableId) {
            // Returns false for any id not handled here, so the caller knows the variable was not
            // applied.
            setImageCount((Integer) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageCount(@Nullable int imageCount) {
        this.mImageCount = imageCount;
        synchronized(this) {
            // executeBindings tests this bit, together with 0x4, before it updates photo
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageCount);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            // Bit 0x2 marks the title and lies outside the 0x5 mask checked in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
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
            // Copies and clears the flags under the lock. A setter that races with this pass then
            // sets fresh bits for the next rebind instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imageCount = mImageCount;
        // one slot per photo, up to three
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivPhoto1.setVisibility(imageCount > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
            this.ivPhoto2.setVisibility(imageCount > 1 ? android.view.View.VISIBLE : android.view.View.GONE);
            this.ivPhoto3.setVisibility(imageCount > 2 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /**
     * Starts with all bits set. The field initializer runs before the constructor body, and the
     * constructor's invalidateAll then sets the value to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
