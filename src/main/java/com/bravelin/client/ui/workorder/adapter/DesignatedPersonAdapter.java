/*
 * Lists work orders as rows showing the content, a source label with the creation date, a status
 * label and the address. Source and status codes go through WorkStateConversionUtil to get their
 * display text. setListData stores a new list but leaves any refresh to the caller.
 */
package com.bravelin.client.ui.workorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.work.WorkOrderListResult;
import com.bravelin.client.util.WorkStateConversionUtil;

import java.util.List;

public class DesignatedPersonAdapter extends BaseAdapter {
    private Context context;
    private List<WorkOrderListResult.WorkOrderList> annoList;

    public DesignatedPersonAdapter(Context context, List<WorkOrderListResult.WorkOrderList> annoList) {
        this.context = context;
        this.annoList = annoList;
    };

    public void setListData(List<WorkOrderListResult.WorkOrderList> annoList) {
        this.annoList = annoList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows until data is set.
        return annoList == null ? 0 : annoList.size();
    }

    @Override
    public Object getItem(int i) {
        return annoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        PeopleClass peopleClass;
        // Inflate and look up the four TextViews only for a new row. A recycled row brings its
        // PeopleClass back through its tag.
        if (view == null) {
            peopleClass = new PeopleClass();
            view = LayoutInflater.from(context).inflate(
                    R.layout.lv_item_designated_people, null);
            peopleClass.iv_designated_name = (TextView) view
                    .findViewById(R.id.iv_designated_name);
            peopleClass.iv_designated_time = (TextView) view
                    .findViewById(R.id.iv_designated_time);
            peopleClass.iv_designated_state = (TextView) view
                    .findViewById(R.id.iv_designated_state);
            peopleClass.tv_project_name = (TextView) view
                    .findViewById(R.id.tv_project_name);
            view.setTag(peopleClass);
        } else {

            peopleClass = (PeopleClass) view.getTag();
        }

        peopleClass.iv_designated_name.setText(annoList.get(i).getContent());
        // The source code is turned into display text before it is joined into the time line. The
        // row then reads "来源:" and two spaces, the source text, four spaces, and the creation
        // date.
        String source = WorkStateConversionUtil.StatusSourceString(annoList.get(i).getSource());

        //設置狀態，和發佈時間
        peopleClass.iv_designated_time.setText("来源:  "+source+"    "+annoList.get(i).getCreateDate());
        // The status code is converted to its display string in the same way as the source.
        peopleClass.iv_designated_state.setText(WorkStateConversionUtil.GetItemStatusString(annoList.get(i).getStatus()));
        //顯示地址
        peopleClass.tv_project_name.setText("地址："+annoList.get(i).getAddress());
        return view;
    }

    /**
     * Holds the four TextViews of one row. It is stored in the row's tag so recycled rows skip the
     * view lookups.
     */
    public class PeopleClass {

        public TextView iv_designated_name;
        public TextView iv_designated_time;
        public TextView iv_designated_state;
        public TextView tv_project_name;
    }
}
