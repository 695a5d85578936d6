/*
 * Renders a flat list of BirthdayGroup rows in a RecyclerView, mixing date header rows and
 * customer rows. Each row's itemType drives getItemViewType: type 1 inflates a customer card
 * (ContentVH), and any other value, including the 0 left in a header group, inflates a title row
 * (TitleVH). Header views are tagged true and customer views false, so code that holds only a view
 * can tell them apart. Customer cards show house, relation, name, age, registration state and sex,
 * and point the message and call icons at the row's mobile number.
 */
package com.bravelin.client.ui.customer.birthday;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.R;

import java.util.ArrayList;
import java.util.List;

public class BirthdayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BirthdayGroup> mList = new ArrayList<>();

    /**
     * The constructor copies the entries into the adapter's own list, so later changes to the
     * caller's list don't show; a null list throws in addAll.
     */
    public BirthdayAdapter(List<BirthdayGroup> list) {
        this.mList.clear();
        this.mList.addAll(list);
    }

    public void setData(List<BirthdayGroup> mList){
        // Unlike the constructor, setData keeps the caller's list itself and redraws every row.
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:{
                return new ContentVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_birthday,parent,false));
            }
            case 2:{
                return new TitleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_birthday,parent,false));
            }
            // Type 2 and any unknown type both give a title row; header groups made with the time
            // constructor have type 0 and arrive here.
            default:{
                return new TitleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_birthday,parent,false));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        BirthdayGroup group = mList.get(i);
        // The holder class, not the item type, picks the bind path, so each row must get the
        // holder created for its own type.
        if(viewHolder instanceof ContentVH){
            ((ContentVH)viewHolder).bindData(group);
        }else{
            ((TitleVH)viewHolder).bindData(group);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).itemType;
    }

    private static class ContentVH extends RecyclerView.ViewHolder
    {
        TextView tv_house_name;
        TextView tv_user_type;
        TextView tv_user_name;
        TextView tv_user_age;
        TextView tv_user_state;
        TextView tv_user_sex;
        ImageView img_sms;
        ImageView img_call;

        public ContentVH(@NonNull View itemView) {
            super(itemView);
            tv_house_name = itemView.findViewById(R.id.tv_house_name);
            tv_user_type = itemView.findViewById(R.id.tv_user_type);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_user_age = itemView.findViewById(R.id.tv_user_age);
            tv_user_state = itemView.findViewById(R.id.tv_user_state);
            tv_user_sex = itemView.findViewById(R.id.tv_user_sex);
            img_sms = itemView.findViewById(R.id.img_sms);
            img_call = itemView.findViewById(R.id.img_call);

            // The false tag marks this view as a customer card, the opposite of TitleVH's true.
            itemView.setTag(false);
        }

        public void bindData(BirthdayGroup bean){
            tv_house_name.setText(bean.data.getHouseName());
            tv_user_type.setText(bean.data.getRelationType());
            tv_user_name.setText(bean.data.getUserName());
            // An age of 30 shows as "(30岁)".
            tv_user_age.setText("("+bean.data.getAge()+"岁)");
            tv_user_state.setText(bean.data.getWhetherGhome()?"已注册想家":"未注册想家");
            // Text is set only for a non-null sex, and any value other than "f" shows 男; a null or
            // empty sex hides the field on the next line, so stale text from a recycled card stays
            // hidden.
            if(bean.data.getSex()!=null){
                tv_user_sex.setText(bean.data.getSex().equals("f")?"女":"男");
            }
            tv_user_sex.setVisibility(TextUtils.isEmpty(bean.data.getSex())?View.GONE:View.VISIBLE);
            // The colour follows the same registration flag as the text: text_color_3894D1 when
            // registered, text_color_GREY otherwise.
            tv_user_state.setTextColor(bean.data.getWhetherGhome()?itemView.getContext().getResources().getColor(R.color.text_color_3894D1):itemView.getContext().getResources().getColor(R.color.text_color_GREY));

            // Both listeners are set anew on every bind, so a recycled card acts on the mobile
            // number of the row it now shows.
            img_sms.setOnClickListener(v->DeviceUtils.openSMS(itemView.getContext(),"",bean.data.getMobile()));
            img_call.setOnClickListener(v->DeviceUtils.openDial(itemView.getContext(),bean.data.getMobile()));
        }
    }

    private static class TitleVH extends RecyclerView.ViewHolder
    {
        TextView tv_title;

        public TitleVH(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            // The true tag marks this view as a date header.
            itemView.setTag(true);
        }

        public void bindData(BirthdayGroup bean) {
            // Shows the group's already formatted date string as is.
            tv_title.setText(bean.time);
        }
    }
}
