/*
 * Lists comment questions, each with a star rating bar, for the models in the list passed in. In
 * edit mode each rating change is written straight into the model at that row. The caller
 * therefore sees ratings through the same list, which getDataList returns, and can check
 * isFinished before using them. With editing off, the bars only display the stored values.
 */
package com.bravelin.client.ui.customerinterview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewConfigResult;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<CustomerInterviewConfigResult.CustomerInterviewCommentModel> dataList;
    /**
     * Defaults to true. setEdit changes it without calling notifyDataSetChanged, so rows already
     * on screen keep their mode until they are rebound.
     */
    private boolean isEdit = true;

    public CommentAdapter(Context context, List<CustomerInterviewConfigResult.CustomerInterviewCommentModel> data) {
        this.context = context;
        this.dataList = data;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public List<CustomerInterviewConfigResult.CustomerInterviewCommentModel> getDataList() {
        return dataList;
    }

    public boolean isFinished() {
        for (CustomerInterviewConfigResult.CustomerInterviewCommentModel model : dataList) {
            // Any value below 1 counts as unanswered; an empty list reports finished.
            if (model.getCommentValue() < 1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_customer_interview_comment, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.rb_mainrenance_ratingbar = (RatingBar) convertView.findViewById(R.id.rb_mainrenance_ratingbar);
            holder.tv_ratingbar_tips = (TextView) convertView.findViewById(R.id.tv_ratingbar_tips);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerInterviewConfigResult.CustomerInterviewCommentModel model = dataList.get(position);
        // Numbers the questions from 1, e.g. position 0 shows "1、" followed by the title.
        holder.tv_title.setText((position + 1) + "、" + model.getCommentTitle());
        if (isEdit) {
            holder.rb_mainrenance_ratingbar.setIsIndicator(false);
            final TextView tv = holder.tv_ratingbar_tips;
            holder.rb_mainrenance_ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating,
                                            boolean fromUser) {
                    // The float rating is truncated to an int, so 3.5 stars would store 3. The tip
                    // text is then refreshed from the stored value.
                    dataList.get(position).setCommentValue(Float.valueOf("" + rating).intValue());
                    tv.setText(getTips(position));
                }
            });
        } else {
            holder.rb_mainrenance_ratingbar.setIsIndicator(true);
        }
        // Runs in both modes, so a recycled row shows the current model's value rather than the
        // previous row's.
        holder.rb_mainrenance_ratingbar.setRating(Float.valueOf("" + model.getCommentValue()));

        return convertView;
    }

    public class ViewHolder {
        public TextView tv_title;
        public RatingBar rb_mainrenance_ratingbar;
        public TextView tv_ratingbar_tips;
    }

    /**
     * Maps a stored value to a tip: 0 gives empty text, 1 非常不满意, 2 不满意, 3 一般, 4 满意 and 5 非常满意. A
     * negative value falls into the first label, and 6 or more gives empty text.
     */
    public String getTips(int position) {
        String str = "";
        if (dataList.get(position).getCommentValue() == 0) {
            str = "";
        } else if (dataList.get(position).getCommentValue() < 2) {
            str = "非常不满意";
        } else if (dataList.get(position).getCommentValue() < 3) {
            str = "不满意";
        } else if (dataList.get(position).getCommentValue() < 4) {
            str = "一般";
        } else if (dataList.get(position).getCommentValue() < 5) {
            str = "满意";
        } else if (dataList.get(position).getCommentValue() < 6) {
            str = "非常满意";
        }
        return str;
    }
}
