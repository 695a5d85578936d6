/*
 * Concrete binding for the history screen. It spreads the inflated tree into the parent's view
 * fields, records which bindable values changed in a bit mask, and pushes only the changed values
 * into the views in executeBindings. Each setter stores its value, ORs its bit into mDirtyFlags
 * under the instance lock, notifies property observers and requests a rebind. executeBindings
 * snapshots and clears that mask, so several setter calls before the next pass merge into one
 * refresh. Null names fall back to fixed strings, isPlaying picks the play/pause icon, and
 * showControl and state drive the visibility of two containers.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.aldevia.ipc.player.second.BR;
import cn.aldevia.ipc.player.second.binding.ViewBindingAdapter;

import com.aldevia.ipc.player.IPCPlayerSurface;

/**
 * Registers no observable fields (local field count 0), so only the five setters and invalidateAll
 * ever make this binding dirty.
 */
public class XlinkIpcPlayerFragmentHistoryBindingImpl extends XlinkIpcPlayerFragmentHistoryBinding  {

    /**
     * Null because the layout includes no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array built by mapBindings, covering slots 6 to 26.
     * Slots 0 to 5 are the root and the five views found by tag, whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296973, 6);
        sViewsWithIds.put(2131297145, 7);
        sViewsWithIds.put(2131297146, 8);
        sViewsWithIds.put(R.id.progress_horizontal, 9);
        sViewsWithIds.put(2131298857, 10);
        sViewsWithIds.put(2131297068, 11);
        sViewsWithIds.put(2131296527, 12);
        sViewsWithIds.put(2131299129, 13);
        sViewsWithIds.put(2131296555, 14);
        sViewsWithIds.put(2131298977, 15);
        sViewsWithIds.put(2131297997, 16);
        sViewsWithIds.put(2131298978, 17);
        sViewsWithIds.put(2131297885, 18);
        sViewsWithIds.put(2131296533, 19);
        sViewsWithIds.put(2131297034, 20);
        sViewsWithIds.put(2131299329, 21);
        sViewsWithIds.put(2131296532, 22);
        sViewsWithIds.put(2131299328, 23);
        sViewsWithIds.put(2131298037, 24);
        sViewsWithIds.put(2131297872, 25);
        sViewsWithIds.put(2131297018, 26);
    }
    /**
     * Slot 0 of the bindings array, kept separate because the parent class has no field for the
     * root.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set so the binding already counts as pending. The constructor then
     * narrows this to the full-refresh bit through invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): areaName
        flag 1 (0x2L): projectName
        flag 2 (0x4L): isPlaying
        flag 3 (0x8L): showControl
        flag 4 (0x10L): state
        flag 5 (0x20L): null
    flag mapping end*/
    public XlinkIpcPlayerFragmentHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the number of binding slots, one more than the highest index 26 placed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private XlinkIpcPlayerFragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot into the parent constructor by position, for example slot 12 into
        // clControl and slot 1 into constraintLayout. Changing sViewsWithIds or the layout tags
        // means changing this list to match.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[22]
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[1]
            , (IPCPlayerSurface) bindings[6]
            , (ImageView) bindings[26]
            , (ImageView) bindings[20]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (SeekBar) bindings[9]
            , (RecyclerView) bindings[25]
            , (RecyclerView) bindings[18]
            , (Space) bindings[16]
            , (SwipeRefreshLayout) bindings[24]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (View) bindings[23]
            , (View) bindings[21]
            );
        // Clears the binding tags on the views found by tag. The root instead gets this binding
        // attached through setRootTag just below.
        this.clDeviceList.setTag(null);
        this.constraintLayout.setTag(null);
        this.ivPlayPause.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvArea.setTag(null);
        this.tvProject.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the null names already appear as their fallback strings before
        // any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (BR.areaName == variableId) {
            setAreaName((String) variable);
        }
        else if (BR.projectName == variableId) {
            setProjectName((String) variable);
        }
        else if (BR.isPlaying == variableId) {
            setIsPlaying((boolean) variable);
        }
        else if (BR.showControl == variableId) {
            setShowControl((boolean) variable);
        }
        else if (BR.state == variableId) {
            setState((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit is set, and both happen before the rebind request, so
     * the pass reads the new value. For example, setAreaName with a non-null name sets 0x1, and
     * only tvArea changes.
     */
    public void setAreaName(@Nullable String AreaName) {
        this.mAreaName = AreaName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.areaName);
        super.requestRebind();
    }
    public void setProjectName(@Nullable String ProjectName) {
        this.mProjectName = ProjectName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.projectName);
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
    public void setShowControl(boolean ShowControl) {
        this.mShowControl = ShowControl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showControl);
        super.requestRebind();
    }
    /**
     * Sets 0x10, which only the 0x30 test reads, so a state change touches clDeviceList alone.
     */
    public void setState(int State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read outside the lock. The masks below decide which of them reach a view.
        String areaName = mAreaName;
        String projectName = mProjectName;
        boolean isPlaying = mIsPlaying;
        boolean showControl = mShowControl;
        int state = mState;
        boolean stateEqPlayDevice = false;
        String areaNameDev = null;
        Drawable playPauseDrawable = null;
        int playPauseDrawableId = 0;
        String projectNameDev = null;
        boolean areaNameNull = false;
        boolean projectNameNull = false;

        // Runs when areaName changed or a full refresh is pending. A null name becomes a fixed
        // fallback string rather than empty text.
        if ((dirtyFlags & 0x21L) != 0) {

// read areaName == null
        areaNameNull = areaName == null;
        if((dirtyFlags & 0x21L) != 0) {
            if(areaNameNull) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }

// read areaName == null ? default area label : areaName
        areaNameDev = ((areaNameNull) ? ("\u9009\u62e9\u533a\u57df") : (areaName));
        }
        // Same rule for projectName under bit 0x2, with its own fallback string.
        if ((dirtyFlags & 0x22L) != 0) {

// read projectName == null
        projectNameNull = projectName == null;
        if((dirtyFlags & 0x22L) != 0) {
            if(projectNameNull) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

// read projectName == null ? default project label : projectName
        projectNameDev = ((projectNameNull) ? ("\u9009\u62e9\u9879\u76ee") : (projectName));
        }

        // Chooses one of two drawable ids by isPlaying and resolves it against ivPlayPause's
        // resources. Mask 0x4 or 0x20 triggers it.
        if ((dirtyFlags & 0x24L) != 0) {
        if((dirtyFlags & 0x24L) != 0) {

                if (isPlaying) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        }

        // pick the play/pause icon for the current playing state
        playPauseDrawableId = (isPlaying) ? (2131231844) : (2131231845);
        playPauseDrawable = getDrawableFromResource(this.ivPlayPause, playPauseDrawableId);
        }

        // Only state 1 shows clDeviceList. Any other int, including the default 0, passes false.
        if ((dirtyFlags & 0x30L) != 0) {

                // read state == 1
                stateEqPlayDevice = (state) == (1);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // Visibility changes go through the project's ViewBindingAdapter.setVisibleAnim,
                // and constraintLayout below follows showControl under mask 0x28.
                ViewBindingAdapter.setVisibleAnim(this.clDeviceList, stateEqPlayDevice);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                ViewBindingAdapter.setVisibleAnim(this.constraintLayout, showControl);
        }
        // Runs under the same 0x24 mask that resolved playPauseDrawable, so it never applies the
        // null initial value.
        if ((dirtyFlags & 0x24L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.ivPlayPause, playPauseDrawable);
        }
        // Text updates run only for their own bit or 0x20. For example, a mask of 0x2 updates
        // tvProject and leaves tvArea unchanged.
        if ((dirtyFlags & 0x21L) != 0) {
                TextViewBindingAdapter.setText(this.tvArea, areaNameDev);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                TextViewBindingAdapter.setText(this.tvProject, projectNameDev);
        }
    }
}
