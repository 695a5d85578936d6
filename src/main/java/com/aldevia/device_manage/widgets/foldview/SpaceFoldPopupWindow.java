/*
 * Builds its whole view in code: a horizontally scrolling breadcrumb bar above a 320 dp ListView
 * of spaces. One observer on SpaceViewModel's result replaces the rows each time a successful
 * response arrives. Each navigation step therefore only asks the view model to load, and the
 * observer fills mContents. TitleContentController keeps the breadcrumb path:
 * getRootSpaceByProjectId resets it to the view model's root entity, enter pushes a level and a
 * crumb click moves back to it.
 */
package com.aldevia.device_manage.widgets.foldview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.vm.space.SpaceViewModel;
import com.aldevia.device_manage.widgets.foldview.controller.contentController.impl.TitleContentController;
import com.aldevia.device_manage.widgets.foldview.controller.viewController.impl.ContentViewController;
import com.aldevia.device_manage.widgets.foldview.controller.viewController.impl.TitleViewController;
import com.aldevia.device_manage.widgets.foldview.entity.BaseContactEntity;
import com.aldevia.device_manage.widgets.foldview.entity.IFilterEntity;
import com.aldevia.device_manage.widgets.foldview.entity.impl.FilterEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目空间的逐级选择弹窗：上方是已进入的层级（面包屑），下方是当前层的空间。
 * 点行进入下一级，勾选某个空间回调 TYPE_SELECT，在根层点“全部空间”回调 TYPE_ALL。
 */
public class SpaceFoldPopupWindow extends FoldPopupWindow {

    private final FragmentActivity mActivity;
    private final OnFoldViewClickListener mListener;
    private final SpaceViewModel mViewModel;
    private final LinearLayout mTitleBar;
    /**
     * Rows of the current level, filled by the observer and emptied on reset; the adapter reads
     * this list directly.
     */
    private final List<FilterEntity> mContents = new ArrayList<>();
    private final ContentAdapter mAdapter = new ContentAdapter();
    /**
     * Replaced on every reset to root, so the path always starts from a fresh root crumb.
     */
    private TitleContentController mTitleController;
    /**
     * Project used by every load after the root one.
     */
    private String mProjectId;

    public SpaceFoldPopupWindow(FragmentActivity activity, String projectId, OnFoldViewClickListener listener) {
        super(activity);
        mActivity = activity;
        mListener = listener;
        // Scoped to the activity, so this view model and its result LiveData are shared with other
        // users of SpaceViewModel in that activity; loads started there also reach this observer.
        mViewModel = new ViewModelProvider(activity).get(SpaceViewModel.class);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        HorizontalScrollView titleScroll = new HorizontalScrollView(activity);
        mTitleBar = new LinearLayout(activity);
        mTitleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleScroll.addView(mTitleBar);
        root.addView(titleScroll);
        ListView listView = new ListView(activity);
        listView.setAdapter(mAdapter);
        // A row click either drills into the space or, for a last-level entity, selects it.
        listView.setOnItemClickListener((parent, view, position, id) -> enter(mContents.get(position)));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (320 * activity.getResources().getDisplayMetrics().density)));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Observed with the activity as lifecycle owner, so the observer stays registered for the
        // activity's lifetime rather than the popup's. Failed, pending or empty responses leave
        // the current rows unchanged.
        mViewModel.getE3SpaceResult().observe(activity, response -> {
            if (response == null || response.state != ApiResponse.NetworkState.SUCCESS || response.data == null) {
                return;
            }
            mContents.clear();
            if (response.data.entities != null) {
                // Only FilterEntity items are kept; other IFilterEntity kinds are skipped.
                for (IFilterEntity entity : response.data.entities) {
                    if (entity instanceof FilterEntity) {
                        mContents.add((FilterEntity) entity);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        // Starts at the root level and begins loading right away.
        getRootSpaceByProjectId(projectId);
    }

    /**
     * 回到根层，加载项目的一级空间
     */
    public void getRootSpaceByProjectId(String projectId) {
        // Remembers the project so later drill-downs and crumb clicks load under it.
        mProjectId = projectId;
        FilterEntity root = mViewModel.generateRootEntity();
        root.isSelected = true;
        mTitleController = new TitleContentController(root);
        renderTitles();
        // Empties the rows at once so the old level does not show while the new load is pending.
        mContents.clear();
        mAdapter.notifyDataSetChanged();
        mViewModel.getAreas(projectId);
    }

    private void enter(FilterEntity entity) {
        // A last-level entity has no children to show, so it is selected and the popup closes.
        if (entity.isLast) {
            select(entity);
            return;
        }
        // The crumb is pushed and the bar redrawn first; the children arrive later through the
        // observer.
        mTitleController.push(entity);
        renderTitles();
        mViewModel.getChild(mProjectId, entity.getId());
        if (mListener != null) mListener.onFoldViewClick(TYPE_NEXT, entity);
    }

    private void select(FilterEntity entity) {
        if (mListener != null) mListener.onFoldViewClick(TYPE_SELECT, entity);
        // The listener is called before the popup closes.
        dismiss();
    }

    private void renderTitles() {
        // The bar is rebuilt from scratch each time, with a new view for every crumb.
        mTitleBar.removeAllViews();
        List<BaseContactEntity> titles = mTitleController.getTitleList();
        for (int i = 0; i < titles.size(); i++) {
            final FilterEntity title = (FilterEntity) titles.get(i);
            // Only the last crumb is marked selected, overriding earlier flags such as the one set
            // on the root at reset.
            title.isSelected = i == titles.size() - 1;
            TitleViewController controller = new TitleViewController();
            View view = LayoutInflater.from(mActivity).inflate(controller.layout(), mTitleBar, false);
            controller.rootView(view);
            controller.visit(title);
            view.setOnClickListener(v -> {
                // Clicking the root crumb while it is the current level means all spaces: TYPE_ALL
                // is reported and the popup closes. With a path root > A > B, clicking root
                // instead goes back to the root level.
                if (title.isFirst && title.isSelected) {
                    if (mListener != null) mListener.onFoldViewClick(TYPE_ALL, title);
                    dismiss();
                    return;
                }
                // The controller updates the path for the clicked crumb and the bar is redrawn
                // before that level's data is requested again.
                mTitleController.clicked(title);
                renderTitles();
                // The root crumb reloads the top-level areas; any other crumb reloads that space's
                // children.
                if (title.isFirst) {
                    mViewModel.getAreas(mProjectId);
                } else {
                    mViewModel.getChild(mProjectId, title.getId());
                }
                if (mListener != null) mListener.onFoldViewClick(TYPE_TITLE, title);
            });
            mTitleBar.addView(view);
        }
    }

    private class ContentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mContents.size();
        }

        @Override
        public Object getItem(int position) {
            return mContents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row with its own ContentViewController instead of
            // recycling convertView.
            ContentViewController controller = new ContentViewController();
            View view = LayoutInflater.from(mActivity).inflate(controller.layout(), parent, false);
            controller.rootView(view);
            final FilterEntity entity = mContents.get(position);
            controller.visit(entity);
            // The check box is cleared on each bind. Tapping it selects that space and closes the
            // popup, while tapping elsewhere on the row drills in through the list's item click.
            if (controller.leftCheckView() != null) {
                controller.leftCheckView().setChecked(false);
                controller.leftCheckView().setOnClickListener(v -> select(entity));
            }
            return view;
        }
    }
}
