/*
 * Shows a full-width drop-down in which the user picks an organization, then one of its projects,
 * and hands both back through a callback. The constructor builds and wires the views first, then
 * subscribes to the view model's organization and project results and requests organizations. A
 * successful organization result requests the projects of the first organization. Clicking an
 * organization, or swiping the project list, requests projects for the adapter's current
 * selection, and the project observer fills the list and switches the empty text and progress bar.
 */
package cn.aldevia.ipc.player.second.multicast.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.db.model.Organization;
import cn.aldevia.ipc.player.second.db.model.Project;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.multicast.adapter.OrganizationAdapter;
import cn.aldevia.ipc.player.second.multicast.adapter.ProjectAdapter;
import cn.aldevia.ipc.player.second.vm.ProjectViewModel;
import cn.aldevia.ipc.player.second.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.ipc.player.second.widgets.foldview.adapter.OnRecyclerItemClickListener;

import java.util.List;

public class ProjectPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private ProjectViewModel mViewModel;
    private TextView tvEmpty;
    private SwipeRefreshLayout mSwlOgr;
    private SwipeRefreshLayout mSwPro;
    private ProgressBar pb_loading;
    private OrganizationAdapter organizationAdapter;
    private ProjectAdapter projectAdapter;
    /**
     * Called only by the confirm button, without a null check, so callers must pass a listener.
     */
    private OnItemClickListener mListener;

    public ProjectPopupWindow(Context context, OnItemClickListener listener, ProjectViewModel viewModel) {
        this.mContext = context;
        this.mViewModel = viewModel;
        this.mListener = listener;
        // Views and adapters must exist before the observers are attached, because both observers
        // touch them on every result.
        initView();
        viewModelObServe();
    }

    private void viewModelObServe() {
        // The context is cast to LifecycleOwner, so this popup only works with a context that is
        // one, such as an activity.
        mViewModel.getOrganizationResult().observe((LifecycleOwner) mContext, new Observer<ApiResponse<List<Organization>>>() {
            @Override
            public void onChanged(ApiResponse<List<Organization>> listApiResponse) {
                switch (listApiResponse.state) {
                    case SUCCESS:
                        mSwlOgr.setRefreshing(false);
                        // Load the projects of the first organization
                        if (listApiResponse.data != null && !listApiResponse.data.isEmpty()) {
                            // Only the first organization's projects are fetched automatically;
                            // others load when the user clicks them.
                            mViewModel.getProjects(listApiResponse.data.get(0).id);
                        }
                        organizationAdapter.addDataList(listApiResponse.data);
                        break;
                    case FAILED:
                        mSwlOgr.setRefreshing(false);
                        // The organization observer hides the progress bar only on failure; on
                        // success it stays until the project result arrives.
                        pb_loading.setVisibility(View.GONE);
                        break;
                    default:
                        break;

                }

            }
        });
        mViewModel.getProjectsResult().observe((LifecycleOwner) mContext, new Observer<ApiResponse<List<Project>>>() {
            @Override
            public void onChanged(ApiResponse<List<Project>> listApiResponse) {
                switch (listApiResponse.state) {
                    case SUCCESS:
                        mSwPro.setRefreshing(false);
                        projectAdapter.addDataList(listApiResponse.data);
                        pb_loading.setVisibility(View.GONE);
                        // The empty text follows the adapter's count after the update, so it
                        // appears only when the list ends up with no rows.
                        if (projectAdapter.getItemCount() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                        break;
                    case FAILED:
                        mSwPro.setRefreshing(false);
                        pb_loading.setVisibility(View.GONE);
                        // On failure the list keeps whatever it already held, and the empty text
                        // shows only if that is nothing.
                        if (projectAdapter.getItemCount() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;

                }
            }

        });
        // Starts the chain: organizations first, then the first organization's projects from the
        // observer above.
        mViewModel.getOrganization();

    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_project, null);
        setContentView(contentView);
        tvEmpty = contentView.findViewById(R.id.tv_empty);
        // The root view shares this listener, so a tap that reaches it falls to the default branch
        // in onClick and dismisses the popup.
        contentView.setOnClickListener(this);
        View view = contentView.findViewById(R.id.iv_clear);
        view.setOnClickListener(this);
        View btn_confirm = contentView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        RecyclerView rv_organization = contentView.findViewById(R.id.rv_organization);
        RecyclerView rv_project = contentView.findViewById(R.id.rv_project);
        mSwlOgr = contentView.findViewById(R.id.swlogr);
        mSwPro = contentView.findViewById(R.id.swproject);
        pb_loading = contentView.findViewById(R.id.pb_loading);

        mSwlOgr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mViewModel.getOrganization();
            }
        });
        mSwPro.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Organization selectOrganization = organizationAdapter.getSelectOrganization();
                // With no organization selected no request is made, so the spinner is stopped here
                // or it would keep spinning.
                if (selectOrganization != null)
                    mViewModel.getProjects(selectOrganization.id);
                else
                    mSwPro.setRefreshing(false);
            }
        });
        rv_organization.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rv_organization.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).color(Color.parseColor("#F1F1F1")).build());
        rv_project.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rv_project.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).color(Color.parseColor("#F1F1F1")).build());
        organizationAdapter = new OrganizationAdapter(mContext);
        organizationAdapter.setItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void click(View view, int position) {
                // The selection is changed before it is read back, so the request below uses the
                // organization the user clicked.
                organizationAdapter.notifyDataSetSelect(position);
                mViewModel.getProjects(organizationAdapter.getSelectOrganization().id);
                // Shown until the project observer hides it on success or failure.
                pb_loading.setVisibility(View.VISIBLE);
            }
        });
        projectAdapter = new ProjectAdapter(mContext);
        projectAdapter.setItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void click(View view, int position) {
                // The organization id is handed to the project adapter before the selection
                // changes.
                projectAdapter.setOrgId(organizationAdapter.getSelectOrganization().id);
                projectAdapter.notifyDataSetSelect(position);
            }
        });
        rv_project.setAdapter(projectAdapter);
        rv_organization.setAdapter(organizationAdapter);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Resets to the first organization, then, only if the list has rows, reloads its
                // projects and clears the project selection with -1.
                organizationAdapter.notifyDataSetSelect(0);
                if (organizationAdapter.getItemCount() > 0) {
                    mViewModel.getProjects(organizationAdapter.getSelectOrganization().id);
                    projectAdapter.notifyDataSetSelect(-1);
                }
                break;
            case R.id.btn_confirm:
                // Passes whatever the two adapters currently hold as selected, then closes the
                // popup.
                mListener.onClick(projectAdapter.getSelectProject(), organizationAdapter.getSelectOrganization());
                dismiss();
                break;
            default:
                // Reached by the root content view, the only other view given this listener.
                dismiss();
                break;
        }
    }

    /**
     * Callback that receives the chosen project and organization when the confirm button is
     * pressed.
     */
    public interface OnItemClickListener {
        void onClick(Project projectInfo, Organization organizationInfo);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Fill the space below the anchor
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Height fills the screen below the anchor: with heightPixels 1920 and the anchor's
            // visible bottom at 300, the popup is 1620 pixels tall. Below API 24 the WRAP_CONTENT
            // height set in initView stays.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
