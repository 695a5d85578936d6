/*
 * Switches a day section between two containers according to showMore. setShowMore stores the
 * value, sets dirty bit 0x1, notifies BR.showMore and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings snapshots and clears the flags under the lock, and when either bit is
 * set it unboxes showMore, reading null as false. For true it makes mboundView2 visible and
 * mboundView1 gone, and for false or null it does the reverse, so exactly one container is shown
 * after each bind.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.BR;

public class XlinkIpcItemDayPartLayoutBindingImpl extends XlinkIpcItemDayPartLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are the id-mapped views; slots 1 and 2, the two containers, are filled from
        // their binding tags.
        sViewsWithIds.put(2131298392, 3);
        sViewsWithIds.put(2131298108, 4);
        sViewsWithIds.put(2131297924, 5);
        sViewsWithIds.put(2131298689, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public XlinkIpcItemDayPartLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the two containers and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private XlinkIpcItemDayPartLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order: rvTimeVideoPartList takes slot 5, tlvView
        // slot 4, tvDay slot 3 and tvMoreInfo slot 6.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (cn.aldevia.ipc.player.second.widgets.TimelineView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // The container's binding tag has been consumed by mapBindings, so it is cleared.
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        // Cleared for the same reason as mboundView1's tag.
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Called after every container is assigned, because executeBindings will write to both of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale and bit 0x1 marks showMore; the mask 0x3 in
                // executeBindings covers both.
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
            // Casts to Boolean, so null is accepted and any other type throws ClassCastException.
            setShowMore((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowMore(@Nullable java.lang.Boolean ShowMore) {
        this.mShowMore = ShowMore;
        // The bit is ORed in under the lock, so a concurrent executeBindings either sees it or
        // leaves it pending for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of BR.showMore on this binding see the change.
        notifyPropertyChanged(BR.showMore);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both visibilities come from the same value even if
        // setShowMore runs during the bind.
        java.lang.Boolean showMore = mShowMore;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowMore = false;
        int viewVISIBLEViewGONE = 0;
        int viewGONEViewVISIBLE = 0;

        // Runs whenever showMore or a full invalidation is pending; otherwise both visibilities
        // stay as they were.
        if ((dirtyFlags & 0x3L) != 0) {


                    // read ViewDataBinding.safeUnbox(showMore)
                    androidxDatabindingViewDataBindingSafeUnboxShowMore = androidx.databinding.ViewDataBinding.safeUnbox(showMore);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowMore) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                    // read ViewDataBinding.safeUnbox(showMore) ? View.VISIBLE : View.GONE
                    viewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ViewDataBinding.safeUnbox(showMore) ? View.GONE : View.VISIBLE
                    viewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxShowMore) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The same mask as above, so the views are written only in a pass that also computed the
        // two values.
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, showMore null unboxes to false, which makes mboundView1 VISIBLE and
            // mboundView2 GONE; showMore TRUE gives the reverse.
            this.mboundView1.setVisibility(viewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so false is returned for every id.
        switch (localFieldId) {
        }
        return false;
    }

}
