/*
 * Reassigns the work order named by the "workorderId" intent extra. The user either picks one of
 * the reassignment types fetched from the server or types a reason when none come back. initView
 * inflates and binds the views, then initData reads the id and requests the types. The response
 * decides whether the type list or the reason box is visible, and onViewClicked later reads that
 * visibility to choose opType 0 (reason) or 1 (type). The chosen key or the reason is then posted,
 * and the activity closes on success.
 */
package com.bravelin.client.ui.workorder.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bravelin.client.R;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.bravelin.client.util.ToastUtil;

import java.util.List;

/**
 * @Description: 转派地产
 */
public class RedepolyActivity extends BaseActivity {
    TextView tvNotice;
    RecyclerView rvType;
    LinearLayout llType;
    EditText etContent;
    Button btnSubmit;
    private String workorderId;
    /**
     * Set only when the server returns a non-empty type list; onViewClicked reads it only in type
     * mode.
     */
    private List<AssignTypeResult.ResultBean> list;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, or the required views would not be
        // found.
        setContentView(R.layout.comom_layout_968);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        workorderId = getIntent().getStringExtra("workorderId");
        getAssignType(workorderId);
        setTitle("转派地产");
    }

    /**
     * 获取转派类型
     *
     * @param workorderId
     */
    private void getAssignType(String workorderId) {
        final AssignTypeParamter assignTypeParamter = new AssignTypeParamter();
        assignTypeParamter.setWorkorderId(workorderId);
        doPost(assignTypeParamter.getHead().getHttpUrl(), assignTypeParamter, true, AssignTypeResult.class, new NewHttpListener<AssignTypeResult>(AssignTypeResult.class) {
            @Override
            public void onSucceed(AssignTypeResult assignTypeResult) {
                // A null or empty type list switches to reason mode, with the text box shown and
                // the list hidden.
                if (null != assignTypeResult && null != assignTypeResult.getResult() && assignTypeResult.getResult()
                        .size() > 0) {
                    etContent.setVisibility(View.GONE);
                    llType.setVisibility(View.VISIBLE);
                    list = assignTypeResult.getResult();
                    initTypes(list);
                } else {
                    etContent.setVisibility(View.VISIBLE);
                    llType.setVisibility(View.GONE);
                }
            }

            // Failure changes nothing, so the visibility stays as the layout defines it.
            @Override
            public void onFailed(AssignTypeResult result) {
            }
        });
    }

    /**
     * 初始化转派类型
     *
     * @param result
     */
    private void initTypes(List<AssignTypeResult.ResultBean> result) {
        rvType.setLayoutManager(new LinearLayoutManager(this));
        // initTypes is only called with a non-empty list, so get(0) is valid. Preselecting it
        // means a type is already marked before the user taps anything.
        result.get(0).setSel(true);
        rvType.setAdapter(new ComAdapter<AssignTypeResult.ResultBean>(this, R.layout.commom_check_item, result) {
            @Override
            public void conver(ComHolder holder, AssignTypeResult.ResultBean resultBean) {
                holder.setText(R.id.tv_name, resultBean.getVal());
                holder.setImageView(R.id.iv_check, resultBean.isSel() ? R.drawable.check_icon_sel : R.drawable.check_icon_unsel);
                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: each entry is marked selected only if its key equals the
                        // tapped entry's key by ==. notifyDataSetChanged then redraws every row's
                        // check icon from the new flags.
                        for (AssignTypeResult.ResultBean res : result) {
                            res.setSel(res.getKey() == resultBean.getKey());
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public void onViewClicked() {
        int opType;
        // The mode comes from what getAssignType made visible, not from the list itself.
        if (etContent.getVisibility() == View.VISIBLE) {
            opType = 0;
            //填写原因
            if (TextUtils.isEmpty(etContent.getText())) {
                ToastUtil.showToast("请填写原因!");
                return;
            }
        } else {
            opType = 1;
        }
        AssignEstateParamter assignEstateParamter = new AssignEstateParamter();
        assignEstateParamter.setOpType(opType);
        assignEstateParamter.setWorkorderId(workorderId);
        if (opType == 0) {
            assignEstateParamter.setRollbackReason(etContent.getText().toString());
        } else {
            // The first selected entry's key is sent. If none is selected, no assign type is set
            // on the request.
            for (AssignTypeResult.ResultBean resultBean : list) {
                if (resultBean.isSel()) {
                    assignEstateParamter.setAssignType(resultBean.getKey());
                    break;
                }
            }
        }
        doPost(assignEstateParamter.getHead().getHttpUrl(), assignEstateParamter, true, BaseResultModel.class, new NewHttpListener<BaseResultModel>(BaseResultModel.class) {
            @Override
            public void onSucceed(BaseResultModel baseResultModel) {
                // On success the server's message is shown and the screen closes. On failure it
                // stays open so the user can retry.
                ToastUtil.showToast(baseResultModel.getDesc());
                finish();
            }

            @Override
            public void onFailed(BaseResultModel baseResultModel) {
                ToastUtil.showToast(baseResultModel.getDesc());
            }
        });
    }
}
