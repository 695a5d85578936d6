/*
 * Shows a two-level picker of complaint types: a horizontal row of top-level types and a vertical
 * list of the chosen type's child types. initData posts to the type endpoint through the hosting
 * BaseActivity. On a non-empty result, showView stores the list, preselects the types whose codes
 * match the "first" and "second" arguments, and builds both adapters. oneSelect and twoSelect hold
 * the chosen indices that the adapters and click handlers share. Tapping a child or the backdrop
 * reports the current selection through ClooseInterface and then dismisses.
 */
package com.bravelin.client.ui.complain.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.complain.model.ComplainTypeParam;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉 申诉类型弹出框
 */

public class ComplainTypeDialog extends BaseDialogFragment {


    /**
     * Package-visible so the generated ViewBinder can assign them.
     */
    RecyclerView rvOne;
    RecyclerView rvTwo;

    private List<ComplainTypeParam.ResultBean> list;
    /**
     * -1 means nothing is chosen. It stays -1 until showView runs and then becomes at least 0.
     */
    private int oneSelect = -1;
    /**
     * Set back to -1 whenever the user picks another top-level type.
     */
    private int twoSelect = -1;
    private ClooseInterface clooseInterface;

    /**
     * The codes go into the arguments bundle, which the fragment keeps across recreation, and
     * showView reads them back to preselect.
     */
    public static ComplainTypeDialog newInstance(String first, String second) {
        ComplainTypeDialog complainTypeDialog = new ComplainTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("first", first);
        bundle.putString("second", second);
        complainTypeDialog.setArguments(bundle);
        return complainTypeDialog;
    }

    @Override
    protected void initData() {
        // The request is sent only when the host is a BaseActivity. Otherwise both lists stay
        // empty and oneSelect stays -1.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).doPost("workorder/complaintType/bravelin/type.do", new BaseParamterModel(), false, ComplainTypeParam.class, new NewHttpListener<ComplainTypeParam>(ComplainTypeParam.class) {
                @Override
                public void onSucceed(ComplainTypeParam bean) {
                    // A null or empty result leaves both lists unpopulated.
                    if (bean.getResult() != null && bean.getResult().size() > 0) {
                        showView(bean.getResult());
                    }

                }

                @Override
                public void onFailed(ComplainTypeParam e) {

                }
            });
        }
    }

    private void showView(List<ComplainTypeParam.ResultBean> listBean) {
        list = listBean;
        // Falls back to the first top type when "first" is empty or matches no code. For example,
        // if "first" matches index 2 and "second" matches that type's child at index 1, then
        // oneSelect is 2 and twoSelect is 1.
        oneSelect = 0;
        String first = getArguments().getString("first");
        String second = getArguments().getString("second");
        if (!TextUtils.isEmpty(first)) {
            for (int i = 0; i < listBean.size(); i++) {
                ComplainTypeParam.ResultBean resultBean = listBean.get(i);
                if (first.equals(resultBean.getTypeCode())) {
                    oneSelect = i;
                    if (!TextUtils.isEmpty(second) && resultBean.getChildTypes() != null) {

                        for (int j = 0; j < resultBean.getChildTypes().size(); j++) {
                            if (second.equals(resultBean.getChildTypes().get(j).getTypeCode())) {
                                twoSelect = j;
                                break;
                            }
                        }
                    }
                    // Stops at the first matching code, so a duplicate code selects its earliest
                    // entry.
                    break;
                }
            }

        }
        // false keeps any twoSelect that was preselected from the arguments.
        showChild(listBean.get(oneSelect).getChildTypes(), false);
        rvOne.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvTwo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOne.setAdapter(new ComAdapter<ComplainTypeParam.ResultBean>(getActivity(), R.layout.complain_type_dialog_one_item, listBean) {
            @Override
            public void conver(final ComHolder holder, ComplainTypeParam.ResultBean item) {
                holder.setText(R.id.tv_type, item.getTypeName());
                // The selected position gets the first color and the v_down indicator; the others
                // get the second color and hide the indicator.
                holder.setTextColor(R.id.tv_type, holder.getAdapterPosition() == oneSelect ? 0xff226fff : 0xff262930);
                holder.setVisiable(R.id.v_down, holder.getAdapterPosition() == oneSelect ? View.VISIBLE : View.GONE);
                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        oneSelect = holder.getAdapterPosition();
                        // Rebinding every row clears the old highlight. showChild is then passed
                        // true, so the child selection resets for the new type.
                        notifyDataSetChanged();
                        showChild(listBean.get(oneSelect).getChildTypes(), true);
                    }
                });

            }
        });
        // Scrolls so the preselected type is visible.
        rvOne.scrollToPosition(oneSelect);
    }

    private void showChild(List<ComplainTypeParam.ResultBean.ChildTypesBean> list, boolean ishand) {
        // A null child list becomes an empty list, so the adapter always has a list to show.
        if (list == null) {
            list = new ArrayList<>();
        }
        // true marks a user tap on a top-level type. The initial call passes false.
        if (ishand) {
            twoSelect = -1;
        }
        rvTwo.setAdapter(new ComAdapter<ComplainTypeParam.ResultBean.ChildTypesBean>(getActivity(), R.layout.complain_type_dialog_two_item, list) {

            @Override
            public void conver(final ComHolder holder, ComplainTypeParam.ResultBean.ChildTypesBean item) {
                holder.setText(R.id.tv_two, item.getTypeName());
                holder.setTextColor(R.id.tv_two, holder.getAdapterPosition() == twoSelect ? 0xff262930 : 0xff6b6f7e);
                holder.setVisiable(R.id.iv_choose, holder.getAdapterPosition() == twoSelect ? View.VISIBLE : View.GONE);
                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        twoSelect = holder.getAdapterPosition();
                        notifyDataSetChanged();
                        if (clooseInterface != null) {
                            // Reads the field explicitly, because the parameter named list shadows
                            // it and holds only the child types.
                            List<ComplainTypeParam.ResultBean> types = ComplainTypeDialog.this.list;
                            // When twoSelect is -1, only the top-level type is reported and the
                            // child code and name are empty strings.
                            if (oneSelect != -1 && twoSelect != -1) {
                                clooseInterface.cloose(types.get(oneSelect).getTypeCode(), types.get(oneSelect).getTypeName(), types.get(oneSelect).getChildTypes().get(twoSelect).getTypeCode(), types.get(oneSelect).getChildTypes().get(twoSelect).getTypeName());
                            } else if (oneSelect != -1 && twoSelect == -1) {
                                clooseInterface.cloose(types.get(oneSelect).getTypeCode(), types.get(oneSelect).getTypeName(), "", "");
                            }
                        }
                        dismiss();
                    }
                });
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.complain_typr_dialog_view;
    }

    @Override
    protected void initView(View contentview) {
        // This replaces the base class's plain dismiss on parent. It requires the layout to
        // contain parent, because the lookup result is used directly.
        contentview.findViewById(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clooseInterface != null) {
                    // Before the types load, oneSelect is still -1, so neither branch runs and the
                    // tap only dismisses.
                    if (oneSelect != -1 && twoSelect != -1) {
                        clooseInterface.cloose(list.get(oneSelect).getTypeCode(), list.get(oneSelect).getTypeName(), list.get(oneSelect).getChildTypes().get(twoSelect).getTypeCode(), list.get(oneSelect).getChildTypes().get(twoSelect).getTypeName());
                    } else if (oneSelect != -1 && twoSelect == -1) {
                        clooseInterface.cloose(list.get(oneSelect).getTypeCode(), list.get(oneSelect).getTypeName(), "", "");

                    }
                }
                dismiss();

            }
        });
    }


    public void setListenner(ClooseInterface listenner) {
        this.clooseInterface = listenner;
    }

    public interface ClooseInterface {
        /**
         * typeCode2 and typeName2 are empty strings when no child type is chosen.
         */
        void cloose(String typeCode1, String typeName1, String typeCode2, String typeName2);
    }
}
