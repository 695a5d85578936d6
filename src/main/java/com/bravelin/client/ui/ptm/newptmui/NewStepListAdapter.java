/*
 * Binds PtmStepData items to item_step_list rows, reusing rows through a ViewHolder tag. Each row
 * shows the step number and description. A row is styled yellow while the step is editable and
 * incomplete, and black and white when NewPtmUtil.isComplete passes or the whole order is
 * complete. A tip view appears when any image named in the step's imgValue is missing from the
 * image table.
 */
package com.bravelin.client.ui.ptm.newptmui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.ptm.db.PtmImageDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.model.util.StringUtils;

import java.util.List;

public class NewStepListAdapter extends BaseAdapter {

    /**
     * Caches the three view lookups so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tv_step_name, tv_number, tv_tips;
    }

    private Context context;
    private List<PtmStepData> list;
    private PtmImageDao dao;
    private boolean isComplete = false;

    public NewStepListAdapter(Context context, List<PtmStepData> list, boolean isComplete) {
        this.context = context;
        this.list = list;
        this.isComplete = isComplete;
        // One DAO serves both the completeness check and the image-existence check.
        dao = new PtmImageDao(context);
    }

    /**
     * Lets a caller swap in new data and redraw without creating a new adapter.
     */
    public void setList(List<PtmStepData> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		// A null or empty list counts as 0 rows.
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        View v;
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_step_list, null);
            holder.tv_step_name = (TextView) v.findViewById(R.id.tv_step_name);
            holder.tv_number = (TextView) v.findViewById(R.id.tv_number);
            holder.tv_tips = (TextView) v.findViewById(R.id.tv_tips);
            v.setTag(holder);
        }else{
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        final PtmStepData data = list.get(position);
        holder.tv_number.setText(data.getStepNo());
        holder.tv_step_name.setText(data.getDescription());

        boolean isCompleted = NewPtmUtil.isComplete(data, dao);
        // Both branches set every color and background because rows are recycled; otherwise a
        // reused row would keep the previous step's style.
        if(isCompleted || isComplete) {
            holder.tv_step_name.setTextColor(context.getResources().getColor(R.color.black2));
            holder.tv_number.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_number.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.stepbg_no_editable));
        }else {
            holder.tv_number.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.tv_number.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.stepbg_editable));
            holder.tv_step_name.setTextColor(context.getResources().getColor(R.color.yellow));
        }
        // The tip is hidden when all images exist or the order is complete.
        if(isImgAlive(data.getImgValue()) || isComplete){
            holder.tv_tips.setVisibility(View.GONE);
        }else {
            holder.tv_tips.setVisibility(View.VISIBLE);
        }
        return v;
	}

    /**
     * An empty value counts as alive because there is nothing to check. For "a.jpg,b.jpg", the
     * method returns false as soon as b.jpg is not found.
     */
    private boolean isImgAlive(String imgValue) {
        if(StringUtils.isEmpty(imgValue)){
            return true;
        }

        for (String img : StringUtils.stringToArrayList(imgValue, ",")) {
            if (!dao.isImageExist(img)) {
                return false;
            }
        }
        return true;
    }
}
