/*
 * Builds a bottom popup with a title, a wheel of strings, and cancel and submit buttons. The
 * constructor inflates the layout, wires the buttons, loads datas into the wheel and creates the
 * popup at screen width. show displays it at the bottom. Submit looks up the wheel's current index
 * in datas, passes that string to selectInterface if one is set, then dismisses.
 */
package com.bravelin.client.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selletor.view.lib.util.DisplayUtil;
import com.selletor.view.lib.view.whelldate.WheelView;
import com.selletor.view.lib.view.whelldate.adapter.ArrayWheelAdapter;
import com.bravelin.client.R;
import com.bravelin.client.util.PopWindowUtils;

import java.util.List;

/**
 * @todo 选择器
 */

public class WheelChoosePowWindow {


    private TextView tv_title;
    private Button btn_cancel;
    private Button btn_submit;

    private WheelView wv_list;
    private ArrayWheelAdapter<String> adapter;

    private PopWindowUtils popupWindowUtils;


    private String title;
    private List<String> datas;

    public WheelChoosePowWindow(Context context, String title, List<String> datas) {
        this.datas = datas;
        this.title = title;
        init(context);
    }

    private void init(Context context) {
        View centerView = LayoutInflater.from(context).inflate(R.layout.pow_choose_apu, null);
        btn_cancel = (Button) centerView.findViewById(R.id.btn_cancel);
        btn_submit = (Button) centerView.findViewById(R.id.btn_submit);
        tv_title = (TextView) centerView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        wv_list = (WheelView) centerView.findViewById(R.id.wv_list);

        // The click handlers use popupWindowUtils, which is only assigned a few lines later. This
        // works because clicks can only happen after show.
        initListener();
        initWheel(context);

        popupWindowUtils = new PopWindowUtils();
        popupWindowUtils.initPopupWindow(context, centerView);
        popupWindowUtils.setPopupWindowWidth(DisplayUtil.getScreenWidth(context));
        popupWindowUtils.setAnimationStyle(R.style.BottomPopupAnimation);
    }

    private void initWheel(Context context) {
        // ArrayWheelAdapter takes an array, so the list is copied in the same order. A wheel index
        // therefore also indexes datas.
        String[] strs = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            strs[i] = datas.get(i);
        }
        adapter = new ArrayWheelAdapter<String>(context, strs);
        adapter.setItemResource(R.layout.wheel_text_centered);
        adapter.setItemTextResource(R.id.text);

        wv_list.setViewAdapter(adapter);
        // The wheel starts on the first entry.
        wv_list.setCurrentItem(0);
    }

    private void initListener() {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowUtils.dismissPopupWindow();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current item index is used directly on datas, which relies on the same
                // ordering as strs.
                String data = datas.get(wv_list.getCurrentItem());
                if (selectInterface != null)
                    selectInterface.onSelect(data);
                popupWindowUtils.dismissPopupWindow();
            }
        });
    }


    public void show(Context context, View view) {
        // init already ran in the constructor, so this branch rebuilds the popup only if
        // popupWindowUtils is null.
        if (popupWindowUtils == null) {
            init(context);
        }
        popupWindowUtils.setBackgroundAlpha(true);
        popupWindowUtils.showPopupWindow(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Set through setSelectInterface and read when submit is clicked. It may stay null, in which
     * case submit only dismisses.
     */
    private selectInterface selectInterface;


    public void setSelectInterface(selectInterface selectInterface) {
        this.selectInterface = selectInterface;
    }

    public interface selectInterface {
        void onSelect(String s);
    }
}
