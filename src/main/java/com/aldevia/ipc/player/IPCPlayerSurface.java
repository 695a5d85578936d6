/*
 * Hosts a video TextureView under a data-bound overlay of status text, loading, pause and error
 * indicators. Players drive the view through the OnPlayerListener from getOnPlayerListener.
 * onBinding(true) inserts the TextureView at child index 0. When its SurfaceTexture becomes
 * available, a Surface is wrapped around it and handed to the OnSurface given to initSurface.
 * onBinding(false) removes the TextureView and restores the default status text. The other
 * callbacks flip binding flags and forward playing, error, source-change and completion events to
 * the OnIPCPlayerListener, using this view's id as the player id. The Surface is released when the
 * texture is destroyed, so getXlinkSurface returns null before the texture is available and after
 * it is destroyed.
 */
package com.aldevia.ipc.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.aldevia.ipc.R;
import com.aldevia.ipc.databinding.XlinkIpcPlayerBinding;

public class IPCPlayerSurface extends FrameLayout implements TextureView.SurfaceTextureListener {
    private XlinkIpcPlayerBinding binding;
    private TextureView textureView;
    private Surface mSurface;
    private OnSurface onSurface;
    private OnIPCPlayerListener onIPCPlayerListener;
    /**
     * Text shown again on unbind and on stop; it stays empty until one of the setTvStatusDefault
     * overloads is called.
     */
    private CharSequence defaultStatus = "";

    public IPCPlayerSurface(@NonNull Context context) {
        super(context);
        initView();
    }

    public IPCPlayerSurface(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IPCPlayerSurface(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Captures the current TextureView frame; it returns null until the first onBinding(true) has
     * created the TextureView.
     */
    private OnScreenShot onScreenShot = new OnScreenShot() {
        @Override
        public Bitmap getScreenShot() {
            if (textureView != null) {
                return textureView.getBitmap();
            } else {
                return null;
            }
        }
    };

    public OnScreenShot getOnScreenShot() {
        return onScreenShot;
    }

    /**
     * Treats status as a string resource id; the resolved string is stored so that later resets
     * show the same text.
     */
    public void setTvStatusDefault(int status) {
        this.binding.ivStatus.setText(status);
        this.defaultStatus = getResources().getString(status);
    }

    public void setTvStatusDefault(CharSequence status) {
        this.binding.ivStatus.setText(status);
        this.defaultStatus = status;
    }

    public void setTvStatusDefault(String status) {
        this.binding.ivStatus.setText(status);
        this.defaultStatus = status;
    }

    /**
     * Each callback both updates the overlay flags and, when a listener is set, reports the change
     * under this view's id.
     */
    private final OnPlayerListener onPlayerListener = new OnPlayerListener() {

        @Override
        public void onBinding(boolean isBinding) {
            // Binding hides the status overlay so the video shows; unbinding brings back the
            // overlay with the default text.
            if (isBinding) {
                binding.setIsStatus(false);
                addTextureView();
            } else {
                binding.setIsStatus(true);
                binding.ivStatus.setText(defaultStatus);
                removeTextureView();
            }
        }

        @Override
        public void onReloadUrl() {
            if (onIPCPlayerListener != null) {
                onIPCPlayerListener.onPlayerDeviceChange(getId());
            }
            // A new source clears any earlier error and shows loading until a playing or error
            // callback follows.
            binding.setIsError(false);
            binding.setIsStatus(false);
            binding.setIsLoading(true);
        }

        @Override
        public void onStopPlayer(Bitmap bitmap) {
            if (onIPCPlayerListener != null) {
                onIPCPlayerListener.onPlayerStatusChange(false, getId());
            }
            binding.setIsPause(false);
            binding.setIsStatus(true);
            binding.setIsLoading(false);
            // A null frame falls back to the background drawable, so a stopped view never keeps
            // stale video.
            if (bitmap == null) {
                binding.image.setImageResource(R.drawable.xlink_ipc_bg);
            } else {
                binding.image.setImageBitmap(bitmap);
            }
            binding.ivStatus.setText(defaultStatus);
        }

        @Override
        public void onPausePlayer(Bitmap bitmap) {
            if (onIPCPlayerListener != null) {
                onIPCPlayerListener.onPlayerStatusChange(false, getId());
            }
            binding.setIsPause(true);
            binding.setIsLoading(false);
            if (bitmap == null) {
                binding.image.setImageResource(R.drawable.xlink_ipc_bg);
            } else {
                binding.image.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onErrorPlayer(String message, int errorCode) {
            binding.setIsError(true);
            binding.setIsStatus(true);
            binding.setIsLoading(false);
            binding.setIsPause(false);
            // Errors show a fixed retry prompt instead of defaultStatus; the next stop or unbind
            // puts defaultStatus back.
            binding.ivStatus.setText("请重新播放");
            if (onIPCPlayerListener != null) {
                onIPCPlayerListener.onPlayerError(getId(), errorCode);
            }
            binding.image.setImageResource(R.drawable.xlink_ipc_bg);
        }

        @Override
        public void onBufferingStart() {
            if (onIPCPlayerListener != null) {
                onIPCPlayerListener.onPlayerStatusChange(false, getId());
            }
            binding.setIsLoading(true);
        }

        @Override
        public void onBufferingEnd() {
            if (onIPCPlayerListener != null) {
                // Ending a buffer reports playing only when not paused: if buffering ends while
                // the pause flag is true, false is reported.
                onIPCPlayerListener.onPlayerStatusChange(!binding.getIsPause(), getId());
            }
            binding.setIsLoading(false);
        }

        @Override
        public void onPlayering() {
            if (onIPCPlayerListener != null) {
                onIPCPlayerListener.onPlayerStatusChange(true, getId());
            }
            binding.setIsStatus(false);
            binding.setIsError(false);
            binding.setIsPause(false);
            binding.setIsLoading(false);
        }

        @Override
        public void onCompletion() {
            if (onIPCPlayerListener != null) {
                onIPCPlayerListener.onPlayerCompletion(getId());
            }
        }
    };

    public OnPlayerListener getOnPlayerListener() {
        return onPlayerListener;
    }

    public void setOnIPCPlayerListener(OnIPCPlayerListener onIPCPlayerListener) {
        this.onIPCPlayerListener = onIPCPlayerListener;
    }

    public void initView() {
        // The view attaches the layout to itself; every other method uses binding, so each
        // constructor calls this first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlink_ipc_player, this, true);
        setKeepScreenOn(true);
        setBackgroundResource(R.drawable.xlink_ipc_bg);
        binding.setIsStatus(true);
        binding.setIsSelect(false);
        binding.setIsError(false);
        binding.setIsPause(false);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        super.setOnClickListener(l);
        binding.ivBtn.setOnClickListener(l);
        binding.ivStatus.setOnClickListener(l);
    }

    private void addTextureView() {
        // Created only once and reused across bind and unbind cycles.
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setOpaque(false);
            textureView.setSurfaceTextureListener(this);
        }
        // Index 0 keeps the video under the overlay inflated in initView, and the check stops the
        // same view from being added twice.
        if (!(getChildAt(0) instanceof TextureView)) {
            addView(textureView, 0);
        }
    }

    private void removeTextureView() {
        // Detaches the TextureView but keeps the instance, so the next bind reuses it and the
        // screenshot callback can still reach it.
        if (getChildAt(0) instanceof TextureView) {
            removeViewAt(0);
        }
    }

    public void setSelect(boolean select) {
        binding.setIsSelect(select);
    }

    public void initSurface(OnSurface onSurface) {
        this.onSurface = onSurface;
    }

    public Surface getXlinkSurface() {
        return mSurface;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new Surface is wrapped each time the texture becomes available; onSurface is notified
        // only at this point, so it must be set beforehand.
        mSurface = new Surface(surface);
        if (onSurface != null) {
            onSurface.onSurfaceAvailable(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        requestLayout();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releasing and clearing the Surface makes getXlinkSurface return null until the texture
        // is available again; returning true lets the system free the SurfaceTexture.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
