package com.selletor.view.lib.picselect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer: swipes through the pictures of "picList" (addresses or local paths)
 * starting at "index", with "n/total" at the bottom; a tap closes it. With "isEdit" it shows the
 * bitmaps the caller put in bitmapList instead.
 */
public class PicShowActivity extends Activity {

    /** Pictures already decoded by the caller, shown when "isEdit" is set. */
    public static List<Bitmap> bitmapList;

    private TextView indicator;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
        ArrayList<String> list = getIntent().getStringArrayListExtra("picList");
        final List<String> picList = list == null ? new ArrayList<String>() : list;
        final List<Bitmap> bitmaps = isEdit && bitmapList != null ? bitmapList : null;
        count = bitmaps != null ? bitmaps.size() : picList.size();
        int index = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), Math.max(count - 1, 0)));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PicShowActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (bitmaps != null) {
                    image.setImageBitmap(bitmaps.get(position));
                } else {
                    Glide.with(PicShowActivity.this).load(picList.get(position)).into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        pager.setCurrentItem(index);
        showIndicator(index);
    }

    private void showIndicator(int position) {
        indicator.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }
}
