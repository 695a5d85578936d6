/*
 * Shows one image full screen. buildIntent stores the image path in the "path" extra,
 * onDataBindingCreated reads it back and loads it into ivPicture through ImageLoaderUtil, and the
 * back arrow closes the screen.
 */
package com.aldevia.device_manage.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityPictureBinding;
import com.aldevia.device_manage.utils.ImageLoaderUtil;

public class PictureActivity extends BaseDataBoundActivity<ActivityPictureBinding>
        implements View.OnClickListener {

    /**
     * Callers should build intents here so the extra key matches the "path" read in
     * onDataBindingCreated.
     */
    public static Intent buildIntent(Context context, String path) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDataBindingCreated(ActivityPictureBinding binding) {
        binding.titleBar.tvTitle.setText(2131820923);
        binding.titleBar.ivBack.setOnClickListener(this);

        ImageLoaderUtil.loadImage(getIntent().getStringExtra("path"), binding.ivPicture);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so any click reaching it closes
        // the screen.
        finish();
    }
}
