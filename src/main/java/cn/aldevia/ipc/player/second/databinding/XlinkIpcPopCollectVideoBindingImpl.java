/*
 * Concrete binding for the collected-video pop-up. A 10-slot array holds the views with ids plus
 * three views found by tag: LinearLayouts in slots 0 and 6 and a TextView in slot 5. Two variables
 * drive them. setListSize sets bit 0x1 and setIsEdit sets bit 0x2, and each setter also notifies
 * observers and requests a rebind. executeBindings takes and clears the flags under the lock,
 * toggles slot 5 on whether the list is empty and slot 6 on the edit flag, and bit 0x4 from
 * invalidateAll forces both.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.BR;
import cn.aldevia.ipc.player.second.R;

public class XlinkIpcPopCollectVideoBindingImpl extends XlinkIpcPopCollectVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvRight, 2);
        sViewsWithIds.put(R.id.swlCollect, 3);
        sViewsWithIds.put(R.id.rvCollect, 4);
        // Slots 5 and 6 are absent here because those views have no id and are located by tag.
        sViewsWithIds.put(R.id.cbAll, 7);
        sViewsWithIds.put(R.id.tvMessage, 8);
        sViewsWithIds.put(R.id.tvDelete, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public XlinkIpcPopCollectVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, covering indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private XlinkIpcPopCollectVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks 0x5 and 0x6, so one pass after invalidateAll
                // refreshes both views.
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
        if (BR.listSize == variableId) {
            // A null Integer becomes 0 through safeUnbox, which executeBindings then treats as an
            // empty list.
            setListSize(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) variable));
        }
        else if (BR.isEdit == variableId) {
            setIsEdit(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else {
            // Unknown ids return false so the caller can tell the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setListSize(int ListSize) {
        this.mListSize = ListSize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listSize);
        super.requestRebind();
    }

    public void setIsEdit(boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isEdit);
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
            // Clearing the flags in the same locked step as reading them means a setter called
            // after this point marks a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        int listSize = mListSize;
        boolean isEdit = mIsEdit;
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: setListSize(0) leaves flags 0x1, 0x1 & 0x5 is nonzero and the call gets
            // true; setListSize(3) gets false. Only exactly 0 counts, so a negative size also gets
            // false.
            cn.aldevia.ipc.player.second.binding.ViewBindingAdapter.setVisibleGone(this.mboundView5, listSize == 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Independent of listSize: with only bit 0x1 set, 0x1 & 0x6 is 0 and mboundView6 keeps
            // its current state.
            cn.aldevia.ipc.player.second.binding.ViewBindingAdapter.setVisibleGone(this.mboundView6, isEdit);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listSize
        flag 1 (0x2L): isEdit
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
