/*
 * Binds a FilterEntity to one title item: a name label plus a second text view that is hidden for
 * the first entity.
 */
package com.aldevia.device_manage.widgets.foldview.controller.viewController.impl;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.widgets.foldview.controller.viewController.ContactViewController;
import com.aldevia.device_manage.widgets.foldview.entity.impl.FilterEntity;

public class TitleViewController extends ContactViewController<FilterEntity> {
    protected TextView mTvContent;
    /**
     * Both fields stay null until BaseViewController.rootView calls findViewById, so visit must
     * come after that call.
     */
    protected TextView mTvNext;

    @Override
    public void visit(FilterEntity contactEntity) {
        super.visit(contactEntity);
        mTvContent.setText(contactEntity.getName());
        // GONE removes mTvNext from the layout, without keeping its space, for the first entity
        // only.
        mTvNext.setVisibility(contactEntity.isFirst ? View.GONE : View.VISIBLE);
        // Selected titles get one color and all others another.
        mTvContent.setTextColor(Color.parseColor(contactEntity.isSelected ? "#CE042C" : "#3F3B3A"));
    }

    @Override
    protected void findViewById(View rootView) {
        mTvContent = (TextView) rootView.findViewById(R.id.tv_title_content);
        mTvNext = (TextView) rootView.findViewById(R.id.tv_title_next);
    }

    @Override
    public int layout() {
        return R.layout.question_item_tree_title;
    }
}
