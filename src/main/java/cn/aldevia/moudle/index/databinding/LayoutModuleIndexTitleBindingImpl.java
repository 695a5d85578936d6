/*
 * Implements the title bar binding by tracking pending changes in a bit mask: 0x1 for isBackGone,
 * 0x2 for title and 0x4 for a full refresh. Each setter stores its value, sets its bit under the
 * object lock, signals the property change and requests a rebind. executeBindings later reads and
 * clears the mask in one locked step and updates only the views whose bits are set. invalidateAll
 * runs at the end of construction and sets 0x4, so the first pass writes both views.
 */
package cn.aldevia.moudle.index.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.moudle.index.BR;
import cn.aldevia.moudle.index.R;

public class LayoutModuleIndexTitleBindingImpl extends LayoutModuleIndexTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider is found by its id and stored at index 3, while indices 0 to 2 hold the
        // root, the back icon and the title text.
        sViewsWithIds.put(R.id.title_bar_divider, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayoutModuleIndexTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutModuleIndexTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Clearing the tags removes the markers the data binding library used to locate these
        // views; setRootTag then links the root view back to this binding.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.isBackGone == variableId) {
            // The value is unboxed, so it must be a non-null Boolean.
            setIsBackGone((boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            // Unknown ids are ignored and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsBackGone(boolean IsBackGone) {
        this.mIsBackGone = IsBackGone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isBackGone);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isBackGone = mIsBackGone;
        java.lang.String title = mTitle;
        int ivBackVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                if((dirtyFlags & 0x5L) != 0) {
                    if(isBackGone) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // 8 and 0 are View.GONE and View.VISIBLE. For example, setIsBackGone(true)
                // followed by a pass gives mask 0x1, and 0x1 & 0x5 is nonzero, so the back icon is
                // hidden.
                ivBackVisibility = ((isBackGone) ? (8) : (0));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivBack.setVisibility(ivBackVisibility);
        }
        // setTitle("Home") alone gives mask 0x2: 0x2 & 0x5 is zero, so visibility is left
        // untouched, while 0x2 & 0x6 is nonzero, so the text is written.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isBackGone
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
