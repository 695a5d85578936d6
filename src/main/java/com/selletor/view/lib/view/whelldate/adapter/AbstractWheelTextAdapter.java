/*
 * Turns item indices into views: getView makes a view from a resource id (none, a TextView made in
 * code, or an inflated layout), getTextView finds the TextView inside it, and getItem fills that
 * with getItemText. Subclasses supply getItemsCount and getItemText, and may change the resource
 * ids before the wheel asks for items. Colour and size apply only to TextViews made in code,
 * through configureTextView.
 */
package com.selletor.view.lib.view.whelldate.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A wheel adapter whose items are texts: each item is a view inflated from itemResourceId (or a
 * plain TextView) with its text put in the view itemTextResourceId.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

    /** Item resource meaning "a plain TextView made in code". */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /** No resource. */
    protected static final int NO_RESOURCE = 0;
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    /**
     * Passed to TextView.setTextSize(float), so it is in sp.
     */
    public static final int DEFAULT_TEXT_SIZE = 18;

    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected Context context;
    protected LayoutInflater inflater;

    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Left at 0 (NO_RESOURCE) unless set, so getEmptyItem then returns the convertView it was
     * given, or null.
     */
    protected int emptyItemResourceId;

    /**
     * Items become plain TextViews, and with no text resource the item view itself is the text
     * view.
     */
    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getItemResource() {
        return itemResourceId;
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public int getItemTextResource() {
        return itemTextResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public int getEmptyItemResource() {
        return emptyItemResourceId;
    }

    public void setEmptyItemResource(int emptyItemResourceId) {
        this.emptyItemResourceId = emptyItemResourceId;
    }

    /** The text of the item at index. */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index out of range gives null, and when the count is 0 every index does.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                // A recycled convertView is reused as it is, so it must have the layout of
                // itemResourceId.
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    // Null text is shown as empty so that a recycled view does not keep the
                    // previous item's text.
                    text = "";
                }
                textView.setText(text);
                // Inflated layouts keep their own styling; only TextViews made in code are styled,
                // again on each call, so setTextColor and setTextSize reach recycled views too.
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(emptyItemResourceId, parent);
        }
        // The instanceof check guards against a passed-in convertView of another kind.
        if (emptyItemResourceId == TEXT_VIEW_ITEM_RESOURCE && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    /** Styles a TextView made in code: centred, one line, the adapter's colour and size. */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        // Gives 8 dp of padding above and below; at density 3.0 this is 24 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
    }

    /** The text view of an item: the item itself when no text resource is given. */
    protected TextView getTextView(View view, int textResource) {
        try {
            // With no text resource the item itself must be the TextView; an inflated layout that
            // is not one gives null, and getItem leaves it unfilled.
            if (textResource == NO_RESOURCE && view instanceof TextView) {
                return (TextView) view;
            } else if (textResource != NO_RESOURCE) {
                // findViewById returns null when the id is absent; a view of another class makes
                // the cast fail.
                return (TextView) view.findViewById(textResource);
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
        return null;
    }

    /** A new item view for the resource: none, a plain TextView, or the inflated layout. */
    protected View getView(int resource, ViewGroup parent) {
        switch (resource) {
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                return new TextView(context);
            default:
                return inflater.inflate(resource, parent, false);
        }
    }
}
