/*
 * Applies three bound values to the history playback layout. isPlaying chooses the icon of
 * ivPlayPause, speed becomes a one-decimal label in tvSpeed, and showControl is passed to a
 * visibility adapter for constraintLayout. Each setter stores its value, sets its own dirty bit,
 * notifies observers and requests a rebind. executeBindings later takes and clears the bits under
 * the lock and updates only the views whose bit, or the full-refresh bit 0x8, is set. Bits 0x1,
 * 0x2 and 0x4 belong to isPlaying, speed and showControl.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import cn.aldevia.ipc.player.second.BR;
import cn.aldevia.ipc.player.second.binding.ViewBindingAdapter;

import com.aldevia.ipc.player.IPCPlayerSurface;

public class XlinkIpcSingleFragmentHistoryBindingImpl extends XlinkIpcSingleFragmentHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 4 to 16. Slot 0 is the root, and slots 1 to 3 have no entry because those
        // views carry expressions and are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297200, 4);
        sViewsWithIds.put(2131297145, 5);
        sViewsWithIds.put(2131297146, 6);
        // This one id comes from the ConstraintLayout library's R class imported above, not from
        // the app's.
        sViewsWithIds.put(R.id.progress_horizontal, 7);
        sViewsWithIds.put(2131298857, 8);
        sViewsWithIds.put(2131297068, 9);
        sViewsWithIds.put(2131296527, 10);
        sViewsWithIds.put(2131299129, 11);
        sViewsWithIds.put(2131296555, 12);
        sViewsWithIds.put(2131298977, 13);
        sViewsWithIds.put(2131297997, 14);
        sViewsWithIds.put(2131298978, 15);
        sViewsWithIds.put(2131296448, 16);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Every bit is set at first; the constructor's invalidateAll then narrows it to the
     * full-refresh bit 0x8.
     */
    private long mDirtyFlags = -1L;

    public XlinkIpcSingleFragmentHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root plus sixteen views, matching the highest index, 16, in the
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private XlinkIpcSingleFragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot mapBindings gave that view. A wrong index would throw
        // ClassCastException or bind the wrong view.
        super(bindingComponent, root, 0
            , (Button) bindings[16]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[12]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (IPCPlayerSurface) bindings[4]
            , (SeekBar) bindings[7]
            , (Space) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            );
        // Clears the binding tags on the three views that carry expressions, and on the root, now
        // that mapping is done.
        this.constraintLayout.setTag(null);
        this.ivPlayPause.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSpeed.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings set the icon, the speed text and the visibility even if
        // no setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overlaps each mask used in executeBindings (0x9, 0xa and 0xc), so a full
                // refresh passes every check.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isPlaying == variableId) {
            setIsPlaying((boolean) variable);
        }
        else if (BR.speed == variableId) {
            setSpeed((float) variable);
        }
        else if (BR.showControl == variableId) {
            setShowControl((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPlaying(boolean IsPlaying) {
        // The value is stored before its bit is set, so the pass that later reads the bit also
        // sees the new value.
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding. requestRebind then schedules executeBindings
        // rather than running it here.
        notifyPropertyChanged(BR.isPlaying);
        super.requestRebind();
    }
    @Override
    public void setSpeed(float Speed) {
        this.mSpeed = Speed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.speed);
        super.requestRebind();
    }
    @Override
    public void setShowControl(boolean ShowControl) {
        this.mShowControl = ShowControl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showControl);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter called during this pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are taken, so any value whose bit was in the
        // snapshot is already stored.
        boolean isPlaying = mIsPlaying;
        float speed = mSpeed;
        boolean showControl = mShowControl;

        Drawable ivPlayPauseAndroidRInt4 = null;
        boolean speedB0 = false;
        String tvSpeedString = null;

        // 0x9 is isPlaying's bit 0x1 plus the full-refresh bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(isPlaying) {
                        // 0x80 and 0x40, like 0x20 and 0x10 below, only record the branch taken on
                        // the local copy; no later check reads them.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // pause icon while playing, play icon otherwise
                ivPlayPauseAndroidRInt4 = isPlaying ? getDrawableFromResource(ivPlayPause, 2131231844) : getDrawableFromResource(ivPlayPause, 2131231845);
        }
        // 0xa is speed's bit 0x2 plus the full-refresh bit.
        if ((dirtyFlags & 0xaL) != 0) {
            // read speed > 0.0f
            speedB0 = (speed) > (0.0f);
            if((dirtyFlags & 0xaL) != 0) {
                // Example: speed 2.5 is true here and formats as "2.5". Speed 0 or -1 is false and
                // falls back to 1.0, shown as "1.0". String.format uses the default locale, so the
                // separator may be a comma.
                if(speedB0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read String.format("%.1f", speed > 0.0f ? speed : 1.0f)
                tvSpeedString = String.format("%.1f", speedB0 ? speed : 1.0f);
        }

        // 0xc is showControl's bit 0x4 plus full refresh. Views are touched only after every value
        // is computed.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setVisibleAnim(this.constraintLayout, showControl);
        }
        // A speed-only change fails this mask, so the icon is left as it was.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivPlayPause, ivPlayPauseAndroidRInt4);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs only under the same 0xa mask that computed tvSpeedString, so a null string is
            // never passed here.
            TextViewBindingAdapter.setText(this.tvSpeed, tvSpeedString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }
}
