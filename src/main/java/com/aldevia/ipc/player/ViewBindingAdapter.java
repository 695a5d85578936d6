/*
 * Data-binding adapters used by the player layout. They map boolean attributes to visibility
 * changes, to start or stop calls on animatable drawables, and to 500 ms vertical slide
 * animations.
 */
package com.aldevia.ipc.player;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

public class ViewBindingAdapter {

    @BindingAdapter(value = {"isVisibleGone"})
    public static void setVisibleGone(View view, boolean isVisibleGone) {
        // True shows the view; false removes it from layout entirely instead of only hiding it.
        view.setVisibility(isVisibleGone ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter(value = {"startAnim"})
    public static void startAnim(ImageView image, boolean start) {
        // The call has no effect when the drawable is missing or is not Animatable.
        if (start) {
            if (image.getDrawable() instanceof Animatable) {
                ((Animatable) image.getDrawable()).start();
            }
        } else {
            if (image.getDrawable() instanceof Animatable) {
                ((Animatable) image.getDrawable()).stop();
            }
        }
    }

    @BindingAdapter(value = {"isVisibleAnim"})
    public static void setVisibleAnim(View view, boolean isVisibleAnim) {
        // Visibility is set right after the animation starts, so the view appears at once and then
        // slides into place.
        if (isVisibleAnim) {
            // Y moves from one full view height below into place, a 500 ms slide up.
            TranslateAnimation upInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            upInAnim.setDuration(500);
            view.startAnimation(upInAnim);
            view.setVisibility(View.VISIBLE);
        } else {
            // The mirror of the entrance: Y moves from its place down one full view height over
            // 500 ms, while visibility is set to GONE right away.
            TranslateAnimation upOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
            upOutAnim.setDuration(500);
            view.startAnimation(upOutAnim);
            view.setVisibility(View.GONE);
        }
    }
}
