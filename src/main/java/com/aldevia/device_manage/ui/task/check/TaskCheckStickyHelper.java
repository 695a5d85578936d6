/*
 * Keeps a sticky header view in step with whichever top-level device row the list has scrolled
 * past, and lets the user act on that row from the header. StickyItemDecoration tells the
 * container when to show, scroll or hide. The container's DataCallback then passes the row's
 * adapter position, which is stored in stickyPosition and used to fill the name, the select-all
 * checkbox and the arrow. Clicks on the header and on its checkbox read the same stickyPosition
 * and are passed to the adapter's first-level node provider, or to its child-click listener, as if
 * the real row had been tapped.
 */
package com.aldevia.device_manage.ui.task.check;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.BaseStickyNodeAdapter;
import com.aldevia.device_manage.base.expand.FirstCheckableNodeProvider;
import com.aldevia.device_manage.base.expand.FirstNodeProvider;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;
import com.aldevia.device_manage.widgets.stickyheader.OnStickyChangeListener;
import com.aldevia.device_manage.widgets.stickyheader.StickyHeadContainer;
import com.aldevia.device_manage.widgets.stickyheader.StickyItemDecoration;

public class TaskCheckStickyHelper {


    /**
     * Adapter position of the row the header mirrors. It starts at -1 and is set only by
     * onDataChange or reset, and every click handler and setExpandCollapse index the adapter data
     * with it.
     */
    private int stickyPosition = -1;
    private BaseStickyNodeAdapter mAdapter;
    private StickyHeadContainer container;
    private StickyItemDecoration stickyItemDecoration;

    private TextView tvDeviceName;
    private CheckBox cbSelectAll;
    private ImageView ivArrow;

    private boolean isCheckable;

    public TaskCheckStickyHelper(StickyHeadContainer container, BaseStickyNodeAdapter adapter, boolean isCheckable) {
        this.mAdapter = adapter;
        this.container = container;
        this.isCheckable = isCheckable;
        initSticky();
    }

    /**
     * Runs at construction and again from reset. Each run looks the views up inside the container,
     * unchecks the checkbox, hides it for non-checkable lists and sets its click listener again.
     */
    private void initView() {

        tvDeviceName = container.findViewById(R.id.tv_device_name);
        cbSelectAll = container.findViewById(R.id.cb_select_all);
        ivArrow = container.findViewById(R.id.iv_arrow);

        cbSelectAll.setChecked(false);
        cbSelectAll.setVisibility(isCheckable ? View.VISIBLE : View.GONE);
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the adapter has an item-child listener, the header checkbox click goes to
                // it with stickyPosition, so it is handled like the row's own checkbox. Otherwise
                // only a FirstCheckableNodeProvider handles select-all, and any other provider
                // ignores the click.
                if (mAdapter.getOnItemChildClickListener() != null) {
                    mAdapter.getOnItemChildClickListener().onItemChildClick(mAdapter, v, stickyPosition);
                } else {
                    TaskSpaceDevice remoteData = (TaskSpaceDevice) mAdapter.getData().get(stickyPosition);
                    FirstNodeProvider provider = mAdapter.getFirstNodeProvider();
                    if (provider instanceof FirstCheckableNodeProvider) {
                        ((FirstCheckableNodeProvider) provider).dealSelectAllClick(remoteData, stickyPosition);
                    }
                }
            }
        });
    }

    private void initSticky() {

        initView();

        // A header tap toggles the mirrored row through the provider, then animates the arrow
        // (true) to match the new expanded state.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskSpaceDevice remoteData = (TaskSpaceDevice) mAdapter.getData().get(stickyPosition);
                FirstNodeProvider provider = mAdapter.getFirstNodeProvider();
                provider.onItemClick(remoteData, stickyPosition);
                provider.setArrowSpin(ivArrow, remoteData, true);
            }
        });

        container.setDataCallback(new StickyHeadContainer.DataCallback() {

            @Override
            public void onDataChange(int pos) {
                // The position is stored before the views are filled, so that later header clicks
                // act on this same row.
                stickyPosition = pos;
                TaskSpaceDevice remoteData = (TaskSpaceDevice) mAdapter.getData().get(stickyPosition);
                tvDeviceName.setText(remoteData.getName());
                cbSelectAll.setChecked(remoteData.isSelected());
                mAdapter.getFirstNodeProvider().setArrowSpin(ivArrow, remoteData, false);
            }
        });
        stickyItemDecoration = new StickyItemDecoration(container, 1);
        stickyItemDecoration.setOnStickyChangeListener(new OnStickyChangeListener() {

            @Override
            public void onScrollable(int position) {
                // The container is shown only while the decoration reports a sticky position. When
                // the row scrolls out, the container is reset and hidden.
                container.scrollChild(position);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInVisible() {
                container.reset();
                container.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Lets outside code update the header checkbox after the row's selection changes elsewhere.
     */
    public void setSelected(boolean isSelected) {
        cbSelectAll.setChecked(isSelected);
    }

    public void setExpandCollapse() {
        // Guards the empty list, because getItem(stickyPosition) has no row to return when the
        // adapter is empty.
        if (mAdapter.getItemCount() > 0) {
            TaskSpaceDevice entity = (TaskSpaceDevice) mAdapter.getItem(stickyPosition);
            mAdapter.getFirstNodeProvider().setArrowSpin(ivArrow, entity, true);
        }
    }

    public int getStickyPosition() {
        return stickyPosition;
    }

    public void reset() {
        // Points the header back at the first row and collapses it. initView unchecks the
        // checkbox, and the arrow is set without animation (false).
        stickyPosition = 0;
        initView();

        if (mAdapter.getItemCount() > 0) {
            TaskSpaceDevice firstDevice = (TaskSpaceDevice) mAdapter.getItem(stickyPosition);
            firstDevice.setExpanded(false);

            tvDeviceName.setText(firstDevice.getName());

            mAdapter.getFirstNodeProvider().setArrowSpin(ivArrow, firstDevice, false);
        }
    }

    public StickyItemDecoration getStickyItemDecoration() {
        return stickyItemDecoration;
    }
}
