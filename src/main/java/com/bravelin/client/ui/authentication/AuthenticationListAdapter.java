/*
 * Fills rows with name, house name and creation date for either passed items or not-passed items,
 * using one row layout. Which constructor was used is remembered only by which context field is
 * non-null, and getCount and getView branch on context_pass to choose the list. Rows reuse a
 * MaintenanceClass holder kept in the view's tag, and the last row hides its divider. The list is
 * held by reference, so callers change it in place and then call notifyDataSetChanged.
 */
package com.bravelin.client.ui.authentication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.authentiction.AuthentictionListResult;
import com.bravelin.client.model.authentiction.AuthentictionNotPassListResult;

import java.util.List;

/**
 * 认证管理
 * 
 */
public class AuthenticationListAdapter extends BaseAdapter {

    /**
     * Non-null only when the passed-items constructor was used. Every branch tests this field, not
     * the lists, to decide which list to read.
     */
    private Context context_pass;//判断用，已经通过Context
    private Context context_not_pass;//判断用，未通过Context
    private List<AuthentictionNotPassListResult.AuthentictionNotPassListItem> list_not_pass;// 不通过Adapter所需的
    private List<AuthentictionListResult.AuthentictionItem> list_pass;// 已通过Adapter所需的

    /**
     * @param context_pass：已经通过一览
     * @param list：已通过的一览
     */
    public AuthenticationListAdapter(Context context_pass,
            List<AuthentictionListResult.AuthentictionItem> list) {
        super();
        // Keeps the caller's list object itself, so rows the activity appends or clears show up
        // after notifyDataSetChanged.
        this.context_pass = context_pass;
        this.list_pass = list;
    }

    /**
     * @param context_not_pass:未通过一览
     * @param list_not_pass：未通过的一览
     * @param object
     *            :用于区分这两种不同的item
     */
    public AuthenticationListAdapter(
            Context context_not_pass,
            List<AuthentictionNotPassListResult.AuthentictionNotPassListItem> list_not_pass,
            Object object) {
        super();
        // object is never read. Passing it (the activities pass null) only selects this overload,
        // which leaves context_pass null so the not-passed list is used.
        this.context_not_pass = context_not_pass;
        this.list_not_pass = list_not_pass;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView simply draws nothing.
        if (context_pass != null) {
            if (list_pass == null) {
                return 0;
            } else
                return list_pass.size();
        } else {
            if (list_not_pass == null) {
                return 0;
            } else
                return list_not_pass.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // The activities read rows by position from their own mHomeDatas and mSearchDatas, not
        // through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaintenanceClass maintenanceClass = null;
        // Inflates only when the ListView offers no recycled row; a recycled row already carries
        // its holder in its tag.
        if (convertView == null) {
            if (context_pass != null) {
                convertView = LayoutInflater.from(context_pass).inflate(
                        R.layout.list_item_authentication_manage, null);
            } else {
                convertView = LayoutInflater.from(context_not_pass).inflate(
                        R.layout.list_item_authentication_manage, null);
            }
            maintenanceClass = new MaintenanceClass(convertView);
            convertView.setTag(maintenanceClass);
        } else {
            maintenanceClass = (MaintenanceClass) convertView.getTag();
        }
        // Both branches set the same three text views; only the source list differs.
        if (context_pass != null) {
            maintenanceClass.tv_anthentication_name
                    .setText(list_pass.get(position).getUserName());
            maintenanceClass.tv_antentication_adress
                    .setText(list_pass.get(position).getHouseName());
            maintenanceClass.tv_antentication_time
                    .setText(list_pass.get(position).getCreateDate());
            // Hides the divider under the last row: with 3 rows, position 2 hides it and positions
            // 0 and 1 show it. The else branch must set VISIBLE because a recycled row may have
            // been hidden before.
            if (position == list_pass.size() - 1) {
                maintenanceClass.line_view.setVisibility(View.GONE);
            } else {
                maintenanceClass.line_view.setVisibility(View.VISIBLE);
            }
        } else {
            maintenanceClass.tv_anthentication_name
                    .setText(list_not_pass.get(position).getUserName());
            maintenanceClass.tv_antentication_adress
                    .setText(list_not_pass.get(position).getHouseName());
            maintenanceClass.tv_antentication_time
                    .setText(list_not_pass.get(position).getCreateDate());
            if (position == list_not_pass.size() - 1) {
                maintenanceClass.line_view.setVisibility(View.GONE);
            } else {
                maintenanceClass.line_view.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's views, looked up once at inflation, so getView does not search the view tree
     * on every bind.
     */
    public class MaintenanceClass {
        private TextView tv_anthentication_name;
        private TextView tv_antentication_adress;
        private TextView tv_antentication_time;
        private View line_view;

        MaintenanceClass(View convertView) {
            tv_anthentication_name = (TextView) convertView
                    .findViewById(R.id.tv_anthentication_name);// 姓名
            tv_antentication_adress = (TextView) convertView
                    .findViewById(R.id.tv_antentication_adress);// 地址
            tv_antentication_time = (TextView) convertView
                    .findViewById(R.id.tv_antentication_time);// 时间
            line_view = convertView.findViewById(R.id.line_view);
        }
    }
}
