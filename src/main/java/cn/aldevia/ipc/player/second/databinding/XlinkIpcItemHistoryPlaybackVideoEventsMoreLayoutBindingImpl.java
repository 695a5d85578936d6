/*
 * Completes the playback event item binding: it finds seven views, tracks pending changes in a bit
 * mask, and on each rebind switches two views from the showMore flag. setShowMore stores the flag,
 * sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2. executeBindings reads and clears
 * the mask under the object's lock. When either bit is set, it passes the flag to the project's
 * setVisibleGone adapter for the more-info text, and passes its negation for the inner
 * ConstraintLayout. The constructor calls invalidateAll, so both views are updated once even if
 * the flag is never set.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.BR;
import cn.aldevia.ipc.player.second.R;

public class XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBindingImpl extends XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views that have ids but no binding expression get fixed slots 3 to 6 in the array
        // filled by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo, 3);
        sViewsWithIds.put(R.id.ifvNoHandle, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tvEventLabel, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 7 slots, one for each view that the constructor below reads out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are mapped by index into the base constructor's own parameter order: 4 is
        // ifvNoHandle, 3 is ivPhoto, 6 is tvEventLabel, 2 is tvMoreInfo and 5 is tvTime. Changing
        // the id table above means updating these indexes as well.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared only on slots 0, 1 and 2, the views that take part in the rebind.
        // setRootTag then records the binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvMoreInfo.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with the full-refresh bit. executeBindings treats this bit
                // the same as a changed flag.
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
        if (BR.showMore == variableId) {
            // safeUnbox turns a null Boolean into false, so a null variable is stored as false.
            // Any id other than BR.showMore returns false.
            setShowMore(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowMore(boolean ShowMore) {
        this.mShowMore = ShowMore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showMore);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 local fields, so no case exists and the method always returns
        // false.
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
        boolean showMore = mShowMore;
        // Example: with showMore true, mboundView1 receives false and tvMoreInfo receives true.
        // With showMore false the two values swap. Both calls run in the same pass, so the two
        // views always receive opposite values.
        if ((dirtyFlags & 0x3L) != 0) {
            cn.aldevia.ipc.player.second.binding.ViewBindingAdapter.setVisibleGone(this.mboundView1, !showMore);
            cn.aldevia.ipc.player.second.binding.ViewBindingAdapter.setVisibleGone(this.tvMoreInfo, showMore);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showMore
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
