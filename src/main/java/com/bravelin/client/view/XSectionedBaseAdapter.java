/*
 * Flattens sections into a single range of ListView positions. Each section takes one header slot
 * plus its item count, and locate walks the sections to turn a flat position into a section and an
 * index inside it. getCount, getItem, getItemId, getView and the view type all go through that
 * mapping, so subclasses only answer per-section questions. Each lookup walks the sections from
 * the start, so its cost grows with the number of sections.
 */
package com.bravelin.client.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter in sections: each section's header row followed by its item rows, as the
 * subclasses give them per section.
 */
public abstract class XSectionedBaseAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        // Each section adds one row for its header; sections of 2 and 0 items give 3 + 1 = 4 rows.
        for (int s = 0; s < getSectionCount(); s++) count += 1 + getCountForSection(s);
        return count;
    }

    /** {section, position in section}; position -1 is the section's header. */
    private int[] locate(int position) {
        for (int s = 0; s < getSectionCount(); s++) {
            int size = 1 + getCountForSection(s);
            // Subtracting 1 makes the header -1 and the first item 0. For example, with sections
            // of 2 and 0 items, flat position 2 gives {0, 1} and position 3 gives {1, -1}, the
            // second header.
            if (position < size) return new int[]{s, position - 1};
            position -= size;
        }
        // Reached by a position at or past getCount, or by any position when there are no
        // sections.
        throw new IndexOutOfBoundsException();
    }

    public int getSectionForPosition(int position) {
        return locate(position)[0];
    }

    public boolean isSectionHeader(int position) {
        return locate(position)[1] < 0;
    }

    @Override
    public final Object getItem(int position) {
        int[] at = locate(position);
        // Headers have no data item, so null is returned for them.
        return at[1] < 0 ? null : getItem(at[0], at[1]);
    }

    @Override
    public final long getItemId(int position) {
        int[] at = locate(position);
        // -1 is the id reported for a header row.
        return at[1] < 0 ? -1 : getItemId(at[0], at[1]);
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching TYPE_HEADER and TYPE_ITEM, let ListView recycle header views only
        // into header rows and item views only into item rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        return at[1] < 0 ? getSectionHeaderView(at[0], convertView, parent) : getItemView(at[0], at[1], convertView, parent);
    }
}
