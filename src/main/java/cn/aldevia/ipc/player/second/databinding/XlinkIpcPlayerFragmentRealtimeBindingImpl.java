/*
 * Concrete binding for the real-time player fragment layout, driving six boolean variables onto
 * views. mapBindings fills a 25-slot array from the id table and the layout's binding tags. The
 * constructor passes those views to the parent class and clears their tags. Each setter stores its
 * value, ORs in its own dirty bit, notifies observers and requests a rebind. executeBindings then
 * snapshots and clears the flags under the lock and updates only the views whose bits are set,
 * while bit 0x40 from invalidateAll forces every update.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.BR;
import cn.aldevia.ipc.player.second.R;

/**
 * Declares no variable fields itself; the m-prefixed values it writes in the setters and reads in
 * executeBindings are inherited from the parent.
 */
public class XlinkIpcPlayerFragmentRealtimeBindingImpl extends XlinkIpcPlayerFragmentRealtimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with ids are listed; missing slots such as 7, 8 and 21 belong to views
        // without ids, which mapBindings finds through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_play_content, 1);
        sViewsWithIds.put(R.id.cl_play, 2);
        sViewsWithIds.put(R.id.texture_view, 3);
        sViewsWithIds.put(R.id.second_texture_view, 4);
        sViewsWithIds.put(R.id.three_texture_view, 5);
        sViewsWithIds.put(R.id.four_texture_view, 6);
        sViewsWithIds.put(R.id.iv_landscape, 9);
        sViewsWithIds.put(R.id.iv_close, 10);
        sViewsWithIds.put(R.id.barrier, 11);
        sViewsWithIds.put(R.id.nv_bottom_layout, 12);
        sViewsWithIds.put(R.id.fl_change, 13);
        sViewsWithIds.put(R.id.fl_capture, 14);
        sViewsWithIds.put(R.id.fl_event, 16);
        sViewsWithIds.put(R.id.fl_history, 17);
        sViewsWithIds.put(R.id.view2, 19);
        sViewsWithIds.put(R.id.tv_browse_recently, 20);
        sViewsWithIds.put(R.id.rv_option, 23);
        sViewsWithIds.put(R.id.ipc_yun, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public XlinkIpcPlayerFragmentRealtimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count, covering indexes 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private XlinkIpcPlayerFragmentRealtimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must agree with the id table or the layout's tag number; a wrong index
        // hands the parent the wrong view or fails with ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (cn.aldevia.ipc.player.second.widgets.MultiView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.aldevia.ipc.player.IPCPlayerSurface) bindings[3]
            , (com.aldevia.ipc.player.IPCPlayerSurface) bindings[4]
            , (com.aldevia.ipc.player.IPCPlayerSurface) bindings[5]
            , (com.aldevia.ipc.player.IPCPlayerSurface) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.view.View) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Views found by tag have their tags cleared once looked up; views located by id are left
        // as they are.
        this.mboundView0.setTag(null);
        this.clControl.setTag(null);
        this.ivPlayPause.setTag(null);
        this.llYun.setTag(null);
        this.ivFavorite.setTag(null);
        this.tvHistoryEmpty.setTag(null);
        this.rvBrowseRecently.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the bit no setter uses, and every mask in executeBindings includes it,
                // so one pass after this refreshes all views.
                mDirtyFlags = 0x40L;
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
        // safeUnbox turns a null Boolean into false instead of throwing; a value that is not a
        // Boolean still fails the cast.
        if (BR.isShowControl == variableId) {
            setIsShowControl(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.isFavorite == variableId) {
            setIsFavorite(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.isPlaying == variableId) {
            setIsPlaying(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.isYunControl == variableId) {
            setIsYunControl(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.isHistoryEmpty == variableId) {
            setIsHistoryEmpty(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.isDevice == variableId) {
            setIsDevice(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken; the lock only guards the dirty bits that
     * executeBindings reads and clears.
     */
    public void setIsShowControl(boolean IsShowControl) {
        this.mIsShowControl = IsShowControl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers registered on this binding, and requestRebind
        // then schedules executeBindings rather than running it inline.
        notifyPropertyChanged(BR.isShowControl);
        super.requestRebind();
    }

    public void setIsFavorite(boolean IsFavorite) {
        this.mIsFavorite = IsFavorite;
        synchronized(this) {
            // Bit 0x2 feeds only the 0x42 mask, which sets ivFavorite's selected state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isFavorite);
        super.requestRebind();
    }

    public void setIsPlaying(boolean IsPlaying) {
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isPlaying);
        super.requestRebind();
    }

    public void setIsYunControl(boolean IsYunControl) {
        this.mIsYunControl = IsYunControl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isYunControl);
        super.requestRebind();
    }

    public void setIsHistoryEmpty(boolean IsHistoryEmpty) {
        this.mIsHistoryEmpty = IsHistoryEmpty;
        synchronized(this) {
            // One bit drives two views, so the empty hint and the recent list always switch
            // together with opposite arguments.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isHistoryEmpty);
        super.requestRebind();
    }

    public void setIsDevice(boolean IsDevice) {
        this.mIsDevice = IsDevice;
        synchronized(this) {
            // 0x20 sets the enabled state of both ivFavorite and llCapture, so ivFavorite is
            // driven by two bits: selected by 0x2 and enabled by 0x20.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isDevice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter called after this
            // point marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isShowControl = mIsShowControl;
        boolean isFavorite = mIsFavorite;
        boolean isPlaying = mIsPlaying;
        boolean isYunControl = mIsYunControl;
        boolean isHistoryEmpty = mIsHistoryEmpty;
        boolean isDevice = mIsDevice;
        // Example: after only setIsPlaying(true) the flags are 0x4; 0x4 & 0x41 is 0 so clControl
        // is skipped, while 0x4 & 0x44 is 0x4 so ivPlayPause gets selected.
        if ((dirtyFlags & 0x41L) != 0) {
            cn.aldevia.ipc.player.second.binding.ViewBindingAdapter.setVisibleGone(this.clControl, isShowControl);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.ivFavorite.setSelected(isFavorite);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.ivPlayPause.setSelected(isPlaying);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            cn.aldevia.ipc.player.second.binding.ViewBindingAdapter.setViewEnabled(this.llYun, isYunControl);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            cn.aldevia.ipc.player.second.binding.ViewBindingAdapter.setVisibleGone(this.tvHistoryEmpty, isHistoryEmpty);
            // The negation gives rvBrowseRecently the opposite argument to tvHistoryEmpty: with
            // isHistoryEmpty true, the first call gets true and this one false.
            cn.aldevia.ipc.player.second.binding.ViewBindingAdapter.setVisibleGone(this.rvBrowseRecently, !isHistoryEmpty);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            cn.aldevia.ipc.player.second.binding.ViewBindingAdapter.setViewEnabled(this.ivFavorite, isDevice);
            cn.aldevia.ipc.player.second.binding.ViewBindingAdapter.setViewEnabled(this.llCapture, isDevice);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShowControl
        flag 1 (0x2L): isFavorite
        flag 2 (0x4L): isPlaying
        flag 3 (0x8L): isYunControl
        flag 4 (0x10L): isHistoryEmpty
        flag 5 (0x20L): isDevice
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
