/*
 * Binds a FilterEntity to one content row made of a check box, a text label and a right-side
 * image.
 */
package com.aldevia.device_manage.widgets.foldview.controller.viewController.impl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.widgets.foldview.controller.viewController.ContactViewController;
import com.aldevia.device_manage.widgets.foldview.entity.impl.FilterEntity;

public class ContentViewController extends ContactViewController<FilterEntity> {

    private TextView mTvContent;
    private ImageView mIvRight;
    private CheckBox mTvCheck;

    @Override
    protected void findViewById(View rootView) {
        mTvCheck = (CheckBox) rootView.findViewById(R.id.tv_tree_select);
        mTvContent = (TextView) rootView.findViewById(R.id.tv_content);
        mIvRight = (ImageView) rootView.findViewById(R.id.iv_right);
    }

    @Override
    public View rightView() {
        return mIvRight;
    }

    @Override
    public CheckBox leftCheckView() {
        return mTvCheck;
    }

    @Override
    public void visit(FilterEntity contactEntity) {
        super.visit(contactEntity);
        // INVISIBLE hides the icon but keeps its space, so the row layout is the same whether or
        // not the entity is last.
        mIvRight.setVisibility(contactEntity.isLast ? View.INVISIBLE : View.VISIBLE);
        mTvContent.setText(contactEntity.getName());
        // The check box is shown only for entities with a non-null id, and is otherwise hidden
        // with its space kept.
        mTvCheck.setVisibility(contactEntity.getId() != null ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int layout() {
        return R.layout.question_item_tree_content;
    }
}
