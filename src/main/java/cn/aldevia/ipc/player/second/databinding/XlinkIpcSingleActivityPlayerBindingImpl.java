/*
 * Concrete binding for the player activity layout. mapBindings resolves six views into a six-slot
 * array using the id map below, and the constructor hands them to the parent in its parameter
 * order. setVariable routes five variable ids to their setters. Those setters only store the
 * value: they set no dirty bit and request no rebind. executeBindings only clears the flags, so
 * these values reach no view through this class.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.BR;
import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.widgets.IpcViewPager;

import com.google.android.material.tabs.TabLayout;

public class XlinkIpcSingleActivityPlayerBindingImpl extends XlinkIpcSingleActivityPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot; slot 0 is the root, so the five named views take slots 1
        // to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.vp_content, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Every bit is set at first; the constructor's invalidateAll then replaces this with 0x20.
     */
    private long mDirtyFlags = -1L;

    public XlinkIpcSingleActivityPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private XlinkIpcSingleActivityPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index matches the id map, for example ivClose is put at 5 and read from
        // bindings[5]. A mismatched index would throw ClassCastException or store the wrong view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (TabLayout) bindings[3]
            , (TextView) bindings[2]
            , (IpcViewPager) bindings[4]
            );
        // The root ConstraintLayout sits in slot 0 and is kept locally because the parent exposes
        // no field for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the only bit ever set in this class after construction, and
                // executeBindings clears it.
                mDirtyFlags = 0x20L;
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
        // Unknown ids return false. Each cast unboxes the argument, so passing null or a value of
        // the wrong type throws instead of returning false.
        boolean variableSet = true;
        if (BR.isPlaying == variableId) {
            setIsPlaying((boolean) variable);
        }
        else if (BR.isHistory == variableId) {
            setIsHistory((boolean) variable);
        }
        else if (BR.speed == variableId) {
            setSpeed((float) variable);
        }
        else if (BR.ptzControlEnabled == variableId) {
            setPtzControlEnabled((boolean) variable);
        }
        else if (BR.showControl == variableId) {
            setShowControl((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsPlaying(boolean IsPlaying) {
        // Only the field changes; no dirty bit is set and no rebind is requested, so
        // hasPendingBindings is unaffected.
        this.mIsPlaying = IsPlaying;
    }
    public void setIsHistory(boolean IsHistory) {
        this.mIsHistory = IsHistory;
    }
    public void setSpeed(float Speed) {
        this.mSpeed = Speed;
    }
    public void setPtzControlEnabled(boolean PtzControlEnabled) {
        this.mPtzControlEnabled = PtzControlEnabled;
    }
    public void setShowControl(boolean ShowControl) {
        this.mShowControl = ShowControl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field change callbacks never trigger a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock shared with invalidateAll and hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}
