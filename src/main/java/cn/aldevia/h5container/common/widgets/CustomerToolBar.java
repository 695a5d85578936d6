/*
 * Builds a toolbar from its own inflated layout: a centre title, a main left item, a second left
 * item, a right item, an inner background layout and a loading spinner. The constructor looks up
 * every child view once, then reads the XML attributes by index and passes each value through the
 * same public setters that callers use at runtime. The second left item is not configured from
 * attributes, so only its own setters and click method set it up. The main left item finishes the
 * host Activity until setOnLeftItemClick replaces that listener.
 */
package cn.aldevia.h5container.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bravelin.client.R;

public class CustomerToolBar extends Toolbar {
    ImageView toolbarLeftImage;
    ImageView toolbarLeftImage1;
    TextView toolbarLeftText;
    TextView toolbarLeftText1;
    TextView toolbarCenterText;
    ImageView toolbarRightImage;
    TextView toolbarRightText;
    RelativeLayout toolbarLeftItem;
    RelativeLayout toolbarLeftItem1;
    RelativeLayout toolbarRightItem;
    ConstraintLayout llMain;
    ProgressBar loadingProgress;

    public CustomerToolBar(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor with a fixed default style value, so
        // inflation from XML runs the same init path.
        this(context, attrs, 2131886864);
    }

    public CustomerToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is attached to this toolbar, so the findViewById calls below find its
        // children; the fields stay null if an id is absent from that layout.
        LayoutInflater.from(context).inflate(2131493358, this, true);
        toolbarLeftImage = findViewById(R.id.toolbar_left_item_image);
        toolbarLeftText = findViewById(R.id.toolbar_left_item_text);
        toolbarLeftItem = findViewById(R.id.toolbar_left_item);

        toolbarLeftImage1 = findViewById(R.id.toolbar_left1_item_image);
        toolbarLeftText1 = findViewById(R.id.toolbar_left1_item_text);
        toolbarLeftItem1 = findViewById(R.id.toolbar_left1_item);

        toolbarCenterText = findViewById(R.id.toolbar_center_text);

        toolbarRightImage = findViewById(R.id.toolbar_right_item_image);
        toolbarRightText = findViewById(R.id.toolbar_right_item_text);
        toolbarRightItem = findViewById(R.id.toolbar_right_item);

        llMain = findViewById(R.id.ll_tool_bar);
        loadingProgress = findViewById(R.id.toolbar_progress_bar);

        // Attributes are read by their index within R.styleable.CustomToolbar
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);
        // An absent string attribute yields null, which TextView shows as empty text.
        setCenterText(ta.getString(1));
        setCenterTextColor(ta.getColor(2, ContextCompat.getColor(context, 2131099770)));
        // A resource id of 0 means no drawable, so the compound drawable is cleared, though the
        // padding is still applied.
        setCenterTextRightImage(ta.getResourceId(3, 0));
        setLeftItemVisibility(ta.getBoolean(9, true));
        setLeftItemEnable(ta.getBoolean(4, true));
        setLeftItemText(ta.getString(6));
        setLeftItemTextColor(ta.getColor(7, ContextCompat.getColor(context, 2131100044)));
        // getDrawable returns null when the attribute is unset, and a null drawable clears the
        // image.
        setLeftItemTextImage(ta.getDrawable(8));
        setLeftItemImage(ta.getDrawable(5));
        setRightItemVisibility(ta.getBoolean(17, true));
        setRightItemEnable(ta.getBoolean(13, true));
        setRightItemText(ta.getString(15));
        setRightItemTextColor(ta.getColor(16, ContextCompat.getColor(context, 2131100045)));
        setRightItemImage(ta.getDrawable(14));

        // Recycling must follow every read of ta, because a recycled TypedArray cannot be used
        // again.
        ta.recycle();

        // By default the left item closes the hosting activity
        toolbarLeftItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the context is not an Activity, for example a wrapped context, the click does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity)getContext()).finish();
                }
            }
        });
    }

    /**
     * A view holds one click listener, so this replaces the default finish-activity listener set
     * in init.
     */
    public void setOnLeftItemClick(OnClickListener listener) {
        toolbarLeftItem.setOnClickListener(listener);
    }

    public void setOnLeft1ItemClick(OnClickListener listener) {
        toolbarLeftItem1.setOnClickListener(listener);
    }

    public void setOnRightItemClick(OnClickListener listener) {
        toolbarRightItem.setOnClickListener(listener);
    }

    public void setOnCenterClick(OnClickListener listener) {
        toolbarCenterText.setOnClickListener(listener);
    }

    public void setCenterText(String text) {
        toolbarCenterText.setText(text);
    }

    public void setCenterText(@StringRes int text) {
        toolbarCenterText.setText(getContext().getString(text));
    }

    public void setCenterTextColor(@ColorInt int colorInt) {
        toolbarCenterText.setTextColor(colorInt);
    }

    /**
     * Applies the colour to the inner layout instead of the toolbar itself.
     */
    public void setBackgroundColor(@ColorInt int colorInt) {
        llMain.setBackgroundColor(colorInt);
    }

    public void setCenterTextRightImage(@DrawableRes int drawableId) {
        toolbarCenterText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId, 0);
        // The padding is set even when drawableId is 0, which leaves it in place with no drawable.
        toolbarCenterText.setCompoundDrawablePadding((int) getContext().getResources().getDimension(2131165660));
    }

    public void setLeftItemVisibility(boolean isVisible){
        // INVISIBLE rather than GONE, so a hidden item still takes up its space in the layout.
        toolbarLeftItem.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeft1ItemVisibility(boolean isVisible){
        toolbarLeftItem1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeftItemEnable(boolean isEnable){
        // The container and both of its children are switched together, so each view's enabled
        // state matches.
        toolbarLeftItem.setEnabled(isEnable);
        toolbarLeftImage.setEnabled(isEnable);
        toolbarLeftText.setEnabled(isEnable);
    }

    public void setLeft1ItemEnable(boolean isEnable){
        toolbarLeftItem1.setEnabled(isEnable);
        toolbarLeftImage1.setEnabled(isEnable);
        toolbarLeftText1.setEnabled(isEnable);
    }

    public void setLeftItemText(String text){
        toolbarLeftText.setText(text);
    }

    public void setLeft1ItemText(String text){
        toolbarLeftText1.setText(text);
    }

    public void setLeftItemText(@StringRes int text){
        toolbarLeftText.setText(getContext().getString(text));
    }

    public void setLeft1ItemText(@StringRes int text){
        toolbarLeftText1.setText(getContext().getString(text));
    }

    public void setLeftItemTextImage(@DrawableRes int image){
        // This overload places the image on the absolute left, while the Drawable overload below
        // uses the relative start side; in a right-to-left layout they put the image on opposite
        // sides.
        toolbarLeftText.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);
    }

    public void setLeftItemTextImage(Drawable drawable){
        // Used by init with the attribute drawable; passing null removes any existing start
        // drawable.
        toolbarLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setLeftItemTextColor(@ColorInt int colorInt){
        toolbarLeftText.setTextColor(colorInt);
    }

    public void setLeftItemImage(@DrawableRes int image){
        toolbarLeftImage.setImageResource(image);
    }

    public void setLeft1ItemImage(@DrawableRes int image){
        toolbarLeftImage1.setImageResource(image);
    }

    public void setLeftItemImage(Drawable drawable){
        toolbarLeftImage.setImageDrawable(drawable);
    }

    public void setLeft1ItemImage(Drawable drawable){
        toolbarLeftImage1.setImageDrawable(drawable);
    }

    public void setRightItemVisibility(boolean isVisible){
        toolbarRightItem.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightItemEnable(boolean isEnable){
        // Mirrors setLeftItemEnable: the container, the image and the text all get the same state.
        toolbarRightItem.setEnabled(isEnable);
        toolbarRightImage.setEnabled(isEnable);
        toolbarRightText.setEnabled(isEnable);
    }

    public void setRightItemText(String text){
        toolbarRightText.setText(text);
    }

    public void setRightItemText(@StringRes int text){
        toolbarRightText.setText(getContext().getString(text));
    }

    public void setRightItemTextColor(@ColorInt int colorInt){
        toolbarRightText.setTextColor(colorInt);
    }

    public void setRightItemImage(@DrawableRes int image){
        toolbarRightImage.setImageResource(image);
    }

    public void setRightItemImage(Drawable drawable){
        toolbarRightImage.setImageDrawable(drawable);
    }

    public void showToolbarLoading() {
        // Only the spinner's visibility changes; the title and the items stay as they are.
        loadingProgress.setVisibility(View.VISIBLE);
    }

    public void hideToolbarLoading() {
        // GONE, unlike the item setters, so the hidden spinner takes no space.
        loadingProgress.setVisibility(View.GONE);
    }

    public TextView getToolbarCenterText() {
        // Returns the live child view, so changes made through it take effect on the toolbar
        // directly.
        return toolbarCenterText;
    }
}
