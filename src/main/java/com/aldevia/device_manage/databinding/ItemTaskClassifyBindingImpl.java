/*
 * setClassifySpace sets bit 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags, and both request a
 * rebind. executeBindings then reads the space's name and two counts and writes them to the three
 * text views. Each count is shown after a fixed label. A null space clears all three texts. The
 * receive button is mapped but never touched here.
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

public class ItemTaskClassifyBindingImpl extends ItemTaskClassifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 4 follow the order of the base constructor's parameters and index 0 is the
        // root layout, so mapBindings gets a size of 5.
        sViewsWithIds.put(R.id.btn_receive, 1);
        sViewsWithIds.put(R.id.tv_space_name, 2);
        sViewsWithIds.put(R.id.tv_to_be_receive, 3);
        sViewsWithIds.put(R.id.tv_todo, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTaskClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTaskClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view with one of these ids had a different widget type, these casts would fail with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs the first bind, so the texts start cleared even before any space is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; plain assignment drops the all-ones initial
                // value.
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
        // Only the classifySpace id is accepted; a value of another type fails the cast.
        if (BR.classifySpace == variableId) {
            setClassifySpace((com.aldevia.device_manage.ui.task.model.ClassifySpace) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClassifySpace(@Nullable com.aldevia.device_manage.ui.task.model.ClassifySpace classifySpace) {
        this.mClassifySpace = classifySpace;
        synchronized(this) {
            // OR preserves any pending 0x2 bit while marking the space dirty.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.classifySpace);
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
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldevia.device_manage.ui.task.model.ClassifySpace classifySpace = mClassifySpace;
        java.lang.String classifySpaceName = null;
        java.lang.String toBeReceive = null;
        java.lang.String todo = null;

        // Mask 0x3 matches either bit, so flags of 0x1 after a set or 0x2 after invalidateAll both
        // refresh the texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (classifySpace != null) {
                classifySpaceName = classifySpace.getName();
                // String concatenation renders the count after the label and a space; for a count
                // of 3 the text ends in "3".
                toBeReceive = "待领取 " + classifySpace.getToBeReceiveCount();
                todo = "待处理 " + classifySpace.getTodoCount();
            }
            // With a null space all three values stay null, so the text views are emptied.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpaceName, classifySpaceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToBeReceive, toBeReceive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodo, todo);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
