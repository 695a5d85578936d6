/*
 * Concrete QuestionInfo row binding. It locates the root ConstraintLayout and tvTitle, then on
 * each rebind copies questionInfo.getTitle() into tvTitle. setQuestionInfo sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings swaps the mask to zero under the lock and writes the
 * text when either bit is set, writing null when the item is null.
 */
package com.aldevia.device_manage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.BR;

public class ItemQuestionInfoBindingImpl extends ItemQuestionInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because every view here is found by its binding tag, so no view needs an id lookup.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // State
    private long mDirtyFlags = -1L;

    public ItemQuestionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root layout and index 1 is tvTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemQuestionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Makes sure the first pass sets tvTitle even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1, which is harmless because both bits lead
                // to the same update.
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
        // Any other variable id returns false and leaves the binding untouched.
        if (BR.questionInfo == variableId) {
            setQuestionInfo((com.aldevia.device_manage.ui.knowledge.model.QuestionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuestionInfo(@Nullable com.aldevia.device_manage.ui.knowledge.model.QuestionInfo QuestionInfo) {
        // Fields inside QuestionInfo are not watched, and onFieldChange always returns false. Call
        // this setter again after editing the item.
        this.mQuestionInfo = QuestionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.questionInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask together under the lock lets a set that arrives mid-pass
        // schedule a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        com.aldevia.device_manage.ui.knowledge.model.QuestionInfo questionInfo = mQuestionInfo;

        // Bit 0x1 (new item) or 0x2 (full refresh) triggers the read. With a null item, title
        // stays null and tvTitle is emptied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (questionInfo != null) {
                    // read questionInfo.title
                    title = questionInfo.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): questionInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
