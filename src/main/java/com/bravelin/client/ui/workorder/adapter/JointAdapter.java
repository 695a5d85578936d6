/*
 * Edits a list of collaborator rows, each pairing a chosen team worker with a work ratio, and
 * offers checks and summaries over that list. A click on a row's name area goes to the
 * OnAdapterViewClickListener with the row index, and the host writes the chosen contact back with
 * setUserValue. Ratio text typed into a row's EditText is written straight into the model by a
 * TextWatcher. checkInputValue, getInputValue, getTotalValue and getSelectUserIds all read the
 * same shared list, so each reflects whatever the rows hold at the moment of the call.
 */
package com.bravelin.client.ui.workorder.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.ui.workorder.model.JointModel;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class JointAdapter extends BaseAdapter {
    private List<JointModel> list;
    private Context context;


    /**
     * Callbacks receive the row index so the host can update the matching JointModel through
     * setNewValue or setUserValue.
     */
    public interface OnAdapterViewClickListener {
        void onSelectUserClick(int pos);
        void onSelectNumClick(int pos);
    }

    OnAdapterViewClickListener listener;

    public JointAdapter(Context context, List<JointModel> list, OnAdapterViewClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Strips any percent sign before parsing, so "30%" and "30" both store 30.
     */
    public void setNewValue(int i, String s) {
        list.get(i).setWorkRatio(Integer.parseInt(s.replace("%", "")));
    }

    /**
     * Copies the id, name and mobile of the picked contact into the row. The row's name text
     * changes only when getView next runs for that index.
     */
    public void setUserValue(int i, ContactData s) {
        list.get(i).setTeamWorkerId(s.getEmployeeId());
        list.get(i).setTeamWorkerName(s.getName());
        list.get(i).setMobile(s.getMobile());
    }

    /**
     * 校验输入
     *
     * @return 不符合输入规范时返回提示信息，否则为null
     */
    public String checkInputValue() {
        if (list == null || list.size() == 0) return null;
        for (JointModel jointModel : list) {
            // Only a partly filled row can fail. A ratio without a worker asks for a worker, and a
            // worker without a ratio asks for hours. Fully empty and fully filled rows pass, and
            // the first failing row decides the message.
            if (!StringUtil.isEmpty(jointModel.getTeamWorkerId()) || jointModel.getWorkRatio() > 0) {
                if (StringUtil.isEmpty(jointModel.getTeamWorkerId()) && jointModel.getWorkRatio() > 0)
                    return "请选择协同人";
                else if (!StringUtil.isEmpty(jointModel.getTeamWorkerId()) && jointModel.getWorkRatio() == 0)
                    return "请分配工时";
            }
        }
        return null;
    }

    public List<JointModel> getInputValue() {
        // Returns null rather than an empty list when there are no rows. Otherwise it returns only
        // rows that have both a worker id and a positive ratio.
        if (list == null || list.size() == 0) return null;
        List<JointModel> selectValueList = new ArrayList<>();
        for (JointModel jointModel : list) {
            if (!StringUtil.isEmpty(jointModel.getTeamWorkerId()) && jointModel.getWorkRatio() > 0) {
                selectValueList.add(jointModel);
            }
        }
        return selectValueList;
    }

    public int getTotalValue() {
        int totalValue = 0;
        if (list == null || list.size() == 0) return totalValue;
        for (JointModel jointModel : list) {
            if (!StringUtil.isEmpty(jointModel.getTeamWorkerId()) && jointModel.getWorkRatio() > 0) {
                // Sums the ratios of complete rows only. For example, rows (A,30), (B,0) and (no
                // worker,20) give 30.
                totalValue = totalValue + jointModel.getWorkRatio();
            }
        }
        return totalValue;
    }

    public ArrayList<String> getSelectUserIds() {
        ArrayList<String> selectUserIds = new ArrayList<>();
        for (JointModel jointModel : list) {
            // Any row with a worker id counts here, whatever its ratio.
            if (!StringUtil.isEmpty(jointModel.getTeamWorkerId()))
                selectUserIds.add(jointModel.getTeamWorkerId());
        }
        return selectUserIds;

    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public class ViewHolder {
        public TextView tv_name;
        public EditText tv_time;
        public RelativeLayout rl_name_area;
        public RelativeLayout rl_time_area;
        public View line;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is not used. Each call
        // therefore attaches its own listeners to a new EditText bound to this index.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_lv_joint, null);
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.rl_name_area = (RelativeLayout) inflate.findViewById(R.id
                .rl_name_area);
        viewHolder.rl_time_area = (RelativeLayout) inflate.findViewById(R.id.rl_time_area);
        viewHolder.tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        viewHolder.tv_time = (EditText) inflate.findViewById(R.id.tv_time);

        viewHolder.line = (View) inflate.findViewById(R.id.line);
        inflate.setTag(viewHolder);
        final JointModel jointModel = list.get(index);


        viewHolder.tv_name.setText(jointModel.getTeamWorkerName());
        // A zero ratio shows as an empty field rather than "0".
        viewHolder.tv_time.setText(jointModel.getWorkRatio()>0?jointModel.getWorkRatio()+"":"");

        viewHolder.rl_name_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the index to the host, which is expected to call setUserValue for the same
                // index.
                listener.onSelectUserClick(index);
            }
        });

        viewHolder.rl_time_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        viewHolder.tv_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtil.e("Editable:" + editable);
                // Written back on every edit: empty text stores 0, and any other text is parsed as
                // a whole number.
                if (TextUtils.isEmpty(editable.toString())){
                    list.get(index).setWorkRatio(0);
                }else {
                    int d = Integer.parseInt(editable.toString());
                    list.get(index).setWorkRatio(d);
                }

            }
        });


        // The divider line shows on every row except the last.
        if (index < list.size() - 1)
            viewHolder.line.setVisibility(View.VISIBLE);
        else viewHolder.line.setVisibility(View.GONE);
        return inflate;

    }
}
