/*
 * Shows a comma-separated list of image URLs as a grid inside a RecyclerView, with no nested
 * scrolling. The grid has maxSize columns and is fed by an ImageAdapter. Delete events from the
 * adapter are passed on to the listener set through setListenner. Nothing is shown until init is
 * called with a non-empty string, and init can be called again to rebuild the adapter.
 */
package com.bravelin.client.ui.complain.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.ui.complain.adapter.ImageAdapter;
import com.bravelin.client.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageList extends RecyclerView {
    public ImageList(Context context) {
        super(context);
        this.context = context;
    }

    public ImageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ImageList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Kept from whichever constructor ran, so init can build the adapter and layout manager
     * without the caller passing a context again.
     */
    private Context context;
    /**
     * Makes sure the spacing decoration is added only once, even if init runs several times on the
     * same view.
     */
    private boolean isinit = false;

    /**
     * maxSize must be at least 1, because it becomes the GridLayoutManager span count. An empty or
     * null list returns early and leaves any adapter already set in place.
     */
    public void init(String list, int maxSize, boolean usespace, boolean isedit, int maxWidth, int maxHeight) {
        setNestedScrollingEnabled(false);
        if (TextUtils.isEmpty(list)) return;
        String[] urls = list.split(",");
        if (urls == null || urls.length == 0) return;
        List<String> newurls = new ArrayList<>();
        List<String> orginurls = new ArrayList<>();
        // Without usespace, only the first maxSize URLs are displayed, but orginurls always keeps
        // every URL. For example, "a,b,c,d" with maxSize 3 displays a, b and c, while the adapter
        // still gets all four.
        for (String str : urls) {
            if (!usespace) {
                if (newurls.size() < maxSize)
                    newurls.add(str);
            } else {
                newurls.add(str);
            }
            orginurls.add(str);
        }
        ImageAdapter adapter = new ImageAdapter(context, R.layout.item_image, newurls, orginurls, maxSize, usespace, isedit, maxWidth, maxHeight);
        // Wraps the adapter's callback so that a listener set later through setListenner is still
        // used, because the field is read when the delete happens.
        adapter.setListenner(new ImageAdapter.ImageListenner() {
            @Override
            public void del(String url) {
                if (listenner != null)
                    listenner.del(url);
            }
        });
        setAdapter(adapter);
        setLayoutManager(new GridLayoutManager(context, maxSize));
        // Item decorations add up on each addItemDecoration call, so the isinit flag stops a
        // repeated init from doubling the 5dp gaps.
        if (usespace && !isinit) {
            int space = DensityUtil.dip2px(context, 5);
            this.addItemDecoration(new SpaceItemDecoration(space));
            isinit = true;
        }
    }

    private ImageAdapter.ImageListenner listenner;

    public interface ImageListenner {
        void del(String url);
    }

    public void setListenner(ImageAdapter.ImageListenner listenner) {
        this.listenner = listenner;
    }
}
