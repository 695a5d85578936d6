/*
 * Shows a full-screen dialog of wheel pickers anchored to the bottom and reports the selection
 * through SendBackListener. onCreateDialog builds the window and calls initView, which wires the
 * cancel and submit buttons and fills ly_bottom_ly in one of two ways. It either adds one
 * independent wheel per list in getDataList, or adds two linked wheels from getLinkAgeList, where
 * the second wheel shows the ShowInfo texts of the entry picked in the first. adapterList and
 * wheelViewList are filled in matching order, and submitClick and getShowObject read them by
 * position. Submitting sends the result and then dismisses; cancelling only dismisses.
 */
package com.selletor.view.lib.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selletor.view.lib.R;
import com.selletor.view.lib.view.wheel.model.MyWheelData;
import com.selletor.view.lib.view.wheel.model.WheelCommonDialogData;
import com.selletor.view.lib.view.whelldate.OnWheelChangedListener;
import com.selletor.view.lib.view.whelldate.WheelView;
import com.selletor.view.lib.view.whelldate.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelCommonDialog extends DialogFragment {
    private TextView tv_title;
    private LinearLayout ly_bottom_ly;
    private TextView tv_cancel;
    private TextView btn_submit;

    private Dialog dialog;
    private WheelCommonDialogData wheelCommonDialogData;
    /**
     * Adapters and wheels share positions: entry a of adapterList drives entry a of wheelViewList.
     * In linked mode, index 0 is the main wheel and index 1 the second.
     */
    private List<ArrayWheelAdapter<String>> adapterList = new ArrayList<>();
    private List<WheelView> wheelViewList = new ArrayList<>();
    private SendBackListener sendBackListener;
    private Context context;

    /**
     * No-argument constructor for when the system recreates the fragment; such an instance has no
     * data and closes itself in onCreateDialog.
     */
    public WheelCommonDialog() {
    }

    public WheelCommonDialog(Context context, WheelCommonDialogData wheelCommonDialogData, SendBackListener sendBackListener) {
        this.context = context;
        this.wheelCommonDialogData = wheelCommonDialogData;
        this.sendBackListener = sendBackListener;

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (wheelCommonDialogData == null) { // recreated by the system: the data and listener are gone
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        dialog = new Dialog(getActivity(), R.style.DialogFullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.layout_wheel_common_dialog, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The window fills the screen in both dimensions and anchors its content to the bottom
        // edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度

        dialogWindow.setAttributes(lp);

        // initView must run before initData, since initData writes to tv_title, which initView
        // looks up.
        initView(view);
        initData();
        return dialog;
    }

    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        ly_bottom_ly = (LinearLayout) view.findViewById(R.id.ly_bottom_ly);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        btn_submit = (TextView) view.findViewById(R.id.btn_submit);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is sent before dismiss, so the listener runs while the dialog is
                // still showing.
                submitClick();
                dismiss();
            }
        });

        if (wheelCommonDialogData.isLinkAge()) {
            setLinkView();
        } else {
            setView();
        }
    }

    /**
     * Builds one wheel per inner list of getDataList, left to right. Clearing both lists first
     * keeps their positions aligned if the wheels are rebuilt. Each wheel has weight 1.0, so two
     * lists give two equal-width columns; each shows 5 rows, does not wrap and starts on item 0.
     */
    private void setView() {
        if (adapterList.size() > 0) {
            adapterList.clear();
        }
        if (wheelViewList.size() > 0) {
            wheelViewList.clear();
        }
        for (int a = 0; a < wheelCommonDialogData.getDataList().size(); a++) {
            WheelView wheelView = new WheelView(getContext());
            wheelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            wheelView.setCyclic(false);
            wheelView.setVisibleItems(5);
            ArrayWheelAdapter adapter = new ArrayWheelAdapter(getContext(), listToNumber(wheelCommonDialogData.getDataList().get(a)));
            adapter.setItemResource(R.layout.wheel_text_item);
            adapter.setItemTextResource(R.id.text);
            adapterList.add(adapter);
            wheelView.setViewAdapter(adapter);
            wheelView.setCurrentItem(0);
            wheelViewList.add(wheelView);
            ly_bottom_ly.addView(wheelView);
        }
    }

    /**
     * 两级级联
     */
    private void setLinkView() {
        if (adapterList.size() > 0) {
            adapterList.clear();
        }
        if (wheelViewList.size() > 0) {
            wheelViewList.clear();
        }

        // 创建一级级联View
        final WheelView minMainView = new WheelView(getContext());
        minMainView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        minMainView.setCyclic(false);// 不循环滚动
        minMainView.setVisibleItems(5);// 设置可见数量
        ArrayWheelAdapter minMainAdapter = new ArrayWheelAdapter(getContext(), listMainToNumber(wheelCommonDialogData.getLinkAgeList()));
        minMainAdapter.setItemResource(R.layout.wheel_text_item);
        minMainAdapter.setItemTextResource(R.id.text);
        minMainView.setViewAdapter(minMainAdapter);
        minMainView.setCurrentItem(0);

        // 创建二级级联View
        final WheelView minNextView = new WheelView(getContext());
        minNextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        minNextView.setCyclic(false);// 不循环滚动
        minNextView.setVisibleItems(5);// 设置可见数量
        // The second wheel starts with the show texts of the first linked entry, matching the main
        // wheel's starting item 0.
        final ArrayWheelAdapter minNextAdapter = new ArrayWheelAdapter(getContext(), listToNumber(getDataList(wheelCommonDialogData.getLinkAgeList().get(0).getShowList())));
        minNextAdapter.setItemResource(R.layout.wheel_text_item);
        minNextAdapter.setItemTextResource(R.id.text);
        minNextView.setViewAdapter(minNextAdapter);
        minNextView.setCurrentItem(0);

        ly_bottom_ly.addView(minMainView);
        ly_bottom_ly.addView(minNextView);
        adapterList.add(minMainAdapter);
        adapterList.add(minNextAdapter);
        wheelViewList.add(minMainView);
        wheelViewList.add(minNextView);

        // When the main wheel moves to entry newValue, the second wheel jumps to item 0 and its
        // adapter is refilled with that entry's show texts. For example, picking entry 2 loads the
        // texts of getLinkAgeList().get(2). The adapter object is reused, so adapterList still
        // refers to it.
        minMainView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheelViewList.get(1).setCurrentItem(0);
                minNextAdapter.setNewDat(listToNumber(getDataList(wheelCommonDialogData.getLinkAgeList().get(newValue).getShowList())));

            }
        });

    }

    /**
     * Maps ShowInfo items to their getShow texts in order. A null list gives an empty list, so an
     * entry without a show list leaves the second wheel empty.
     */
    private List<String> getDataList(List<MyWheelData.ShowInfo> list) {
        List<String> newList = new ArrayList<>();
        if (list == null) {
            return newList;
        }
        for (int i = 0; i < list.size(); i++) {
            newList.add(list.get(i).getShow());
        }
        return newList;
    }

    private String[] listToNumber(List<String> list) {
        return list.toArray(new String[list.size()]);
    }

    /**
     * Returns the getIndexText of each linked entry as an array, or null when the list is null or
     * empty.
     */
    private String[] listMainToNumber(List<MyWheelData> list) {
        if (list == null || list.size() < 1) {
            return null;
        }
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            dataList.add(list.get(i).getIndexText());
        }
        return listToNumber(dataList);
    }

    /**
     * Does nothing when no wheels were built. Otherwise it reads each wheel's current item text
     * through its paired adapter and joins the texts with no separator, e.g. wheels on "A" and "B"
     * give "AB".
     */
    private void submitClick() {
        if (adapterList == null || adapterList.size() < 1) {
            return;
        }
        String result = "";
        for (int a = 0; a < adapterList.size(); a++) {
            wheelViewList.get(a).getCurrentItem();
            result = result + adapterList.get(a).getItemText(wheelViewList.get(a).getCurrentItem());
        }
        // Independent wheels have no linkage list: the listener gets the joined texts alone.
        if (!wheelCommonDialogData.isLinkAge()) {
            sendBackListener.sendBack(result, null);
            return;
        }
        // Linked wheels: the listener receives only the main entry's getIndextResult and the
        // ShowInfo that matches the second wheel's text. That ShowInfo may be null.
        sendBackListener.sendBack(wheelCommonDialogData.getLinkAgeList().get(wheelViewList.get(0).getCurrentItem()).getIndextResult(), getShowObject(wheelViewList.get(0).getCurrentItem()));
    }

    /**
     * Searches the show list of main entry index for the first ShowInfo whose getShow text equals
     * the second wheel's current text. Duplicate texts resolve to the first match, and a null list
     * or no match gives null.
     */
    private MyWheelData.ShowInfo getShowObject(int index) {
        List<MyWheelData.ShowInfo> showList = wheelCommonDialogData.getLinkAgeList().get(index).getShowList();
        if (showList == null) {
            return null;
        }
        for (int i = 0; i < showList.size(); i++) {
            if (adapterList.get(1).getItemText(wheelViewList.get(1).getCurrentItem()).toString().equals(showList.get(i).getShow())) {
                return showList.get(i);
            }
        }
        return null;
    }

    private void initData() {
        // The title comes straight from the dialog data each time the dialog is created.
        tv_title.setText(wheelCommonDialogData.getTitle());
    }

    /**
     * Callback for the submitted selection; what each argument holds depends on the mode, as
     * chosen in submitClick.
     */
    public interface SendBackListener {
        void sendBack(String indexText, Object objectResult);
    }
}
