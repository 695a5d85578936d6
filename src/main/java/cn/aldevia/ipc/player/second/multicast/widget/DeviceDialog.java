/*
 * A dialog that lists devices by group for picking one, with a search box, online and offline
 * filter labels, pull-to-refresh and a title bar that can be dragged down to close it. The
 * constructor builds the views, then observes the view model's group and device LiveData, using
 * the context as the lifecycle owner. Every reload goes through postDeviceList, which asks for the
 * selected group's devices with the current search text and filter, or fetches the groups first
 * when none is selected; a successful group load then requests the device list. Device taps go to
 * OnItemClickListener, and showAsDropDown sizes the window to fill the space from an anchor view
 * down to the screen bottom.
 */
package cn.aldevia.ipc.player.second.multicast.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.R;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.aldevia.ipc.player.second.db.model.NewDevice;
import cn.aldevia.ipc.player.second.db.model.item.DeviceItem;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.device.DeviceGroup;
import cn.aldevia.ipc.player.second.multicast.adapter.DeviceGroupAdapter;
import cn.aldevia.ipc.player.second.multicast.adapter.DeviceInfoAdapter;
import cn.aldevia.ipc.player.second.utils.ToastUtil;
import cn.aldevia.ipc.player.second.vm.DeviceViewModel;
import cn.aldevia.ipc.player.second.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.ipc.player.second.widgets.foldview.adapter.OnRecyclerItemClickListener;

import java.util.List;

public class DeviceDialog extends AppCompatDialog implements View.OnClickListener {
    private Context mContextActivity;
    private OnItemClickListener mListener;
    private DeviceViewModel mViewModel;
    private TextView tvEmpty;
    private EditText etSearch;
    private DeviceGroupAdapter groupAdapter;
    private DeviceInfoAdapter deviceAdapter;
    private SwipeRefreshLayout swDevice;
    private LinearLayout lyLable;
    private PopupWindow screenPopupWindow;
    /**
     * Whether the online and offline filter labels are shown; together they decide the filter
     * passed in postDeviceList.
     */
    private boolean online,offline;
    /**
     * isHistory is passed to the device adapter with each loaded list. isPlayer limits taps to
     * online devices that aren't playing.
     */
    private boolean isHistory,isPlayer;
    private View decorView;
    /**
     * startY is the last touch Y on the title bar, and moveY is the last step, read again on
     * release.
     */
    private float startY;
    private float moveY = 0;

    public interface OnItemClickListener {
        void onClick(NewDevice deviceInfo);
    }

    public DeviceDialog(Context context, OnItemClickListener mListener, DeviceViewModel viewModel) {
        // The second argument is the theme resource id passed to AppCompatDialog.
        super(context, 2131886866);
        mViewModel = viewModel;
        this.mContextActivity = context;
        this.mListener = mListener;
        // The views must exist before observing, because LiveData can deliver its current value to
        // an active owner right away, and the observers use the adapters and the refresh layout.
        initView();
        viewModelObServe();
    }


    /**
     * Read each time a device list arrives, so set it before loading.
     */
    public void setIsHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    private void viewModelObServe() {
        // The cast requires the context to be a LifecycleOwner.
        mViewModel.getDeviceGroup().observe((LifecycleOwner) mContextActivity, new Observer<ApiResponse<List<DeviceGroup>>>() {
            @Override
            public void onChanged(ApiResponse<List<DeviceGroup>> listApiResponse) {
                // Loading states are ignored here. On success, the groups are added and the device
                // list for the selected group is requested.
                switch (listApiResponse.state) {
                    case SUCCESS:
                        groupAdapter.addDataList(listApiResponse.data);
                        postDeviceList(false);
                        break;
                    case FAILED:
                        swDevice.setRefreshing(false);
                        break;
                }
            }
        });
        mViewModel.getDeviceList().observe((LifecycleOwner) mContextActivity, new Observer<ApiResponse<List<DeviceItem>>>() {
            @Override
            public void onChanged(ApiResponse<List<DeviceItem>> listApiResponse) {
                switch (listApiResponse.state) {
                    case LOADING:
                        swDevice.setRefreshing(true);
                        break;
                    case SUCCESS:
                        swDevice.setRefreshing(false);
                        // The spinner stops before the list is handed over with the history flag.
                        deviceAdapter.addDataList(listApiResponse.data, isHistory);
                        showEmpay();
                        break;
                    case FAILED:
                        swDevice.setRefreshing(false);
                        // A failed load still updates the empty hint from whatever the adapter
                        // already holds.
                        showEmpay();
                        break;
                }
            }
        });
    }

    private void showEmpay() {
        if (deviceAdapter.getItemCount() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches groups only when the group list is empty, so calling this each time the dialog opens
     * doesn't reload groups it already has.
     */
    public void isGroupNull() {
        if (groupAdapter.getItemCount() <= 0) {
            mViewModel.refreshDeviceGroup();
        }
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(2131493732, null);
        setContentView(view);
        decorView = getWindow().getDecorView();
        view.findViewById(R.id.lyTitleBar).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Downward moves scroll the window content down by the same distance, and a
                // release past a fifth of the window height closes the dialog.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        startY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = motionEvent.getY() - startY;
                        if (moveY > 0) {
                            // A negative scroll moves the content down. startY is reset so each
                            // move scrolls only by its new step.
                            decorView.scrollBy(0, -((int) moveY));
                            startY = motionEvent.getY();
                        }
                        // Keeps the content from rising above its resting position.
                        if (decorView.getScrollY() > 0) {
                            decorView.scrollTo(0, 0);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Example: with a 1000-pixel window the limit is -200, so a 250-pixel drag
                        // whose last step went down closes the dialog, while one whose last step
                        // went up springs back.
                        if (decorView.getScrollY() < -decorView.getHeight() / 5 && moveY > 0) {
                            dismiss();
                        }
                        decorView.scrollTo(0, 0);
                        break;
                }
                // Consuming every event keeps the whole gesture on the title bar.
                return true;
            }
        });
        tvEmpty = view.findViewById(R.id.tv_empty);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        lyLable = view.findViewById(R.id.lyLable);
        view.findViewById(R.id.ivScreen).setOnClickListener(this);
        etSearch = view.findViewById(R.id.edit_query);
        etSearch.setVisibility(View.VISIBLE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    postDeviceList(true);
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mContextActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    // Returning true consumes the search action; other actions fall through to
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        RecyclerView groupRecycler = view.findViewById(R.id.recycler_group);
        groupRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        groupAdapter = new DeviceGroupAdapter(getContext());
        groupAdapter.setItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void click(View view, int position) {
                // Tapping the group that is already selected does nothing, which avoids a needless
                // reload.
                if (groupAdapter.selectTemp == position) {
                    return;
                }
                groupAdapter.notifyDataSetSelect(position);
                postDeviceList(true);
            }
        });
        groupRecycler.setAdapter(groupAdapter);
        swDevice = view.findViewById(R.id.srLayout);
        swDevice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postDeviceList(true);
            }
        });
        RecyclerView deviceRecycler = view.findViewById(R.id.recycler);
        deviceRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        deviceRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.parseColor("#F1F1F1")).build());
        deviceAdapter = new DeviceInfoAdapter(getContext());
        deviceAdapter.setItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void click(View view, int position) {
                DeviceItem item = deviceAdapter.getDataList().get(position);
                if (isPlayer) {
                    // In player mode only online devices that aren't playing respond. The item is
                    // marked playing and redrawn before the listener runs, so repeat taps on it
                    // are ignored.
                    if (item.isOnline() && !item.isPlayer()) {
                        item.setPlayer(true);
                        deviceAdapter.notifyItemChanged(position);
                        mListener.onClick(item);
                    }
                } else {
                    mListener.onClick(item);
                }
            }
        });
        deviceRecycler.setAdapter(deviceAdapter);
    }

    public void setIsPlayerStatic(boolean isPlayerStatic) {
        this.isPlayer = isPlayerStatic;
    }


    private void postDeviceList(boolean isRefresh) {
        if (groupAdapter.getSelectData() != null) {
            //在线和离线都选或都不选时不按在线状态筛选
            Boolean isOnLine;
            if ((online && offline) || (!online && !offline)) {
                isOnLine = null;
            } else {
                // Example: online only gives TRUE, offline only gives FALSE, and both or neither
                // give null, meaning no online filter.
                isOnLine = offline ? Boolean.FALSE : online;
            }
            mViewModel.postDeviceList(groupAdapter.getSelectData().id, isRefresh, etSearch.getText().toString().trim(), isOnLine);

        } else {
            // Without a selected group, the groups are fetched first, and their success handler
            // calls back here.
            mViewModel.refreshDeviceGroup();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.ivScreen:
                showScreen(view);
                break;
            case R.id.screenOnLine:
                // A filter already in use shows a toast and returns without adding a second label.
                if (online) {
                    ToastUtil.getInstance().shortToast("已经选择了");
                    return;
                }
                online = true;
                // Label tag 1 marks online and 0 marks offline; the lableView case reads the tag
                // back to clear the matching flag.
                addLable(((TextView) view).getText().toString(), 1);
                screenPopupWindow.dismiss();
                postDeviceList(false);
                break;
            case R.id.screenOffLine:
                if (offline) {
                    ToastUtil.getInstance().shortToast("已经选择了");
                    return;
                }
                offline = true;
                addLable(((TextView) view).getText().toString(), 0);
                screenPopupWindow.dismiss();
                postDeviceList(false);
                break;
            case R.id.lableView:
                lyLable.removeView(view);
                // Removing a label clears its flag and reloads, so the filter follows the labels
                // that remain.
                if (((int) view.getTag()) == 0) {
                    offline = false;
                } else {
                    online = false;
                }
                postDeviceList(false);
                break;
        }
    }

    private void showScreen(View view) {
        // Built once and reused, so the two option buttons get their listeners only once.
        if (screenPopupWindow == null) {
            screenPopupWindow = new PopupWindow(getContext());
            View popView = LayoutInflater.from(getContext()).inflate(2131493733, null);
            popView.findViewById(R.id.screenOnLine).setOnClickListener(this);
            popView.findViewById(R.id.screenOffLine).setOnClickListener(this);
            screenPopupWindow.setContentView(popView);
            screenPopupWindow.setFocusable(true);
            screenPopupWindow.setBackgroundDrawable(null);
        }
        // Shown below the tapped filter button.
        screenPopupWindow.showAsDropDown(view);
    }

    private void addLable(String lable, int flag) {
        TextView autoTV = (TextView) LayoutInflater.from(getContext()).inflate(2131493740, null);
        autoTV.setText(lable);
        autoTV.setTag(flag);
        autoTV.setOnClickListener(this);
        // -2 is WRAP_CONTENT for both width and height, and the 20-pixel right margin spaces the
        // labels apart.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.rightMargin = 20;
        lyLable.addView(autoTV, lp);
    }


    public void showAsDropDown(View anchorView) {
        Rect visibleFrame = new Rect();
        anchorView.getGlobalVisibleRect(visibleFrame);
        int heightToBottom = 0;
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = anchorView.getDisplay();
        display.getRealMetrics(outMetrics);
        // Real metrics include the system bars, so the height reaches the physical bottom of the
        // screen.
        heightToBottom = outMetrics.heightPixels - visibleFrame.bottom;
        // 15 dp rounded to pixels; at density 3.0 this is 45.
        int dp = (int) (15f * outMetrics.density + 0.5f);
        Window window = getWindow();
        if (window != null) {
            View rootView = window.getDecorView();
            // Clears the decor padding so the content reaches the window edges.
            rootView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Example: a display 2400 pixels tall with the anchor bottom at 600 and density 3
            // gives 1800 + 45 = 1845.
            attributes.height = heightToBottom + dp;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
    }
}
