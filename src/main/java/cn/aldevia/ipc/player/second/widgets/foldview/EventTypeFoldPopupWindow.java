/*
 * Shows a full-width popup that lists event types loaded through EventViewModel. The constructor
 * builds the list, subscribes to the view model's event-type LiveData with the Context cast to
 * LifecycleOwner, and then requests the list for the project id. The observer toggles the progress
 * bar and replaces the adapter's rows on success. Tapping a row hands the matching EventType to
 * the listener, and the cancel view dismisses the popup.
 */
package cn.aldevia.ipc.player.second.widgets.foldview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;

import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.BasicListResponse;
import cn.aldevia.ipc.player.second.model.EventType;
import cn.aldevia.ipc.player.second.utils.ToastUtil;
import cn.aldevia.ipc.player.second.vm.EventViewModel;
import cn.aldevia.ipc.player.second.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.ipc.player.second.widgets.foldview.adapter.OnRecyclerItemClickListener;
import cn.aldevia.ipc.player.second.widgets.foldview.adapter.TitleAdapter;

/**
 * 弹出框
 */
public class EventTypeFoldPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private String mProjectId;
    private EventViewModel mViewModel;
    private OnItemClickListener mListener;
    private ProgressBar pb_loading;
    private TitleAdapter adapter;

    /**
     * Loading starts inside the constructor, so the view model must be ready and the Context must
     * be a LifecycleOwner, or the cast in initView throws.
     */
    public EventTypeFoldPopupWindow(Context context, String projectId, OnItemClickListener listener, EventViewModel eventViewModel) {
        mContext = context;
        mViewModel = eventViewModel;
        mProjectId = projectId;
        mListener = listener;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xlink_ipc_title_content, null);
        setContentView(view);
        RecyclerView rvList = view.findViewById(R.id.rv);
        pb_loading = view.findViewById(R.id.pb_loading);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).color(Color.parseColor("#F1F1F1")).build());

        adapter = new TitleAdapter(mContext);
        adapter.setItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void click(View view, int position) {
                // The position indexes the adapter's current list, so the listener gets the
                // EventType shown in that row; the popup stays open after a row is picked.
                mListener.onClick(view, adapter.getDataList().get(position));

            }
        });
        rvList.setAdapter(adapter);

        // 配置弹出窗体
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With a null background the popup draws only its inflated layout.
        setBackgroundDrawable(null);

        // 订阅事件类型信息列表的消息
        mViewModel.getEventTypeResult().observe(((LifecycleOwner) mContext), new Observer<ApiResponse<BasicListResponse<EventType>>>() {
            @Override
            public void onChanged(ApiResponse<BasicListResponse<EventType>> result) {
                // Only LOADING shows the spinner; SUCCESS and FAILED both hide it, and FAILED also
                // shows the message as a long toast.
                switch (result.state) {
                    case LOADING:
                        pb_loading.setVisibility(View.VISIBLE);
                        break;
                    case SUCCESS:
                        pb_loading.setVisibility(View.GONE);
                        // A success carrying no data leaves the rows already shown in place.
                        if (result.data == null) {
                            return;
                        }
                        // addDataList clears before adding, so each successful result replaces the
                        // list rather than appending to it.
                        adapter.addDataList(result.data.list);
                        break;
                    case FAILED:
                        ToastUtil.getInstance().longToast(result.message);
                        pb_loading.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // 请求事件类型信息的列表
        mViewModel.getEventType(mProjectId);


    }


    @Override
    public void onClick(View v) {
        // Cancel closes the popup without calling the item listener.
        EventTypeFoldPopupWindow.this.dismiss();
    }

    public interface OnItemClickListener {
        void onClick(View view, EventType eventType);
    }
}
