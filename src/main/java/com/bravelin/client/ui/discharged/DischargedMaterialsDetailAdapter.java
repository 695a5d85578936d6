/*
 * Backs the item list of DischargedMaterialsDetailActivity, binding each row's name, planned
 * content and an editable count. The list is the activity's own object, and each row's TextWatcher
 * writes typed text straight into its model. The activity relies on this to read counts for rows
 * that are off-screen. editViewState is set by the activity after construction, and only the value
 * 6 changes behaviour.
 */
package com.bravelin.client.ui.discharged;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.onlinework.OnLineWorkDealListResult;

import java.util.List;

/**
 * Each row is one item of the order. In edit mode the count field starts with the planned content;
 * what the user types is kept as the executed content, which the field shows when the row binds
 * again. In mode 6 it shows the executed content and is disabled.
 */
public class DischargedMaterialsDetailAdapter extends BaseAdapter{
	private Context context;
	private List<OnLineWorkDealListResult.OnLineWorkDealModel> list;
    /**
     * Set to 6 by the activity in record mode; any other value leaves the count field editable.
     */
    private int editViewState = 0;

    public int getEditViewState() {
        return editViewState;
    }

    public void setEditViewState(int editViewState) {
        this.editViewState = editViewState;
    }

	public List<OnLineWorkDealListResult.OnLineWorkDealModel> getList() {
		return list;
	}

	public void setList(List<OnLineWorkDealListResult.OnLineWorkDealModel> list) {
		this.list = list;
	}

	
	public DischargedMaterialsDetailAdapter(Context context, List<OnLineWorkDealListResult.OnLineWorkDealModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Callers read models through getList; getItem and getItemId carry no data.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.discharged_materials_detail_item, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_count = convertView.findViewById(R.id.tv_count);
            holder.et_count = convertView.findViewById(R.id.et_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        if (editViewState == 6) {
            holder.et_count.setEnabled(false);
        }

        // The previous row's watcher goes before the text is set, so it does not store this row's
        // text in the previous row's model.
        if (holder.watcher != null) {
            holder.et_count.removeTextChangedListener(holder.watcher);
        }
        OnLineWorkDealListResult.OnLineWorkDealModel model = list.get(position);
        holder.tv_name.setText(model.getMainContent());
        holder.tv_count.setText(model.getExtraContent());
        // executeContent stays non-null once the user has typed, even as "", so a cleared field
        // rebinds empty instead of reverting to the planned extraContent.
        if(editViewState == 6 || model.getExecuteContent() != null){
            holder.et_count.setText(model.getExecuteContent());
        }else{
            holder.et_count.setText(model.getExtraContent());
        }

        EditText et_price = holder.et_count;
        // 去掉输入中的空格
        holder.watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped by rebuilding the text, so "1 2 box" becomes "12box". The
                // nested setText fires this watcher again, finds no space and stops, and the
                // cursor goes back to where the edit began.
                if(s.toString().contains(" ")){
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0; i < str.length; i++) {
                        str2 += str[i];
                    }
                    et_price.setText(str2);
                    et_price.setSelection(start);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores each change into the model captured when this row was bound, not into
                // whatever row the view shows later.
                model.setExecuteContent(s.toString());
            }
        };
        holder.et_count.addTextChangedListener(holder.watcher);
        return convertView;
	}
	/**
	 * watcher remembers the listener attached at the last bind so the next bind of this recycled
	 * row can remove it.
	 */
	class ViewHolder{
        TextView tv_name;
        TextView tv_count;
		EditText et_count;
		TextWatcher watcher;
	}

}
