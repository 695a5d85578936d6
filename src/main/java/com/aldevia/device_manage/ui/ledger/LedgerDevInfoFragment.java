/*
 * Shows one ledger device as two lists, basic info rows built by the view model and type-specific
 * attribute rows, in view, edit or add mode chosen by the tag argument. initView wires both lists,
 * registers for EventBus and the observers in initData, then showViewWithTag fills the rows. Row
 * clicks open pickers, a selection activity or the IoT list, and results come back through picker
 * callbacks or EventBus subscribers that write straight into adapter rows. Submitting builds a new
 * LedgerDevice from the rows, validates it, asks for confirmation and calls updateDev. The update
 * observer then re-queries the device, and the query observer switches the screen to view mode
 * with the fresh data.
 */
package com.aldevia.device_manage.ui.ledger;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseFragment;
import com.aldevia.device_manage.base.BaseFragmentActivity;
import com.aldevia.device_manage.databinding.FragmentLedgerDevInfoBinding;
import com.aldevia.device_manage.event.CommonEvent;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.interfaces.OnChildViewClickListener;
import com.aldevia.device_manage.ui.ledger.adpter.DeviceAttrAdapter;
import com.aldevia.device_manage.ui.ledger.adpter.DeviceInfoAdapter;
import com.aldevia.device_manage.ui.ledger.model.DeviceDictionary;
import com.aldevia.device_manage.ui.ledger.model.DeviceInfo;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.task.model.Space;
import com.aldevia.device_manage.utils.DateUtil;
import com.aldevia.device_manage.utils.LedgerInputCheckUtil;
import com.aldevia.device_manage.widgets.CustomDialog;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;
import com.aldevia.device_manage.widgets.bubbledialog.BubbleDialog;
import com.aldevia.device_manage.widgets.bubbledialog.BubbleLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own listener for toolbar and submit clicks, the info adapter's child views, whole
 * rows and long-value taps, so all these callbacks share the state held in the fields below.
 */
public class LedgerDevInfoFragment extends BaseFragment<FragmentLedgerDevInfoBinding>
        implements View.OnClickListener, OnChildViewClickListener<DeviceInfo>, BaseDataBoundListAdapter.OnItemClickListener, DeviceInfoAdapter.OnLongValueClickListener {
    /**
     * Bundle key for the mode; the serialized device goes under the separate key "ledger_dev".
     */
    public static final String TAG_ = "TAG";
    /**
     * Mode values: view hides the submit bar, edit and add show it, and add also skips loading the
     * device's stored attributes.
     */
    public static final int CHECK_DEV_INFO = 0;
    public static final int EDIT_DEV_INFO = 1;
    public static final int ADD_NEW_DEV = 2;

    /**
     * Current mode; read from the arguments, overwritten by showViewWithTag, and set back to
     * CHECK_DEV_INFO after every successful reload.
     */
    private int mTag;
    private LedgerViewModel mLedgerViewModel;
    private DeviceInfoAdapter mAdapter;
    /**
     * Device on screen; replaced when a submit is confirmed, when a reload succeeds and when an
     * IoT selection arrives, so the next edit compares against the latest one.
     */
    private LedgerDevice mDevice;
    private BubbleDialog mBubbleDialog;
    private DeviceAttrAdapter mAttributeAdapter;
    /**
     * Backing list handed to mAttributeAdapter through setList; cleared and refilled on each
     * attribute result and searched by showDatePicker.
     */
    private List<LedgerDevice.DeviceAttribute> mDevAttributes;
    /**
     * Attribute row whose dictionary was last requested; showAttrPicker writes the picked value
     * into this position.
     */
    private int mAttributeClickPos;
    /**
     * True only while a dictionary request came from a row click, so the dictionary observer opens
     * a picker instead of just redrawing rows.
     */
    private boolean mFromClick = false;
    private TimePickerView mStartTimePicker, mEndTimePicker;
    /**
     * Item code picked for sub-item 2, or -1 when none is picked; the energy_item_three row needs
     * it to build its dictionary key.
     */
    private int mSubItem_2Code = -1;
    /**
     * mRecreate picks the recreate wording for the confirm dialog and success toast; mAddDone
     * records a successful add so leaving the screen posts a RESCAN event.
     */
    private boolean mRecreate, mAddDone = false;
    private boolean mIsFromInit; // 判断是否是显示设备信息的同时显示属性还是选择第一个item之后获取。

    /**
     * Mode and device travel in the arguments Bundle; initView reads them back under the same two
     * keys.
     */
    public static LedgerDevInfoFragment newInstance(int tag, LedgerDevice ledgerDevice) {
        LedgerDevInfoFragment fragment = new LedgerDevInfoFragment();
        Bundle args = new Bundle();
        args.putInt(TAG_, tag);
        args.putSerializable("ledger_dev", ledgerDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ledger_dev_info;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments or a host activity no row can be built, so the screen stays empty.
        if (getArguments() == null || getActivity() == null) {
            return;
        }

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mTag = getArguments().getInt(TAG_);
        mDevice = (LedgerDevice) getArguments().getSerializable("ledger_dev");

        getDataBinding().toolbar.tvTitle.setText(getString(R.string.device_info));
        getDataBinding().toolbar.ivBack.setOnClickListener(this);
        getDataBinding().btnSubmit.btnDealWork.setEnabled(true);
        getDataBinding().btnSubmit.btnDealWork.setOnClickListener(this);
        getDataBinding().rvInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        //屏蔽动画
        if (getDataBinding().rvInfo.getItemAnimator() != null) {
            // Rows are rewritten in place by notifyItemChanged after every pick, and a zero change
            // duration keeps that from animating.
            getDataBinding().rvInfo.getItemAnimator().setChangeDuration(0);
        }
        getDataBinding().rvInfo.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.divider_color))
                .build());
        // One adapter instance receives this fragment as child-view, row and long-value listener,
        // so every tap on the info list lands in the methods below.
        mAdapter = new DeviceInfoAdapter();
        mAdapter.setOnChildViewClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setLongValueClickListener(this);
        getDataBinding().rvInfo.setAdapter(mAdapter);

        // create builds a new view model directly rather than through a ViewModelProvider, so it
        // is not kept in the fragment's ViewModelStore and each initView gets its own instance.
        mLedgerViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(LedgerViewModel.class);
        // The attribute adapter must exist before showViewWithTag calls fromResource on it, and
        // the observers before the requests whose results they handle.
        initDevAttrsRv();
        initData();
        showViewWithTag(mTag);
    }

    private void initDevAttrsRv() {
        mDevAttributes = new ArrayList<>();
        getDataBinding().rvDevAttr.setVisibility(View.VISIBLE);
        getDataBinding().rvDevAttr.setLayoutManager(new LinearLayoutManager(getActivity()));
        //屏蔽动画
        if (getDataBinding().rvDevAttr.getItemAnimator() != null) {
            getDataBinding().rvDevAttr.getItemAnimator().setChangeDuration(0);
        }
        getDataBinding().rvDevAttr.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.divider_color))
                .build());
        mAttributeAdapter = new DeviceAttrAdapter();
        mAttributeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row is read back from the adapter so its type reflects changes made by the
                // sub-item 1 picker, which switches rows between CHOICE and TEXT.
                LedgerDevice.DeviceAttribute deviceAttribute = (LedgerDevice.DeviceAttribute) adapter.getData().get(position);
                // Date rows open a date picker and choice rows fetch their dictionary; a click on
                // a row of any other type does nothing.
                if (deviceAttribute.type == RestfulEnum.AttrType.DATA) {
                    showAttrDatePick(position);
                } else if (deviceAttribute.type == RestfulEnum.AttrType.CHOICE) {
                    // Position and flag are stored before the asynchronous request because the
                    // dictionary observer needs both to open the picker for the right row.
                    mAttributeClickPos = position;
                    mFromClick = true;
                    String key = deviceAttribute.dictCode;

                    //三级联动处理
                    if (deviceAttribute.id.equals("energy_item_three")) {
                        if (mSubItem_2Code == -1) {
                            showToast("请先选择分项2");
                            return;
                        }
                        key = "energy_item_three_" + mSubItem_2Code;
                    }
                    // The result arrives in the getDevDicResult observer set up in initData.
                    mLedgerViewModel.getDeviceDicByTitle(key);
                }
            }
        });
        getDataBinding().rvDevAttr.setAdapter(mAttributeAdapter);
    }

    /**
     * Rebuilds the info rows from mDevice and sets the submit bar for the given mode; in non-add
     * modes mIsFromInit makes the next attribute result merge with the device's stored values.
     */
    private void showViewWithTag(int tag) {
        mTag = tag;
        if (tag != ADD_NEW_DEV) {
            mIsFromInit = true;
            mLedgerViewModel.getAttributeByDtId(mDevice.dtId);
        }
        // Rows are regenerated from mDevice on every call, so after a reload they show the
        // server's data.
        mAdapter.replace(mLedgerViewModel.getAllDeviceInfo(mDevice));
        mAdapter.fromResource(tag);
        mAttributeAdapter.fromResource(tag);
        getDataBinding().rvInfo.scrollToPosition(0);
        // A tag other than the three constants leaves the submit bar's visibility as it was.
        switch (tag) {
            case CHECK_DEV_INFO:
                getDataBinding().btnSubmit.flContent.setVisibility(View.GONE);
                break;
            case EDIT_DEV_INFO:
            case ADD_NEW_DEV:
                getDataBinding().btnSubmit.flContent.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void initData() {
        // Initial dictionary load with a null title. mFromClick is cleared first, so its result
        // only refreshes the attribute rows.
        mFromClick = false;
        mLedgerViewModel.getDeviceDicByTitle(null);
        //更新设备信息，刷新UI
        mLedgerViewModel.getUpdateDevResult().observe(this, response -> {
            switch (response.state) {
                case LOADING:
                    showLoadingDialog();
                    break;
                case SUCCESS:
                    String id = response.data;
                    // Only add mode sets mAddDone; edit mode picks its toast text from mRecreate.
                    if (mTag == ADD_NEW_DEV) {
                        showToast(getString(R.string.update_dev_complete));
                        mAddDone = true;
                    } else if (mTag == EDIT_DEV_INFO) {
                        showToast(mRecreate ? getString(R.string.dev_recreate) : getString(R.string.save_edit));
                    }

                    QueryDevParam.QueryDevInfo queryDevParam = new QueryDevParam.QueryDevInfo();
                    queryDevParam.deviceId = id;
                    mLedgerViewModel.getLedgerInfo(queryDevParam);
                    break;
                case FAILED:
                    dismissLoadingDialog();
                    showToast(response.message);
                    break;
            }
        });
        // No LOADING case is handled, since the dialog shown by the update is still up; null data
        // keeps the current screen.
        mLedgerViewModel.getLedgerInfoResult().observe(this, response -> {
            switch (response.state) {
                case SUCCESS:
                    dismissLoadingDialog();
                    if (response.data != null) {
                        mDevice = response.data;
                        // Switching to view mode hides the submit bar and reloads the stored
                        // attributes of the refreshed device.
                        showViewWithTag(CHECK_DEV_INFO);
                    }
                    break;
                case FAILED:
                    dismissLoadingDialog();
                    showToast("获取设备信息" + response.message);
                    break;
            }
        });
        // Attribute result for a device type; rows are rebuilt from scratch each time.
        mLedgerViewModel.getTypeAttributeInNewWay().observe(this, response -> {
            switch (response.state) {
                case LOADING:
                    showLoadingDialog();
                    break;
                case SUCCESS:
                    dismissLoadingDialog();
                    if (response.data != null) {
                        mDevAttributes.clear();
                        // True means the rows take the device's stored values; false, after a type
                        // change, passes an empty list and a null device so every row starts
                        // blank.
                        if (mIsFromInit) {
                            mDevAttributes.addAll(LedgerInputCheckUtil.getAllAttrsWithValue(response.data, mDevice.deviceAttributes, mDevice, mTag));
                        } else {
                            mDevAttributes.addAll(LedgerInputCheckUtil.getAllAttrsWithValue(response.data, new ArrayList<LedgerDevice.DeviceAttribute>(), null, mTag));
                        }
                        mAttributeAdapter.setList(mDevAttributes);
                    }
                    break;
                case FAILED:
                    dismissLoadingDialog();
                    showToast("获取设备分类属性错误" + response.message);
                    break;
            }
        });
        // Only the first dictionary group is used; null or empty results are ignored.
        mLedgerViewModel.getDevDicResult().observe(this, response -> {
            switch (response.state) {
                case SUCCESS:
                    if (response.data != null && !response.data.isEmpty()) {
                        if (mFromClick) {
                            showAttrPicker(response.data.get(0).getDictionaries());
                        } else {
                            // Loads not started by a row click, such as the initial one, only
                            // redraw the attribute rows.
                            mAttributeAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case FAILED:
                    showToast("获取设备属性字典错误" + response.message);
                    break;
            }
        });
        // Writes the returned name into the row labelled 设备名称, found by its label; if no row
        // matches, nothing changes.
        mLedgerViewModel.getDevNameResult().observe(this, response -> {
            switch (response.state) {
                case SUCCESS:
                    if (response.data != null) {
                        int index = mLedgerViewModel.getDevInfoPos(mAdapter.getItems(), "设备名称");
                        if (index != -1) {
                            mAdapter.getItem(index).attrValue = response.data.deviceName;
                            mAdapter.notifyItemChanged(index);
                        }
                    }
                    break;
                case FAILED:
                    showToast("获取设备名称错误" + response.message);
                    break;
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Before closing after a successful add, a RESCAN event is posted for other
            // subscribers.
            if (mAddDone) {
                EventBus.getDefault().post(new CommonEvent("RESCAN"));
            }
            finishFragment();
        } else if (id == R.id.btn_deal_work) {
            delSubmitEvent();
        }
    }

    @Override
    public void onItemClick(BaseDataBoundListAdapter adapter, int position) {
        // Each branch compares the clicked position with the row found by its label, so row order
        // may vary; a row matching none of these labels does nothing.
        final List<DeviceInfo> deviceInfos = mAdapter.getItems();
        if (deviceInfos == null) {
            return;
        } else if (position == mLedgerViewModel.getDevInfoPos(deviceInfos, "设备分类")) {
            // Category and space choices open DialogActivity with this position; the chosen item
            // comes back through getItemText via EventBus.
            startActivity(DialogActivity.buildIntent(getActivity(), new DialogActivity.IntentData("请选择", true, false, false, RestfulEnum.FilterType.DEVICE_TYPE, position, mDevice.projectId)));
        } else if (position == mLedgerViewModel.getDevInfoPos(deviceInfos, "空间位置")) {
            startActivity(DialogActivity.buildIntent(getActivity(), new DialogActivity.IntentData("请选择", true, true, false, RestfulEnum.FilterType.SPACE, position, mDevice.projectId)));
        } else if (position == mLedgerViewModel.getDevInfoPos(deviceInfos, "启用日期")) {
            showStartTimePicker(position);
        } else if (position == mLedgerViewModel.getDevInfoPos(deviceInfos, "质保到期日期")) {
            showEndTimePicker(position);
        } else if (position == mLedgerViewModel.getDevInfoPos(deviceInfos, "关联IoT设备")) {
            // The IoT list reports its choice back through setIotDevice.
            startActivity(IotDeviceListActivity.buildIntent(getActivity(), mDevice));
        }
    }

    @Override
    public void dealClick(DeviceInfo deviceInfo, View view) {
        if (getActivity() == null) {
            return;
        }
        int id = view.getId();
        // The origin link opens the list of devices sharing this device's space, project and dq
        // id.
        if (id == R.id.tv_dev_from) {
            ((BaseFragmentActivity) getActivity()).navigateTo(SameSpaceDevFragment.newInstance(mDevice.baseInfo.spaceId, mDevice.projectId, mDevice.dqId), true, true);
        } else if (id == R.id.iv_dev_from_tips) {
            if (view.getId() == R.id.iv_dev_from_tips) {
                // Inflates a text view holding this row's tipsContent and shows it in a bubble
                // above the tapped icon, with no dimmed background.
                View customView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_insu_dialog, null);
                TextView content = customView.findViewById(R.id.tv_insurance);
                content.setText(deviceInfo.tipsContent);
                BubbleLayout bubbleLayout = new BubbleLayout(getActivity());
                bubbleLayout.setBubbleColor(Color.parseColor("#bf000000"));
                mBubbleDialog = new BubbleDialog(getActivity()).setBubbleContentView(customView).setTransParentBackground()
                        .setClickedView(view).setBubbleLayout(bubbleLayout).setOffsetY(8).setPosition(BubbleDialog.Position.TOP);
                mBubbleDialog.setThroughEvent(false, true);
                if (mBubbleDialog.isShowing()) {
                    mBubbleDialog.dismiss();
                } else {
                    mBubbleDialog.show();
                }
            }
        }
    }

    @Override
    public void showCompleteValue(String value) {
        showCompeteValueDialog(value);
    }

    private void showCompeteValueDialog(String value) {
        CustomDialog dialog = new CustomDialog.Builder(getActivity())
                .messageText(value).button2Res(R.string.confirm)
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog1) {
                        dialog1.dismiss();
                    }
                }).build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Both modes build a LedgerDevice from the rows, swap in the attribute rows minus local-only
     * ones, copy project and dq ids from the current device, then validate; the flag to
     * getLedgerDev is false for edit and true for add.
     */
    private void delSubmitEvent() {
        switch (mTag) {
            case EDIT_DEV_INFO:
                if (mAdapter.getItems() != null) {
                    LedgerDevice ledgerDev = mLedgerViewModel.getLedgerDev(mDevice, mAdapter.getItems(), false);
                    if (mAttributeAdapter != null) {
                        ledgerDev.deviceAttributes = LedgerInputCheckUtil.removeLocalAttribute(mAttributeAdapter.getData());
                    }
                    ledgerDev.projectId = mDevice.projectId;
                    ledgerDev.dqId = mDevice.dqId;
                    // Compares the stored device with the edited one; a basic or combined change
                    // sets mRecreate so dialog and toast use the recreate wording.
                    int changeType = LedgerInputCheckUtil.getDevChangeStatus(mDevice, ledgerDev);
                    // 0：未改变；1、3：需要重建设备
                    switch (changeType) {
                        case LedgerInputCheckUtil.TAG_NOT_CHANGED:
                            // No change needs no recreation; mDevice is replaced only on confirm.
                            mRecreate = false;
                            checkUpdateStatus(ledgerDev);
                            break;

                        case LedgerInputCheckUtil.TAG_BASIC_CHANGED:
                        case LedgerInputCheckUtil.TAG_BOTH_CHANGED:
                            mRecreate = true;
                            checkUpdateStatus(ledgerDev);
                            break;

                        default:
                            mRecreate = false;
                            checkUpdateStatus(ledgerDev);
                            break;
                    }
                }
                break;

            case ADD_NEW_DEV:
                if (mAdapter.getItems() != null) {
                    LedgerDevice ledgerDev = mLedgerViewModel.getLedgerDev(mDevice, mAdapter.getItems(), true);
                    if (mAttributeAdapter != null) {
                        ledgerDev.deviceAttributes = LedgerInputCheckUtil.removeLocalAttribute(mAttributeAdapter.getData());
                    }
                    ledgerDev.projectId = mDevice.projectId;
                    ledgerDev.dqId = mDevice.dqId;
                    if (TextUtils.isEmpty(LedgerInputCheckUtil.getMsgError(ledgerDev))) {
                        makeSureDialog(ledgerDev, R.string.dev_add_check);
                    } else
                        showToast(LedgerInputCheckUtil.getMsgError(ledgerDev));
                }
                break;
        }
    }


    /**
     * An empty error message means the device passed validation; otherwise the message is shown as
     * a toast and nothing is sent.
     */
    private void checkUpdateStatus(LedgerDevice ledgerDev) {
        if (TextUtils.isEmpty(LedgerInputCheckUtil.getMsgError(ledgerDev))) {
            makeSureDialog(ledgerDev, mRecreate ? R.string.dev_recreate_check : R.string.dev_add_check);
        } else {
            showToast(LedgerInputCheckUtil.getMsgError(ledgerDev));
        }
    }


    /**
     * Only the confirm button commits: it adopts the built device as mDevice and calls updateDev,
     * whose result drives the update observer; cancel leaves everything unchanged.
     */
    private void makeSureDialog(LedgerDevice ledgerDev, int msgResId) {
        CustomDialog dialog = new CustomDialog.Builder(getActivity())
                .messageText(getString(msgResId))
                .button1Res(R.string.cancel)
                .button2Res(R.string.confirm)
                .button1ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                    }
                }).button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                        mDevice = ledgerDev;
                        mLedgerViewModel.updateDev(ledgerDev);
                    }
                }).build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * The picker is built on first use and reused afterwards; its listener keeps the pos passed on
     * that first call.
     */
    private void showStartTimePicker(final int pos) {
        if (mStartTimePicker == null) {
            mStartTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The date is stored as text in the DateUtil.dateFormatYMD format and the row
                    // is redrawn alone.
                    mAdapter.getItem(pos).attrValue = DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD);
                    mAdapter.notifyItemChanged(pos);
                }
            }).setSubmitColor(getResources().getColor(R.color.colorPrimaryDark)).setCancelColor(getResources().getColor(R.color.colorPrimaryDark)).build();
        }
        mStartTimePicker.show();
    }


    /**
     * Same lazy build and reuse as the start picker, with the library's default button colours.
     */
    private void showEndTimePicker(final int pos) {
        if (mEndTimePicker == null) {
            mEndTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mAdapter.getItem(pos).attrValue = DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD);
                    mAdapter.notifyItemChanged(pos);
                }
            }).build();
        }
        mEndTimePicker.show();
    }


    /**
     * Outside add mode, fills the remaining-warranty row from the expiry row through
     * getDistanceDate; both rows must be present or nothing changes.
     */
    private void showLastDate() {
        if (mTag != ADD_NEW_DEV) {
            final List<DeviceInfo> deviceInfos = mAdapter.getItems();
            if (deviceInfos == null) {
                return;
            }
            int expire = mLedgerViewModel.getDevInfoPos(deviceInfos, "质保到期日期");
            int expireRemain = mLedgerViewModel.getDevInfoPos(deviceInfos, "质保剩余时间");
            if (expire != -1 && expireRemain != -1) {
                String expireTime = deviceInfos.get(expire).attrValue;
                deviceInfos.get(expireRemain).attrValue = LedgerInputCheckUtil.getDistanceDate(expireTime);
                mAdapter.notifyItemChanged(expireRemain);
            }
        }
    }


    /**
     * 显示属性选择器
     */
    private void showAttrPicker(List<DeviceDictionary> deviceDics) {
        // options1 indexes deviceDics in the same order as the titles from getPickTitles, so the
        // two lists must stay aligned.
        OptionsPickerView attributePicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LedgerDevice.DeviceAttribute deviceAttribute = mAttributeAdapter.getData().get(mAttributeClickPos);
                boolean refreshAll = false;
                //三级联动，如果分项一改变，则重制分项二与分项三的内容
                if (deviceAttribute.name.equals("分项1")) {
                    refreshAll = true;
                    mSubItem_2Code = -1;
                    if (!mAttributeAdapter.getData().isEmpty()) {
                        for (LedgerDevice.DeviceAttribute attributeWith : mAttributeAdapter.getData()) {
                            if (attributeWith.name.equals("分项2") || attributeWith.name.equals("分项3")) {
                                if (deviceDics.get(options1).itemCode == 1) {
                                    attributeWith.type = RestfulEnum.AttrType.CHOICE;
                                } else {
                                    attributeWith.type = RestfulEnum.AttrType.TEXT;
                                }
                                attributeWith.value = null;
                            }
                        }
                    }
                }

                // Picking sub-item 2 clears the sub-item 3 value and records the picked code,
                // which the energy_item_three key needs.
                if (deviceAttribute.name.equals("分项2")) {
                    //分项二改变则需要刷新属性列表
                    refreshAll = true;
                    mSubItem_2Code = -1;
                    if (!mAttributeAdapter.getData().isEmpty()) {
                        for (LedgerDevice.DeviceAttribute attributeWith : mAttributeAdapter.getData()) {
                            if (attributeWith.name.equals("分项3")) {
                                attributeWith.value = null;
                            }
                        }
                    }
                    mSubItem_2Code = deviceDics.get(options1).itemCode;
                }

                // Sub-items 2 and 3 store the item description, while every other row stores the
                // itemCode as text, e.g. code 1 is stored as "1".
                if (deviceAttribute.name.equals("分项2") ||
                        deviceAttribute.name.equals("分项3")) {
                    deviceAttribute.value = deviceDics.get(options1).itemDesc;//存入itemDesc
                } else {
                    deviceAttribute.value = String.valueOf(deviceDics.get(options1).itemCode);
                }

                // A full redraw is needed when other rows were changed; otherwise only the clicked
                // row is redrawn.
                if (refreshAll) {
                    mAttributeAdapter.notifyDataSetChanged();
                } else {
                    mAttributeAdapter.notifyItemChanged(mAttributeClickPos);
                }
            }
        }).build();
        List<String> titles = LedgerInputCheckUtil.getPickTitles(deviceDics);
        attributePicker.setPicker(titles);
        attributePicker.show();
    }


    /**
     * A new picker is built for each call, so its listener always writes to the position just
     * clicked.
     */
    private void showAttrDatePick(final int pos) {
        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LedgerDevice.DeviceAttribute attribute = mAttributeAdapter.getItem(pos);
                attribute.value = DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD);
                mAttributeAdapter.notifyItemChanged(pos);
            }
        }).build().show();
    }


    /**
     * Like showAttrDatePick, but the two lift inspection ids also fill their linked row
     * (machine_check or speed_limit_check) with getDistanceDate of the picked date; if the linked
     * row is absent only this row updates.
     */
    private void showDatePicker(final int pos) {
        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LedgerDevice.DeviceAttribute attribute = mAttributeAdapter.getItem(pos);
                String targetDate = DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD);
                boolean hasLinkAttr = false;
                int targetPos = -1;
                if (attribute.id.equals("lift_year_inspect")) {
                    targetPos = LedgerInputCheckUtil.getTargetAttrPos(mDevAttributes, "machine_check");
                    hasLinkAttr = true;
                } else if (attribute.id.equals("lift_speed_limiter_year_inspect")) {
                    targetPos = LedgerInputCheckUtil.getTargetAttrPos(mDevAttributes, "speed_limit_check");
                    hasLinkAttr = true;
                }
                attribute.value = targetDate;
                if (hasLinkAttr && targetPos != -1) {
                    mAttributeAdapter.getData().get(targetPos).value = LedgerInputCheckUtil.getDistanceDate(targetDate);
                    mAttributeAdapter.notifyDataSetChanged();
                } else {
                    mAttributeAdapter.notifyItemChanged(pos);
                }
            }
        }).build().show();

    }


    /**
     * Receives the choice made in DialogActivity on the main thread; notifyPos is the row position
     * sent with the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getItemText(DialogActivity.NotifyItem data) {
        switch (data.filterType) {
            case SPACE: {
                Space spaceData = (Space) data.screenViewData;
                // The space's name becomes the visible value and its id the attrId sent on submit.
                mAdapter.getItem(data.notifyPos).attrValue = spaceData.getName();
                mAdapter.getItem(data.notifyPos).attrId = spaceData.getId();
                mAdapter.notifyItemChanged(data.notifyPos);
                break;
            }
            case DEVICE_TYPE: {
                // The type change builds a new device from the current one but does not replace
                // mDevice; add mode updates the existing rows through updateNewDevInfo, other
                // modes rebuild all rows.
                DeviceTypeSer typeData = (DeviceTypeSer) data.screenViewData;
                LedgerDevice ledgerDevice = mLedgerViewModel.getNewDev(mDevice, typeData, false);
                if (mTag == ADD_NEW_DEV) {
                    mAdapter.replace(mLedgerViewModel.updateNewDevInfo(mAdapter.getItems(), ledgerDevice));
                } else {
                    mAdapter.replace(mLedgerViewModel.getAllDeviceInfo(ledgerDevice));
                }
                // Attribute rows for the new type are reloaded blank, and a device name for the
                // type is requested into the name row.
                getDeviceAttributeByType(typeData.getId());
                mLedgerViewModel.getDevName(mDevice.projectId, typeData.getId());
                break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setIotDevice(LedgerDevice device) {
        if (device != null) {
            int index = mLedgerViewModel.getDevInfoPos(mAdapter.getItems(), "关联IoT设备");
            mAdapter.getItem(index).attrValue = TextUtils.isEmpty(device.deviceIotId) ? "未绑定" : "已绑定";
            mAdapter.getItem(index).attrId = device.deviceIotId;
            mDevice = device;
            mAdapter.notifyItemChanged(index);
        }
    }


    private void getDeviceAttributeByType(String devTypeId) {
        new HashMap<String, Object>().put("dt_id", new PageParam.Equal<>(devTypeId));
        // Cleared so the attribute observer builds blank rows instead of merging stored values of
        // the previous type.
        mIsFromInit = false;
        mLedgerViewModel.getAttributeByDtId(devTypeId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
