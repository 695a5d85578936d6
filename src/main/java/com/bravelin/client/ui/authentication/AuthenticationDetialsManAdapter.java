/*
 * List adapter for the related-people rows on the authentication detail screen, working in one of
 * two modes fixed by the constructor. The two-argument constructor stores a pending-detail
 * MoreUserInfo list with context_pass; the three-argument one stores a review UserInfosData list
 * with context_not_pass. Every method tests whether context_pass is non-null to pick the list and
 * context, so exactly one of the two contexts is set. Each row shows the name with the relation
 * type in a colored suffix, a masked phone that opens the dialer on tap, and a divider hidden on
 * the last row.
 */
package com.bravelin.client.ui.authentication;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.authentiction.AuthentictionDetailResult;
import com.bravelin.client.model.authentiction.AuthentictionNotPassDetailResult;
import com.bravelin.client.util.StringUtil;

import java.util.List;

/**
 * 类描述：认证详情人员列表
 */
public class AuthenticationDetialsManAdapter extends BaseAdapter {

    /**
     * 列表的描述
     */
    private List<AuthentictionDetailResult.MoreUserInfo> list;

    /**
     * 审核结果的详情描述
     */
    private List<AuthentictionNotPassDetailResult.UserInfosData> not_pass_list;

    /**
     * 待审核显示的界面
     */
    private Context context_pass;

    /**
     * 审核结果的界面内容
     */
    private Context context_not_pass;

    /**
     * Pending mode; context_not_pass stays null.
     */
    public AuthenticationDetialsManAdapter(Context context_pass, List<AuthentictionDetailResult.MoreUserInfo> list) {
        this.context_pass = context_pass;
        this.list = list;
    }

    /**
     * The third argument is ignored; it only gives this overload a different signature, since both
     * list parameters erase to the same List type.
     */
    public AuthenticationDetialsManAdapter(Context context_not_pass, List<AuthentictionNotPassDetailResult.UserInfosData> list, Object object) {
        this.context_not_pass = context_not_pass;
        this.not_pass_list = list;
    }

    @Override
    public int getCount() {
        // The non-null context tells which of the two lists this adapter was built with.
        if (context_pass != null) {
            return list.size();
        } else {
            return not_pass_list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Rows are never fetched through getItem or getItemId; getView reads the list directly by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MaintenanceClass mc = null;
        // New rows get a MaintenanceClass holder stored as the tag; recycled rows reuse it, which
        // skips repeated findViewById calls.
        if (convertView == null) {
            if (context_pass != null) {
                convertView = LayoutInflater.from(context_pass).inflate(R.layout.authentication_detail_footer_item_item, null);
            } else {
                convertView = LayoutInflater.from(context_not_pass).inflate(R.layout.authentication_detail_footer_item_item, null);
            }
            mc = new MaintenanceClass(convertView);
            convertView.setTag(mc);
        } else {
            mc = (MaintenanceClass) convertView.getTag();
        }
        if (context_pass != null) {
            String s = list.get(position).getUserName() + "  (" + list.get(position).getRelationType() + ")";
            //改变文字列表
            SpannableStringBuilder style = new SpannableStringBuilder(s);
            // Colors the last four characters, which is the parenthesized part when the relation
            // type has two characters; e.g. "Li  (01)" has length 8, so the span covers indices 4
            // to 8, "(01)".
            style.setSpan(new ForegroundColorSpan(context_pass.getResources().getColor(R.color.text_member_black)), s.length() - 4, s.length() - 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mc.tv_house_people.setText(style);
            // The divider is hidden only under the last row, so the list does not end with a line.
            if (position == list.size() - 1) {
                mc.line_view.setVisibility(View.GONE);
            } else {
                mc.line_view.setVisibility(View.VISIBLE);
            }
            //和加密电话号
            mc.tv_house_phone_number.setText(StringUtil.getPhoneEncryption(list.get(position).getMobile()));
            //添加点击响应
            mc.tv_house_phone_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivitys(list.get(position).getMobile());
                }
            });
        } else {
            String s = not_pass_list.get(position).getUserName() + "  (" + not_pass_list.get(position).getRelationType() + ")";
            //改变文字列表
            SpannableStringBuilder style = new SpannableStringBuilder(s);
            style.setSpan(new ForegroundColorSpan(context_not_pass.getResources().getColor(R.color.text_member_black)), s.length() - 4, s.length() - 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mc.tv_house_people.setText(style);
            if (position == not_pass_list.size() - 1) {
                mc.line_view.setVisibility(View.GONE);
            } else {
                mc.line_view.setVisibility(View.VISIBLE);
            }
            //和加密电话号
            mc.tv_house_phone_number.setText(StringUtil.getPhoneEncryption(not_pass_list.get(position).getMobile()));
            //添加点击响应
            mc.tv_house_phone_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivitys(not_pass_list.get(position).getMobile());
                }
            });
        }
        return convertView;
    }

    /**
     * View holder that caches a row's three child views.
     */
    public class MaintenanceClass {
        //名字
        private TextView tv_house_people;
        //电话
        private TextView tv_house_phone_number;
        //页脚线
        private View line_view;

        MaintenanceClass(View view) {
            tv_house_phone_number = (TextView) view.findViewById(R.id.tv_house_phone_number);
            tv_house_people = (TextView) view.findViewById(R.id.tv_house_people);
            line_view = (View) view.findViewById(R.id.line_view);
        }
    }

    /**
     * 开启拨打电话
     */
    protected void startActivitys(String toString) {
        // Opens the dialer with the number filled in, using whichever context the constructor
        // stored.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + toString));
        if (context_pass != null) {
            context_pass.startActivity(intent);
        } else {
            context_not_pass.startActivity(intent);
        }
    }
}
