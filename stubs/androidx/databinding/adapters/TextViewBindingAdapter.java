// Stand-in for androidx.databinding:databinding-adapters (not served by Maven Central): TextViewBindingAdapter.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) return;
        if (text != null && text.toString().contentEquals(oldText)) return;
        view.setText(text);
    }

    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public static void setDrawableTop(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawables();
        if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
    }
}
