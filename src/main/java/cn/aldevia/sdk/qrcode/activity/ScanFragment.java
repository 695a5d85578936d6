/*
 * Opens the camera when its SurfaceView's surface appears and receives every preview frame. It
 * decodes at most one frame at a time on a background thread. The result is handed back to the
 * main thread: when a code is found, the camera is released and the code goes to the callback;
 * otherwise the next frame is accepted. While open, the camera is shared through CodeUtils for the
 * torch. It is released when the surface or the view is destroyed.
 */
package cn.aldevia.sdk.qrcode.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * The camera preview of a scan screen: each preview frame is decoded with ZXing until one holds a
 * code, which goes to the AnalyzeCallback.
 */
@SuppressWarnings("deprecation")
public class ScanFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    /**
     * Non-null only between a successful open and releaseCamera.
     */
    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * True while a frame is being decoded. It is only read and changed on the main thread, which
     * also keeps the shared reader to one decode at a time.
     */
    private boolean decoding;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SurfaceView surface = new SurfaceView(inflater.getContext());
        surface.getHolder().addCallback(this);
        return surface;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            // Camera.open with no argument opens the first back-facing camera and returns null
            // when the device has none.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(holder);
            // Rotates the preview by 90 degrees for a portrait screen. The decoder applies the
            // same rotation to the frame below.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
            CodeUtils.camera = camera;
        } catch (Exception e) {
            // A camera that fails partway through setup is released, so it is not left locked.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera c) {
        // Frames that arrive while a decode is running, or before a callback is set, are dropped.
        if (decoding || analyzeCallback == null) {
            return;
        }
        decoding = true;
        final Camera.Size size = c.getParameters().getPreviewSize();
        new Thread(() -> {
            String text = null;
            try {
                // Only the first width*height bytes, the luminance plane of the default NV21
                // preview format, are used. They are rotated 90 degrees clockwise: pixel (x, y)
                // goes to row x, column height-1-y. In a 4x2 frame, pixel (0,0) lands at index 1
                // of a 2-wide, 4-high image.
                byte[] rotated = new byte[size.width * size.height];
                for (int y = 0; y < size.height; y++) {
                    for (int x = 0; x < size.width; x++) {
                        rotated[x * size.height + size.height - 1 - y] = data[y * size.width + x];
                    }
                }
                // The rotated image is size.height wide and size.width high, so the two sizes are
                // passed in swapped order.
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(rotated, size.height, size.width, 0, 0, size.height, size.width, false))));
                text = result.getText();
            } catch (NotFoundException e) {
                // no code in this frame
            } finally {
                // Resets the reader for the next frame, whether or not a code was found.
                reader.reset();
            }
            final String found = text;
            main.post(() -> {
                if (found != null && analyzeCallback != null) {
                    // The camera is released before the callback, so no more frames arrive after
                    // the result has been delivered.
                    releaseCamera();
                    analyzeCallback.onAnalyzeSuccess(null, found);
                } else {
                    // Clearing the flag here, on the main thread, lets the next preview frame
                    // start a new decode.
                    decoding = false;
                }
            });
        }).start();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // The shared reference is cleared only if it still points to this camera.
            if (CodeUtils.camera == camera) {
                CodeUtils.camera = null;
            }
            camera = null;
        }
    }

    @Override
    public void onDestroyView() {
        releaseCamera();
        super.onDestroyView();
    }
}
