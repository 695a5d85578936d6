/*
 * Renders five boolean player flags onto four views through a bit mask of pending changes. Each
 * setter stores its flag, ORs one bit into mDirtyFlags under the object lock, notifies property
 * observers and requests a rebind; setVariable routes BR ids to those setters. executeBindings
 * then takes and clears the mask, derives visibilities and drawables, and writes only views whose
 * input bits are dirty. Bits 0x1 pause, 0x2 status, 0x4 loading, 0x8 select and 0x10 error each
 * mark one flag, and 0x20 marks everything. Higher bits record branch outcomes, a few of which
 * gate later steps.
 */
package com.aldevia.ipc.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldevia.ipc.BR;
import com.aldevia.ipc.player.ViewBindingAdapter;

public class XlinkIpcPlayerBindingImpl extends XlinkIpcPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x20, the all-bit
     * that every view-update check includes.
     */
    private long mDirtyFlags = -1L;

    public XlinkIpcPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 4 is the number of bound views mapBindings collects from the roots; there are no
        // includes or id-only views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Array slots differ from field order: 0 is image, 1 ivStatus, 2 ivBtn and 3 ivPlayPause.
     */
    private XlinkIpcPlayerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[1]
            );
        this.image.setTag(null);
        this.ivBtn.setTag(null);
        this.ivPlayPause.setTag(null);
        this.ivStatus.setTag(null);
        setRootTag(roots);
        // Sets the all-bit so the first executeBindings pass applies every view property, not only
        // the ones later setters touch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The mask is only read or written under this lock, which pairs with the
        // snapshot-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask, whether from a setter or invalidateAll, means a binding pass has
            // not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false and change nothing; a matching id unboxes variable to boolean, so a
     * null or non-Boolean value throws instead of being ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isPause == variableId) {
            setIsPause((boolean) variable);
        }
        else if (BR.isStatus == variableId) {
            setIsStatus((boolean) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((boolean) variable);
        }
        else if (BR.isSelect == variableId) {
            setIsSelect((boolean) variable);
        }
        else if (BR.isError == variableId) {
            setIsError((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field and dirty bit are set before notifying and requesting a rebind, so the next pass
     * sees both; setting the same value again still rebinds. Pause bit 0x1 feeds the image, the
     * ivBtn icon and visibility, and the ivStatus visibility.
     */
    @Override
    public void setIsPause(boolean IsPause) {
        this.mIsPause = IsPause;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isPause);
        super.requestRebind();
    }
    /**
     * Status bit 0x2 appears only in the 0x27 check, so it affects ivStatus visibility alone.
     */
    @Override
    public void setIsStatus(boolean IsStatus) {
        this.mIsStatus = IsStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isStatus);
        super.requestRebind();
    }
    /**
     * Loading bit 0x4 feeds ivBtn visibility (0x25), the startAnim call (0x24) and ivStatus
     * visibility (0x27).
     */
    @Override
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }
    /**
     * Select bit 0x8 appears only in the 0x28 check, so it moves ivPlayPause alone.
     */
    @Override
    public void setIsSelect(boolean IsSelect) {
        this.mIsSelect = IsSelect;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isSelect);
        super.requestRebind();
    }
    /**
     * Error bit 0x10 feeds image visibility (0x31) and the ivStatus top drawable (0x30).
     */
    @Override
    public void setIsError(boolean IsError) {
        this.mIsError = IsError;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isError);
        super.requestRebind();
    }

    /**
     * The constructor passes a local field count of 0, so there are no observed fields whose
     * changes could call for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask together means a setter running during this pass puts its
        // bit into a fresh mask and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each flag is read once, so every derived value in this pass uses the same copy of it.
        boolean isPause = mIsPause;
        boolean isStatus = mIsStatus;
        boolean isLoading = mIsLoading;
        boolean isSelect = mIsSelect;
        boolean isError = mIsError;
        Drawable ivStatusDrawable = null;
        Drawable ivBtnDrawable = null;
        int ivPlayPauseVisibility = 0;
        boolean notLoading = false;
        boolean notPause = false;
        int ivBtnVisibility = 0;
        int ivStatusVisibility = 0;
        int imageVisibility = 0;

        // The pause branch is marked when pause, error or the all-bit is dirty, but the ivBtn icon
        // is only resolved for pause or all.
        if ((dirtyFlags & 0x31L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                if(isPause) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if(isPause) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                // read isPause ? play/pause button icon
                ivBtnDrawable = getDrawableFromResource(ivBtn, ((isPause) ? (2131231846) : (2131231843)));
            }
        }
        if ((dirtyFlags & 0x27L) != 0) {
            if(isStatus) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            if(isLoading) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if(isSelect) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
                // read !isSelect ? View.GONE : View.VISIBLE
                ivPlayPauseVisibility = ((!isSelect) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if(isError) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
                // read isError ? error icon : no-device icon
                ivStatusDrawable = getDrawableFromResource(ivStatus, ((isError) ? (2131231888) : (2131231799)));
        }
        // notLoading is computed only when isStatus took its true branch (0x200); otherwise it
        // stays false, which is harmless because isStatus && notLoading is false anyway.
        if ((dirtyFlags & 0x200L) != 0) {
            if((dirtyFlags & 0x25L) != 0) {
                if(isLoading) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read !isLoading
                notLoading = !isLoading;
        }
        boolean statusNotLoading = false;
        if ((dirtyFlags & 0x27L) != 0) {
                // read isStatus && !isLoading
                statusNotLoading = isStatus && notLoading;

            if(statusNotLoading) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        // 0x9000 matches when status-and-not-loading (0x8000) or not-loading (0x1000) was chosen.
        // notPause is read only in the first case; otherwise it stays false, where showStatus
        // cannot be true anyway.
        if ((dirtyFlags & 0x9000L) != 0) {
            if((dirtyFlags & 0x21L) != 0) {
                if(isPause) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x31L) != 0) {
                if(isPause) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x8000L) != 0) {
                    // read !isPause
                    notPause = !isPause;
            }
        }
        // Example: isLoading false and isPause true makes loadingOrPause true, so ivBtn is
        // VISIBLE; with both false, ivBtn becomes GONE.
        if ((dirtyFlags & 0x25L) != 0) {
                // read isLoading || isPause
                boolean loadingOrPause = isLoading || isPause;
            if(loadingOrPause) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
                ivBtnVisibility = ((loadingOrPause) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: isStatus true, isLoading false and isPause false shows ivStatus; a later
        // setIsPause(true) dirties 0x1, recomputes notPause as false and hides it.
        if ((dirtyFlags & 0x27L) != 0) {
                // read isStatus && !isLoading && !isPause
                boolean showStatus = statusNotLoading && notPause;
            if(showStatus) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
                ivStatusVisibility = ((showStatus) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x40000L) != 0 && (dirtyFlags & 0x30L) != 0) {
            if(isError) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
        }
        // image is shown whenever pause or error is true, and the 0x31 check re-evaluates it when
        // either flag changes.
        if ((dirtyFlags & 0x31L) != 0) {
                // read isPause || isError
                boolean pauseOrError = isPause || isError;
            if(pauseOrError) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
                imageVisibility = ((pauseOrError) ? (View.VISIBLE) : (View.GONE));
        }

        // Each view is written only if one of its input bits was dirty; for example, a select-only
        // change (0x8) touches ivPlayPause and nothing else.
        if ((dirtyFlags & 0x31L) != 0) {
            this.image.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivBtn, ivBtnDrawable);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.ivBtn.setVisibility(ivBtnVisibility);
        }
        // startAnim receives the raw isLoading flag and runs only on loading or full invalidation,
        // not on pause changes that also alter ivBtn visibility.
        if ((dirtyFlags & 0x24L) != 0) {
            ViewBindingAdapter.startAnim(this.ivBtn, isLoading);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.ivPlayPause.setVisibility(ivPlayPauseVisibility);
        }
        // This uses the same 0x30 test as the block that chose ivStatusDrawable, so its null
        // initial value is never written here.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setDrawableTop(this.ivStatus, ivStatusDrawable);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            this.ivStatus.setVisibility(ivStatusVisibility);
        }
    }
}
