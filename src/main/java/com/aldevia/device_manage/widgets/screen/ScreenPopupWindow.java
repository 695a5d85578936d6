/*
 * Builds a popup of one to three side-by-side lists in code and keeps two things for each column:
 * the list its adapter shows directly, and the selected index in mSelected. A tap goes through
 * select(), which marks the item, empties all later columns and calls the listener; the caller
 * then fills the next column with setSecondColumnData or setThirdColumnData. Confirm reports the
 * deepest valid selection from deepestSelected(). Reset clears the flags and indexes but keeps the
 * column contents. Each change ends in notifyColumns(), so every list redraws.
 */
package com.aldevia.device_manage.widgets.screen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选弹窗：一到三列联动列表，可带“重置/确定”按钮。
 * 选中第一、二列的项时回调监听器，由调用方用 setSecondColumnData / setThirdColumnData 填下一列。
 */
public class ScreenPopupWindow extends PopupWindow {

    private final Context mContext;
    private final int mColumnCount;
    private final OnScreenSelectListener<IScreenViewData> mListener;
    /**
     * Each inner list is the same object its ColumnAdapter was given, so clear and addAll here
     * change what that list shows once notifyColumns runs.
     */
    private final List<List<IScreenViewData>> mColumns = new ArrayList<>();
    private final List<ColumnAdapter> mAdapters = new ArrayList<>();
    /**
     * Selected index per column, -1 for none; there are always three slots even with fewer
     * columns, so the resets can write all three.
     */
    private final int[] mSelected = {-1, -1, -1};
    private OnConfirmListener mOnConfirmListener;
    private OnResetListener mOnResetListener;

    public ScreenPopupWindow(Context context, int columnCount, List<? extends IScreenViewData> data, OnScreenSelectListener<IScreenViewData> listener) {
        this(context, columnCount, data, false, listener);
    }

    public ScreenPopupWindow(Context context, int columnCount, List<? extends IScreenViewData> data, boolean showOperateButtons,
                             OnScreenSelectListener<IScreenViewData> listener) {
        this(context, columnCount, data, showOperateButtons, false, listener);
    }

    /**
     * @param showOperateButtons 是否显示“重置/确定”
     * @param keepOpenOnSelect 选中后是否保持弹窗（仅作记录，由调用方在回调里决定是否 dismiss）
     */
    public ScreenPopupWindow(Context context, int columnCount, List<? extends IScreenViewData> data, boolean showOperateButtons,
                             boolean keepOpenOnSelect, OnScreenSelectListener<IScreenViewData> listener) {
        super(context);
        mContext = context;
        // Clamps to 1..3: columnCount 5 gives 3, and 0 or a negative gives 1.
        mColumnCount = Math.max(1, Math.min(3, columnCount));
        mListener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        // 320 dp in pixels; at density 2.0 each list is 640 px tall.
        int height = (int) (320 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mColumnCount; i++) {
            final int column = i;
            List<IScreenViewData> items = new ArrayList<>();
            // Only the first column starts with data, and a null data list leaves it empty too;
            // the other columns stay empty until the caller fills them.
            if (i == 0 && data != null) items.addAll(data);
            mColumns.add(items);
            ColumnAdapter adapter = new ColumnAdapter(context, items);
            mAdapters.add(adapter);
            ListView listView = new ListView(context);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(column, position);
                }
            });
            lists.addView(listView, new LinearLayout.LayoutParams(0, height, 1f));
        }
        root.addView(lists);
        if (showOperateButtons) {
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            Button reset = new Button(context);
            reset.setText("重置");
            reset.setOnClickListener(v -> {
                // Clears the flags on the items now in the columns, but the columns keep their
                // items, so the deeper lists stay visible.
                for (List<IScreenViewData> column : mColumns) {
                    for (IScreenViewData item : column) item.setSelected(false);
                }
                mSelected[0] = mSelected[1] = mSelected[2] = -1;
                notifyColumns();
                if (mOnResetListener != null) mOnResetListener.onReset(ScreenPopupWindow.this);
            });
            Button confirm = new Button(context);
            confirm.setText("确定");
            confirm.setOnClickListener(v -> {
                // Passes null when nothing is selected; the window does not dismiss itself here.
                if (mOnConfirmListener != null) mOnConfirmListener.onConfirm(ScreenPopupWindow.this, deepestSelected());
            });
            bar.addView(reset, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(bar);
        }
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the lists take key input and Back; outside-touchable with a background
        // drawable lets a tap outside close the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Worked case with three columns: tapping position 2 in column 0 marks only item 2, sets
     * mSelected to {2, -1, -1}, empties columns 1 and 2 and calls onFirstColumnSelect with
     * hasNextColumn true.
     */
    private void select(int column, int position) {
        List<IScreenViewData> items = mColumns.get(column);
        for (int i = 0; i < items.size(); i++) items.get(i).setSelected(i == position);
        mSelected[column] = position;
        for (int c = column + 1; c < mColumnCount; c++) {
            mColumns.get(c).clear();
            mSelected[c] = -1;
        }
        // Redraws before the callback, so the listener sees the emptied columns and can refill the
        // next one.
        notifyColumns();
        IScreenViewData item = items.get(position);
        boolean hasNext = column + 1 < mColumnCount;
        // Without a listener the selection is still recorded; only the callbacks are skipped.
        if (mListener == null) return;
        if (column == 0) {
            mListener.onFirstColumnSelect(this, item, position, hasNext);
        } else if (column == 1) {
            mListener.onSecondColumnSelect(this, item, mSelected[0], position, hasNext);
        } else {
            mListener.onThirdColumnSelect(this, item, mSelected[0], mSelected[1], position);
        }
    }

    /**
     * 当前选中的最后一级（没有选中时为 null）
     */
    public IScreenViewData getCurrentSelectItem() {
        return deepestSelected();
    }

    private IScreenViewData deepestSelected() {
        // Scans from the last column back and skips any column whose index is -1 or outside its
        // list; for example, {1, 0, -1} returns item 0 of column 1.
        for (int c = mColumnCount - 1; c >= 0; c--) {
            if (mSelected[c] >= 0 && mSelected[c] < mColumns.get(c).size()) return mColumns.get(c).get(mSelected[c]);
        }
        return null;
    }

    private void notifyColumns() {
        for (ColumnAdapter adapter : mAdapters) adapter.notifyDataSetChanged();
    }

    /**
     * 换掉第一列的数据，清空后面的列
     */
    public void resetData(List<? extends IScreenViewData> data) {
        // The new items keep their own selected flags, while mSelected[0] goes back to -1
        // regardless.
        mColumns.get(0).clear();
        if (data != null) mColumns.get(0).addAll(data);
        for (int c = 1; c < mColumnCount; c++) mColumns.get(c).clear();
        mSelected[0] = mSelected[1] = mSelected[2] = -1;
        notifyColumns();
    }

    /**
     * 把第一列中 id 相同的项标为选中
     */
    public void setFirstCurrentSelectItem(IScreenViewData current) {
        // Matches by getItemId; a null current or a null item id selects nothing. If several items
        // share the id, all of them are marked and mSelected[0] keeps the last one's index. Later
        // columns and their indexes are left as they are.
        List<IScreenViewData> items = mColumns.get(0);
        mSelected[0] = -1;
        for (int i = 0; i < items.size(); i++) {
            boolean selected = current != null && items.get(i).getItemId() != null && items.get(i).getItemId().equals(current.getItemId());
            items.get(i).setSelected(selected);
            if (selected) mSelected[0] = i;
        }
        notifyColumns();
    }

    public void setSecondColumnData(int firstSelectPosition, List<? extends IScreenViewData> data) {
        setColumn(1, data);
    }

    public void setThirdColumnData(int selectPosition, List<? extends IScreenViewData> data) {
        setColumn(2, data);
    }

    private void setColumn(int column, List<? extends IScreenViewData> data) {
        // Does nothing when the window has too few columns; for example, setThirdColumnData on a
        // two-column window changes nothing. Only this column's index goes back to -1.
        if (column >= mColumnCount) return;
        mColumns.get(column).clear();
        if (data != null) mColumns.get(column).addAll(data);
        mSelected[column] = -1;
        notifyColumns();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    public void setOnResetListener(OnResetListener listener) {
        mOnResetListener = listener;
    }

    /**
     * ArrayAdapter keeps the list it is given, so it reads the live column list owned by the
     * window.
     */
    private static class ColumnAdapter extends ArrayAdapter<IScreenViewData> {
        ColumnAdapter(Context context, List<IScreenViewData> items) {
            super(context, android.R.layout.simple_list_item_1, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The simple_list_item_1 layout is a single TextView, so the cast holds; the default
            // text is then replaced with getScreenViewText.
            TextView view = (TextView) super.getView(position, convertView, parent);
            IScreenViewData item = getItem(position);
            view.setText(item == null ? "" : item.getScreenViewText());
            view.setGravity(Gravity.CENTER_VERTICAL);
            // The colour is set on every bind, because recycled rows would otherwise keep an
            // earlier row's colour.
            view.setTextColor(item != null && item.isSelected() ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0x22, 0x22, 0x22));
            return view;
        }
    }
}
