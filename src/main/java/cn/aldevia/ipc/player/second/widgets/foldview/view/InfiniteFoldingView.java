/*
 * Walks a tree of FilterEntity nodes one level at a time. A TitleContentController holds the path,
 * and every change to it ends in show. Show rebuilds the horizontally scrolling title row from the
 * path and gives the last node's subDepartment list to the adapter below. Title rows and content
 * rows each get their own controller instance, made by copy. The title controller and the adapter
 * must both be set before the first rootContentEntity or pushSubDepartments, because show uses
 * both.
 */
package cn.aldevia.ipc.player.second.widgets.foldview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevia.device_manage.widgets.foldview.controller.viewController.ContactViewController;
import com.aldevia.device_manage.widgets.foldview.entity.BaseContactEntity;

import java.util.List;

import cn.aldevia.ipc.player.second.model.FilterEntity;
import cn.aldevia.ipc.player.second.widgets.foldview.adapter.CustomContactViewAdapter;
import cn.aldevia.ipc.player.second.widgets.foldview.controller.contentController.impl.TitleContentController;
import cn.aldevia.ipc.player.second.widgets.foldview.entity.OnItemChildViewClickListener;

/**
 * A tree shown one level at a time: the path of entered levels as a title row (a tap on a title folds
 * back to it), the children of the last one as a list below.
 */
public class InfiniteFoldingView extends LinearLayout {

    /**
     * Listeners receive the ordinal as clickMode, so reordering these constants changes the
     * numbers they get.
     */
    public enum CLICK_POS {
        TITLE, CONTENT, LEFT_CHECK
    }

    private final LinearLayout mTitleBar;
    private final RecyclerView mContent;
    private ContactViewController<FilterEntity> mTitleController;
    private CustomContactViewAdapter<FilterEntity> mAdapter;
    private OnItemChildViewClickListener mListener;
    private TitleContentController mPath;

    public InfiniteFoldingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        mTitleBar = new LinearLayout(context);
        scroll.addView(mTitleBar);
        addView(scroll);
        mContent = new RecyclerView(context);
        mContent.setLayoutManager(new LinearLayoutManager(context));
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public InfiniteFoldingView titleViewController(ContactViewController<FilterEntity> controller) {
        mTitleController = controller;
        return this;
    }

    /**
     * The controller is kept in the RecyclerView's tag, so setAdapter picks it up whether it is
     * called before or after this.
     */
    @SuppressWarnings("unchecked")
    public InfiniteFoldingView contentViewController(ContactViewController<FilterEntity> controller) {
        if (mAdapter != null) {
            mAdapter.setViewController(controller);
        }
        mContent.setTag(controller);
        return this;
    }

    @SuppressWarnings("unchecked")
    public InfiniteFoldingView setAdapter(CustomContactViewAdapter<FilterEntity> adapter) {
        mAdapter = adapter;
        mAdapter.setViewController((ContactViewController<FilterEntity>) mContent.getTag());
        // Any listener set earlier is passed on too, so the listener and adapter setters can be
        // called in either order.
        mAdapter.setOnItemChildViewClickListener(mListener);
        mContent.setAdapter(adapter);
        return this;
    }

    public InfiniteFoldingView onItemChildViewClickListener(OnItemChildViewClickListener listener) {
        mListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnItemChildViewClickListener(listener);
        }
        return this;
    }

    /** A new root: the path starts again from it. */
    public void rootContentEntity(FilterEntity root) {
        // isFirst marks the root. The old path is dropped, not extended.
        root.isFirst = true;
        mPath = new TitleContentController(root);
        show();
    }

    /** Enters (or folds back to) the given level and lists its children. */
    public void pushSubDepartments(FilterEntity entity) {
        if (entity == null) {
            return;
        }
        // With no root yet, the first pushed node starts the path.
        if (mPath == null) {
            mPath = new TitleContentController(entity);
        } else {
            mPath.clicked(entity);
        }
        show();
    }

    private void show() {
        mTitleBar.removeAllViews();
        List<BaseContactEntity> titles = mPath.getTitleList();
        for (int i = 0; i < titles.size(); i++) {
            final FilterEntity title = (FilterEntity) titles.get(i);
            // Only the last title, the level whose children are listed, is marked selected.
            // Earlier titles are cleared on each rebuild.
            title.isSelected = i == titles.size() - 1;
            ContactViewController<FilterEntity> controller = copy(mTitleController);
            View view = LayoutInflater.from(getContext()).inflate(controller.layout(), mTitleBar, false);
            controller.rootView(view);
            controller.visit(title);
            // The path folds back and the title row is rebuilt before the listener hears of the
            // TITLE tap.
            view.setOnClickListener(v -> {
                pushSubDepartments(title);
                if (mListener != null) {
                    mListener.onItemChildViewClick(v, CLICK_POS.TITLE.ordinal(), CLICK_POS.TITLE.name(), title);
                }
            });
            mTitleBar.addView(view);
        }
        // A null subDepartment shows an empty list, because replace skips null.
        mAdapter.replace(((FilterEntity) mPath.getLast()).subDepartment);
    }

    /** Each row binds its own views, so each gets a fresh controller of the given one's class. */
    @SuppressWarnings("unchecked")
    public static <C extends ContactViewController<?>> C copy(C controller) {
        try {
            // Only the class is copied, not the state. The class needs an accessible no-argument
            // constructor; a reflective failure comes out as an IllegalStateException.
            return (C) controller.getClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
