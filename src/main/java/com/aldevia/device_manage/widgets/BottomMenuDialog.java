/*
 * Builds a bottom-anchored menu dialog. The constructor inflates a layout holding a RecyclerView
 * and a cancel text, fills the list from the given strings through a data-bound adapter, and wraps
 * the layout in a full-width CocoaDialog pinned to the screen bottom. Callers attach a row
 * listener through setOnItemClickListener and then call show. The cancel text and touches outside
 * both close the dialog. The dialog and adapter are created once in init and reused for every show
 * and dismiss.
 */
package com.aldevia.device_manage.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogStyle;
import com.bravelin.client.R;
import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemBottomMenuBinding;

import java.util.Arrays;
import java.util.Objects;

/**
 * 底部弹出菜单
 */
public class BottomMenuDialog {

    /**
     * Created once in init; show, dismiss and the cancel click all act on this same instance.
     */
    private CocoaDialog mDialog;
    private BottomMenuAdapter mAdapter;

    public BottomMenuDialog(Context context, String... menuItems) {
        init(context, menuItems);
    }

    private void init(Context context, String... menuItems) {
        // Inflated with a null parent, so the root's own layout params are dropped and the custom
        // width and height given to the dialog below decide its size.
        View layoutView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_bottom_menu, null, false);
        RecyclerView rvMenuList = layoutView.findViewById(R.id.rv_bottom_menu_list);
        TextView tvCancel = layoutView.findViewById(R.id.tv_bottom_menu_btn);
        rvMenuList.setLayoutManager(new LinearLayoutManager(context));
        // Draws a horizontal divider between menu rows in the given color resource.
        rvMenuList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.common_black_ee))
                .build());
        mAdapter = new BottomMenuAdapter();
        // Arrays.asList wraps the varargs array; with no menu items the list simply has no rows.
        mAdapter.replace(Arrays.asList(menuItems));
        rvMenuList.setAdapter(mAdapter);
        // MATCH_PARENT width, WRAP_CONTENT height and BOTTOM gravity make a full-width sheet that
        // grows with the number of items.
        mDialog = new CocoaDialog.Builder(context, CocoaDialogStyle.custom)
                .setCustomContentView(layoutView)
                .setCustomWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCustomHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCustomGravity(Gravity.BOTTOM)
                .setCanceledOnTouchOutside(true)
                .build();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Forwards to the adapter, which handles row clicks; the adapter holds no reference to the
     * dialog, so a listener that should close the menu must call dismiss itself.
     */
    public void setOnItemClickListener(BaseDataBoundListAdapter.OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Binds each string as the row title; both diff callbacks compare with equals, so a string is
     * its own identity and duplicate titles count as the same item.
     */
    private static class BottomMenuAdapter extends BaseDataBoundListAdapter<String, ItemBottomMenuBinding> {

        @Override
        protected void bind(BaseDataBoundViewHolder<ItemBottomMenuBinding> holder, int position, String item) {
            holder.binding.setTitle(item);
        }

        @Override
        protected boolean areItemsTheSame(String oldItem, String newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        protected boolean areContentsTheSame(String oldItem, String newItem) {
            return Objects.equals(oldItem, newItem);
        }
    }
}
