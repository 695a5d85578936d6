/*
 * Fills the collected-device item from a CollectItem. setDevice stores the item, raises dirty bit
 * 0x1 and requests a rebind. executeBindings later reads the name, online flag and player flag
 * once and writes text, visibility, background and text colour to the views. Bit 0x2 is the
 * full-refresh bit from invalidateAll, and a pass changes views only when one of the two bits is
 * set.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.aldevia.ipc.player.second.BR;
import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.db.model.item.CollectItem;

public class XlinkIpcCollectionDeviceBindingImpl extends XlinkIpcCollectionDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id and stored at fixed slots 5 to 7 of
        // the binding array; slots 0 to 4 hold the views found through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 5);
        sViewsWithIds.put(R.id.iv_ipc, 6);
        sViewsWithIds.put(R.id.cb_check, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView3;

    public XlinkIpcCollectionDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the five tagged views plus the three id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private XlinkIpcCollectionDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here must match the static id map and the tagged views, or a cast fails
        // during construction.
        super(bindingComponent, root, 0
            , (CardView) bindings[5]
            , (CheckBox) bindings[7]
            , (ImageView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags served only to locate these views while the array was built, so they are
        // cleared afterwards.
        this.mboundView0.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvDevicePlayer.setTag(null);
        this.tvDeviceStatic.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass draws the item even before setDevice runs; with
        // no device it shows an empty name, the offline resources and hidden player views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones start value with the refresh bit alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the device variable is recognised; any other id returns false and changes nothing,
        // and a value that is not a CollectItem throws ClassCastException.
        if (BR.device == variableId) {
            setDevice((CollectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable CollectItem Device) {
        // The field is written before the lock is taken; the dirty bit and the rebind request
        // follow, so the next pass reads the new item.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.device);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setDevice call that arrives
            // during this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String deviceDeviceName = null;
        int devicePlayerVISIBLEGONE = 0;
        Drawable tvDeviceStaticAndroidDrawableTvDeviceIsOnlineYesNoOnlineYesOfflineNo = null;
        int tvDeviceStaticAndroidColorTvDeviceIsOnlineYesNoOnlineYesOfflineNo = 0;
        String tvDeviceStaticAndroidStringTvDeviceIsOnlineYesNoOnlineYesOfflineNo = null;
        CollectItem device = mDevice;
        boolean deviceIsOnline = false;
        boolean deviceIsPlayer = false;

        // Mask 0x3 covers both the device bit and the refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null device the name stays null and both flags stay false, which selects
                // GONE and the offline choices below.
                if (device != null) {
                    // read device.deviceName
                    deviceDeviceName = device.getDeviceName();
                    // read device.isOnline
                    deviceIsOnline = device.isOnline();
                    // read device.isPlayer
                    deviceIsPlayer = device.isPlayer();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceIsOnline) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceIsPlayer) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read device.isPlayer ? View.VISIBLE : View.GONE
                devicePlayerVISIBLEGONE = ((deviceIsPlayer) ? (View.VISIBLE) : (View.GONE));
                // The colour, the background and the label each pick one of two resources by the
                // online flag, resolved through tvDeviceStatic's resources.
                tvDeviceStaticAndroidColorTvDeviceIsOnlineYesNoOnlineYesOfflineNo = deviceIsOnline ? getColorFromResource(tvDeviceStatic, 2131100103) : getColorFromResource(tvDeviceStatic, 2131100101);
                tvDeviceStaticAndroidDrawableTvDeviceIsOnlineYesNoOnlineYesOfflineNo = deviceIsOnline ? getDrawableFromResource(tvDeviceStatic, 2131231815) : getDrawableFromResource(tvDeviceStatic, 2131231816);
                tvDeviceStaticAndroidStringTvDeviceIsOnlineYesNoOnlineYesOfflineNo = deviceIsOnline ? tvDeviceStatic.getResources().getString(2131821248) : tvDeviceStatic.getResources().getString(2131821247);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One VISIBLE-or-GONE value drives both mboundView3 and tvDevicePlayer, so this pass
            // shows or hides them together, and GONE also frees their layout space.
            this.mboundView3.setVisibility(devicePlayerVISIBLEGONE);
            TextViewBindingAdapter.setText(this.tvDeviceName, deviceDeviceName);
            this.tvDevicePlayer.setVisibility(devicePlayerVISIBLEGONE);
            ViewBindingAdapter.setBackground(this.tvDeviceStatic, tvDeviceStaticAndroidDrawableTvDeviceIsOnlineYesNoOnlineYesOfflineNo);
            TextViewBindingAdapter.setText(this.tvDeviceStatic, tvDeviceStaticAndroidStringTvDeviceIsOnlineYesNoOnlineYesOfflineNo);
            this.tvDeviceStatic.setTextColor(tvDeviceStaticAndroidColorTvDeviceIsOnlineYesNoOnlineYesOfflineNo);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any pass
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
