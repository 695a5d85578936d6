/*
 * Decodes local image files into bitmaps sized to their target views and keeps them in a shared
 * memory cache. loadImage answers from the cache at once; otherwise it queues a decode on the
 * thread pool and posts the bitmap to the main thread. getLocalImage decodes on the calling thread
 * and does not touch the cache. Depending on Type, the pool's queue hands out the oldest or the
 * newest task.
 */
package com.selletor.view.lib.picselect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads local pictures into views, scaled down to the view's size, on a small pool of threads
 * (the newest request first with LIFO), keeping decoded bitmaps in a memory cache.
 */
public class PicImageLoader {

    public enum Type {FIFO, LIFO}

    private static PicImageLoader instance;

    private final LruCache<String, Bitmap> cache;
    private final ThreadPoolExecutor pool;
    private final LinkedBlockingDeque<Runnable> tasks;
    private final Type type;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the first call's threadCount and type take effect; later calls return the same loader.
     */
    public static synchronized PicImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new PicImageLoader(threadCount, type);
        }
        return instance;
    }

    private PicImageLoader(int threadCount, Type type) {
        this.type = type;
        // The cache limit is in bytes, an eighth of the heap the runtime may use, and sizeOf
        // counts each bitmap's bytes to match.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
        tasks = new LinkedBlockingDeque<Runnable>() {
            @Override
            public Runnable take() throws InterruptedException {
                // Under LIFO, workers take from the tail, so the most recently queued picture
                // decodes first.
                return PicImageLoader.this.type == Type.LIFO ? takeLast() : takeFirst();
            }

            @Override
            public Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
                return PicImageLoader.this.type == Type.LIFO ? pollLast(timeout, unit) : pollFirst(timeout, unit);
            }
        };
        // Fixed size. Until threadCount threads exist, a new task starts a thread directly instead
        // of entering the deque, so the LIFO or FIFO order applies only to queued tasks.
        pool = new ThreadPoolExecutor(threadCount, threadCount, 30, TimeUnit.SECONDS, tasks);
        // Lets idle threads end after 30 seconds.
        pool.allowCoreThreadTimeOut(true);
    }

    public void loadImage(final String path, final ImageView imageView) {
        // Tagging first marks the latest path this view wants, so a recycled view that has since
        // asked for another path ignores this result.
        imageView.setTag(path);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        final ImageSize size = getImageViewWidth(imageView);
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bm = decode(path, size.getWidth(), size.getHeight());
                if (bm == null) {
                    return;
                }
                cache.put(path, bm);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, where the tag check sees the view's newest
                        // request.
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bm);
                        }
                    }
                });
            }
        });
    }

    /** Decodes the picture at once, scaled down to the view's size. */
    public Bitmap getLocalImage(String path, View view) {
        ImageSize size = getImageViewWidth(view);
        return decode(path, size.getWidth(), size.getHeight());
    }

    /** The view's size (laid out, else its layout params, else the screen's). */
    public ImageSize getImageViewWidth(View view) {
        ImageSize size = new ImageSize();
        int width = view.getWidth();
        int height = view.getHeight();
        // A layout params size of MATCH_PARENT or WRAP_CONTENT is negative, so it also falls
        // through to the screen size.
        if (width <= 0 && view.getLayoutParams() != null) {
            width = view.getLayoutParams().width;
        }
        if (height <= 0 && view.getLayoutParams() != null) {
            height = view.getLayoutParams().height;
        }
        if (width <= 0) {
            width = view.getResources().getDisplayMetrics().widthPixels;
        }
        if (height <= 0) {
            height = view.getResources().getDisplayMetrics().heightPixels;
        }
        size.width = width;
        size.height = height;
        return size;
    }

    private static Bitmap decode(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again would still cover the request in both dimensions:
        // 4000x3000 for 900x700 gives 2, then 4 (1000x750), and stops before 500x375.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The decoder keeps every sample-th pixel in each direction, so the bitmap's memory
        // shrinks by the square of the sample.
        return BitmapFactory.decodeFile(path, options);
    }

    public static class ImageSize {
        int width;
        int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
