/*
 * Shows projects as rows, with a check mark on the selected one, where the selection may also be
 * empty (-1). The check mark appears only when the selected project's root id equals orgId, which
 * the caller sets with setOrgId. Clicks report a position to the item click listener; the caller
 * then calls notifyDataSetSelect and reads the result with getSelectProject.
 */
package cn.aldevia.ipc.player.second.multicast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcProjectItemBinding;
import cn.aldevia.ipc.player.second.db.model.Project;
import cn.aldevia.ipc.player.second.widgets.foldview.adapter.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {
    private List<Project> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener itemClickListener;
    /**
     * -1 means no project is selected, and getSelectProject then returns null.
     */
    public int selectTemp = -1;
    /**
     * Must not be null because onBindViewHolder calls equals on it.
     */
    public String orgId = "";

    public Project getSelectProject() {
        if (selectTemp != -1 && mDataList != null && mDataList.size() > selectTemp) {
            return mDataList.get(selectTemp);
        }
        return null;
    }

    public List<Project> getDataList() {
        return mDataList;
    }

    /**
     * selectTemp is not reset here, so an index chosen before a reload now points at whichever
     * project sits at that row in the new list. The argument must not be null.
     */
    public void addDataList(List<Project> mDataList) {
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public void setOrgId(String id) {
        orgId = id;
    }

    /**
     * Each -1 is skipped when notifying: from -1 to 2 rebinds only row 2, and passing -1 clears
     * the selection and rebinds only the old row.
     */
    public void notifyDataSetSelect(int position) {
        if (selectTemp != -1) {
            notifyItemChanged(selectTemp);
        }
        selectTemp = position;
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private LayoutInflater mInflater;

    public ProjectAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XlinkIpcProjectItemBinding itemBinding = DataBindingUtil.inflate(mInflater, R.layout.xlink_ipc_project_item, parent, false);
        return new ViewHolder(itemBinding.getRoot(), itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        XlinkIpcProjectItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        Project project = mDataList.get(position);
        binding.tvContent.setText(project.getName());
        // A project at the selected index still gets no check mark when its root id differs from
        // orgId, for example after the caller switches to another organization.
        if (selectTemp == position && orgId.equals(project.getRootId())) {
            binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xlink_ipc_seleted, 0);
        } else {
            // Clearing the drawable is needed because a recycled view keeps the check mark from
            // its previous row.
            binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnRecyclerItemClickListener itemClickListener;

        public ViewHolder(View v, OnRecyclerItemClickListener itemClickListener) {
            super(v);
            this.itemClickListener = itemClickListener;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener == null) {
                return;
            }
            itemClickListener.click(v, getAdapterPosition());
        }
    }
}
