/*
 * Keeps a floating sticky header in step with a node adapter of TaskSpaceDevice rows. A
 * StickyItemDecoration reports scrolling, which shows or hides the container. The container's data
 * callback records which adapter position the header mirrors and rebinds its name and arrow.
 * Clicks on the header go to the adapter's item click listener when one is set, and otherwise
 * toggle the node through the adapter's first node provider. The error-guide and
 * maintenance-history buttons delegate to HandleDeviceProvider. Every lookup casts adapter items
 * at stickyPosition to TaskSpaceDevice, so the data at those positions must be of that type.
 */
package com.aldevia.device_manage.ui.task.check.handle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.BaseStickyNodeAdapter;
import com.aldevia.device_manage.ui.task.check.handle.adapter.provider.HandleDeviceProvider;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;
import com.aldevia.device_manage.widgets.stickyheader.OnStickyChangeListener;
import com.aldevia.device_manage.widgets.stickyheader.StickyHeadContainer;
import com.aldevia.device_manage.widgets.stickyheader.StickyItemDecoration;

public class TaskHandleStickyHelper implements View.OnClickListener {

    private StickyHeadContainer container;

    private TextView tvDeviceName;
    private ImageView ivArrow;
    private TextView tvErrorGuide;
    private TextView tvMaintainHistory;

    /**
     * The adapter position the header currently mirrors. It starts at -1, and onDataChange or
     * reset gives it a real position.
     */
    private int stickyPosition = -1;
    private StickyItemDecoration stickyItemDecoration;

    private BaseStickyNodeAdapter mAdapter;

    /**
     * Returns the decoration built in initSticky; the show, hide and scroll callbacks of the
     * header run only through it.
     */
    public StickyItemDecoration getStickyItemDecoration() {
        return stickyItemDecoration;
    }

    public TaskHandleStickyHelper(StickyHeadContainer container, BaseStickyNodeAdapter adapter) {
        this.container = container;
        this.mAdapter = adapter;

        initSticky();
    }

    private void initView() {
        tvDeviceName = container.findViewById(R.id.tv_name);
        ivArrow = container.findViewById(R.id.iv_arrow);
        tvErrorGuide = container.findViewById(R.id.tv_error_guide);
        tvMaintainHistory = container.findViewById(R.id.tv_maintain_history);

        tvErrorGuide.setOnClickListener(this);
        tvMaintainHistory.setOnClickListener(this);
    }

    private void initSticky() {
        initView();

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskSpaceDevice taskDevice = ((TaskSpaceDevice)mAdapter.getData().get(stickyPosition));
                if (mAdapter.getOnItemClickListener() != null) {
                    // A registered item click listener takes over entirely and receives the real
                    // row's cl_root view for the mirrored position. Without one, the provider
                    // toggles the node and the header arrow is spun to match.
                    mAdapter.getOnItemClickListener().onItemClick(mAdapter, mAdapter.getViewByPosition(stickyPosition, R.id.cl_root), stickyPosition);
                } else {
                    mAdapter.getFirstNodeProvider().onItemClick(taskDevice, stickyPosition);
                    mAdapter.getFirstNodeProvider().setArrowSpin(ivArrow, taskDevice, true);
                }
            }
        });

        container.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int position) {
                stickyPosition = position;
                TaskSpaceDevice taskDevice = ((TaskSpaceDevice)mAdapter.getData().get(stickyPosition));
                tvDeviceName.setText(taskDevice.getName());
                // The false flag rebinds the arrow from the node's state; the click and expand
                // paths pass true.
                mAdapter.getFirstNodeProvider().setArrowSpin(ivArrow, taskDevice, false);
            }
        });

        // onScrollable moves the header by the given offset and shows it, and onInVisible resets
        // and hides it, so the header is visible only while the decoration reports a sticky item.
        stickyItemDecoration = new StickyItemDecoration(container, 1);
        stickyItemDecoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int pos) {
                container.scrollChild(pos);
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
     * Points the header back at position 0 and looks the child views up again, reattaching this
     * helper as their click listener. When the adapter has items, it also collapses the first node
     * and rebinds the name and arrow from it.
     */
    public void reset() {
        stickyPosition = 0;
        initView();
        if (mAdapter.getItemCount() > 0) {
            TaskSpaceDevice taskDevice = (TaskSpaceDevice)mAdapter.getItem(stickyPosition);
            taskDevice.setExpanded(false);
            tvDeviceName.setText(taskDevice.getName());
            mAdapter.getFirstNodeProvider().setArrowSpin(ivArrow, taskDevice, false);
        }
    }

    /**
     * 更新粘性头的箭头状态
     */
    public void setExpandCollapse(int stickyPosition) {
        // Only a change to the row the header currently mirrors updates the arrow. The item-count
        // check skips positions past the end, for example position 5 in a 3-item list.
        if (this.stickyPosition == stickyPosition) {
            if (mAdapter.getItemCount() > stickyPosition) {
                TaskSpaceDevice taskDevice = (TaskSpaceDevice)mAdapter.getItem(this.stickyPosition);
                mAdapter.getFirstNodeProvider().setArrowSpin(ivArrow, taskDevice, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter's first node provider to be a HandleDeviceProvider. Both
        // buttons act on the device at the current stickyPosition: the error guide uses its type
        // id and the history uses its number.
        HandleDeviceProvider handleDeviceProvider = (HandleDeviceProvider)mAdapter.getFirstNodeProvider();
        TaskSpaceDevice deviceType = (TaskSpaceDevice) mAdapter.getItem(this.stickyPosition);
        int id = v.getId();
        if(id == R.id.tv_error_guide) {
            handleDeviceProvider.handleErrorGuideClick(deviceType.getTypeId());
        }else if(id == R.id.tv_maintain_history) {
            handleDeviceProvider.handleMaintainHistoryClick(deviceType.getNo());
        }
    }
}
