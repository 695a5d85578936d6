/*
 * Shows three fixed drawables as full-size ViewPager pages. instantiateItem creates an ImageView
 * for each page on demand, adds it to the container and returns the view itself, and destroyItem
 * removes it. Because of that, isViewFromObject can match pages by identity.
 */
package com.bravelin.client.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bravelin.client.R;

import java.util.ArrayList;
import java.util.List;

public class MyPageAdapter extends PagerAdapter {

    private Context context;

    List<Integer> imgList = new ArrayList<>();

    public MyPageAdapter(Context context) {
        this.context = context;
        imgList.add(R.drawable.bottom_nav_home);
        imgList.add(R.drawable.complain_detail_change);
        imgList.add(R.drawable.bg_main_myworkorder);
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView img = new ImageView(context);
        img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Used as the background, so the drawable stretches to fill the page.
        img.setBackgroundResource(imgList.get(position));
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
