/*
 * Hosts an InfiniteFoldingView in a full-width popup for browsing a FilterEntity tree, with an
 * optional button group. replaceData fills a node's children and then either installs the node as
 * the root (type 0) or pushes it as a deeper level. Tapping a row records that entity as the
 * current selection and reports ACTION_CHOSE or ACTION_PICK. Reset returns the view to the root
 * and confirm reports the current entity, and both then dismiss the popup.
 */
package cn.aldevia.ipc.player.second.widgets.foldview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravelin.client.R;

import cn.aldevia.ipc.player.second.model.FilterEntity;
import cn.aldevia.ipc.player.second.widgets.foldview.adapter.CustomContactViewAdapter;
import cn.aldevia.ipc.player.second.widgets.foldview.controller.viewController.impl.ContentViewController;
import cn.aldevia.ipc.player.second.widgets.foldview.controller.viewController.impl.TitleViewController;
import cn.aldevia.ipc.player.second.widgets.foldview.entity.OnItemChildViewClickListener;
import cn.aldevia.ipc.player.second.widgets.foldview.view.InfiniteFoldingView;

import java.util.List;

/**
 * 弹出框
 */
public class FoldPopupWindow extends PopupWindow {

    /**
     * Action codes passed as the first argument of OnFoldViewClickListener.onFoldViewClick.
     */
    public static final int ACTION_CHOSE = 1;
    public static final int ACTION_PICK = 2;
    public static final int ACTION_RESET = 3;
    public static final int ACTION_CONFIRM = 4;

    private Context mContext;
    private FilterEntity mRootEntity;
    private FilterEntity mCurrentEntity;
    private boolean mShowButton = true;
    private InfiniteFoldingView mFoldingView;
    private OnFoldViewClickListener mListener;

    public FoldPopupWindow(Context context, OnFoldViewClickListener listener) {
        mContext = context;
        mListener = listener;

        initView();
    }

    /**
     * Passing false hides the cl_button view group; the other constructor keeps it visible.
     */
    public FoldPopupWindow(Context context,boolean showButton, OnFoldViewClickListener listener) {
        mContext = context;
        mShowButton = showButton;
        mListener = listener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xlink_ipc_project, null);
        mFoldingView = view.findViewById(R.id.infinite_expandable_listview);
        View buttons = view.findViewById(R.id.cl_button);
        buttons.setVisibility(mShowButton ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mRootEntity is set only when replaceData receives a type-0 entity, so until then
                // reset pushes and reports null.
                mFoldingView.pushSubDepartments(mRootEntity);
                mListener.onFoldViewClick(ACTION_RESET, mRootEntity);
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports only after some row has been tapped, but it dismisses the popup
                // either way.
                if (null != mCurrentEntity) {
                    mListener.onFoldViewClick(ACTION_CONFIRM, mCurrentEntity);
                }
                dismiss();

            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mFoldingView.titleViewController(new TitleViewController())
                .contentViewController(new ContentViewController())
                .setAdapter(new CustomContactViewAdapter<>(mContext))
                .onItemChildViewClickListener(new OnItemChildViewClickListener() {

                    @Override
                    public void onItemChildViewClick(View view, int clickMode, String clickpos, Object item) {
                        // Every child click updates the selection, including clicks whose position
                        // matches neither CONTENT nor LEFT_CHECK.
                        mCurrentEntity = (FilterEntity) item;

                        // 单击选择
                        if (clickpos.equals(InfiniteFoldingView.CLICK_POS.CONTENT.name())) {
                            mListener.onFoldViewClick(ACTION_CHOSE, mCurrentEntity);

                        }
                        // 图标点击切换
                        if (clickpos.equals(InfiniteFoldingView.CLICK_POS.LEFT_CHECK.name())) {
                            mListener.onFoldViewClick(ACTION_PICK, mCurrentEntity);

                        }
                    }
                });

        // 配置弹出窗体
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(null);

    }

    /**
     * 设置新的数据
     * @param rootEntity
     * @param data
     */
    public void replaceData(final FilterEntity rootEntity, final List<FilterEntity> data) {
        // Null or empty data returns before rootEntity is touched, so the node's existing children
        // stay.
        if (null == data || data.isEmpty()) {
            return;
        }
        // The node's children are replaced, not appended.
        rootEntity.subDepartment.clear();
        rootEntity.subDepartment.addAll(data);

        // Type 0 becomes the root. Type 1 is flagged as first entry before it is pushed, and any
        // other type is pushed unflagged.
        if (rootEntity.getType() == 0) {
            mFoldingView.rootContentEntity(rootEntity);
            mRootEntity = rootEntity;
        } else {
            if (rootEntity.getType() == 1) {
                //设置第一次进入该页面
                rootEntity.isFirst = true;
            }
            mFoldingView.pushSubDepartments(rootEntity);
        }
    }

    /**
     * 条目点击监听
     */
    public interface OnFoldViewClickListener {
        /**
         * Receives one of the ACTION_ codes with the entity concerned; for ACTION_RESET this is
         * the root.
         */
        void onFoldViewClick(int action, FilterEntity entity);
    }
}
