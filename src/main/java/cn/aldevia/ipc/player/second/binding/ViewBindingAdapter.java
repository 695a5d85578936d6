/*
 * Static binding adapters that layouts use through the attributes visibleGone, visibleInvisible,
 * startAnim, visibleAnim and enabled. Each one maps a bound boolean onto visibility, an animatable
 * drawable, a slide animation or the enabled state.
 */
package cn.aldevia.ipc.player.second.binding;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

public class ViewBindingAdapter {
    @BindingAdapter("visibleGone")
    public static void setVisibleGone(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike visibleGone, hiding keeps the view's space in the layout.
     */
    @BindingAdapter("visibleInvisible")
    public static void setVisibleInvisible(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("startAnim")
    public static void startAnim(ImageView imageView, boolean start) {
        // Starts or stops the ImageView's current drawable only when it is Animatable. Any other
        // drawable is left unchanged for both values.
        if (start) {
            if (imageView.getDrawable() instanceof Animatable) {
                ((Animatable) imageView.getDrawable()).start();
            }
        } else {
            if (imageView.getDrawable() instanceof Animatable) {
                ((Animatable) imageView.getDrawable()).stop();
            }
        }
    }

    @BindingAdapter("visibleAnim")
    public static void setVisibleAnim(View view, boolean show) {
        // Showing slides the view up from one of its own heights below to its place, and hiding
        // slides it down by its own height. Both take 500 ms, and visibility is set at the moment
        // the animation starts.
        if (show) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0,
                    Animation.RELATIVE_TO_SELF,
                    0,
                    Animation.RELATIVE_TO_SELF,
                    1,
                    Animation.RELATIVE_TO_SELF,
                    0);
            animation.setDuration(500);
            view.startAnimation(animation);
            view.setVisibility(View.VISIBLE);
        } else {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0,
                    Animation.RELATIVE_TO_SELF,
                    0,
                    Animation.RELATIVE_TO_SELF,
                    0,
                    Animation.RELATIVE_TO_SELF,
                    1);
            animation.setDuration(500);
            view.startAnimation(animation);
            view.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("enabled")
    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

}
