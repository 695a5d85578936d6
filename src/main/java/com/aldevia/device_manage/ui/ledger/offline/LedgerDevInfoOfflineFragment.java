/*
 * Displays and edits one ledger device from local storage in one of three modes (view, edit or
 * add), which the caller passes in as an argument. initView reads the mode and device, sets up one
 * list for the info rows and one for the type-specific attributes, then calls showViewWithTag to
 * fill both from the device. Row taps open date pickers or a DialogActivity, whose choice of
 * device type or space comes back through EventBus into getItemText; choice-type attributes read
 * their options from the offline dictionary store. Submitting rebuilds a LedgerDevice from both
 * lists and validates it; after the user confirms, it is saved on the io thread. The device is
 * then read back by dqId and the page switches to view mode. The methods share mDevice, mTag, the
 * clicked attribute position and the chosen second-level code, so the pickers act on whatever
 * those fields hold at selection time.
 */
package com.aldevia.device_manage.ui.ledger.offline;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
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
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseFragment;
import com.aldevia.device_manage.base.BaseFragmentActivity;
import com.aldevia.device_manage.databinding.FragmentLedgerDevInfoBinding;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.interfaces.OnChildViewClickListener;
import com.aldevia.device_manage.model.DeviceManagePermission;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.LedgerDeviceFromDbConverter;
import com.aldevia.device_manage.ui.ledger.DialogActivity;
import com.aldevia.device_manage.ui.ledger.SameSpaceDevFragment;
import com.aldevia.device_manage.ui.ledger.adpter.DeviceAttrAdapter;
import com.aldevia.device_manage.ui.ledger.adpter.DeviceInfoAdapter;
import com.aldevia.device_manage.ui.ledger.model.DeviceDic;
import com.aldevia.device_manage.ui.ledger.model.DeviceDictionary;
import com.aldevia.device_manage.ui.ledger.model.DeviceInfo;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.task.model.Project;
import com.aldevia.device_manage.ui.task.model.Space;
import com.aldevia.device_manage.utils.CommonUtil;
import com.aldevia.device_manage.utils.DateUtil;
import com.aldevia.device_manage.utils.LedgerInputCheckUtil;
import com.aldevia.device_manage.vm.project.ProjectViewModel;
import com.aldevia.device_manage.widgets.CustomDialog;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;
import com.aldevia.device_manage.widgets.bubbledialog.BubbleDialog;
import com.aldevia.device_manage.widgets.bubbledialog.BubbleLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LedgerDevInfoOfflineFragment extends BaseFragment<FragmentLedgerDevInfoBinding>
        implements View.OnClickListener, OnChildViewClickListener<DeviceInfo>,
        BaseDataBoundListAdapter.OnItemClickListener, DeviceInfoAdapter.OnLongValueClickListener {
    /**
     * Argument key under which newInstance stores the mode; the device itself goes under the
     * separate "ledger_dev" key.
     */
    public static final String TAG_ = "TAG";
    /**
     * Mode values for mTag; only CHECK_DEV_INFO hides the submit button, and only ADD_NEW_DEV
     * skips loading saved attributes.
     */
    public static final int CHECK_DEV_INFO = 0;
    public static final int EDIT_DEV_INFO = 1;
    public static final int ADD_NEW_DEV = 2;
    private DeviceInfoAdapter mAdapter;
    /**
     * Current mode, first read from the arguments and then overwritten by every showViewWithTag
     * call, for example after a save.
     */
    private int mTag;
    private BubbleDialog mBubbleDialog;
    private LedgerViewModel mLedgerViewModel;
    /**
     * The single list instance behind the attribute adapter; getDevAttributes clears and refills
     * it rather than replacing it.
     */
    private List<LedgerDevice.DeviceAttribute> mDevAttributes;
    /**
     * Device the page shows; replaced on confirm with the built device and again with the copy
     * read back after saving.
     */
    private LedgerDevice mDevice;
    private DeviceAttrAdapter mAttributeAdapter;
    private TimePickerView mStartTimePicker, mEndTimePicker;
    /**
     * Row positions for the two reusable date pickers, whose listeners read these fields, so a
     * picker built once still writes to the row tapped most recently.
     */
    private int mStartTimePickerPos, mEndTimePickerPos;
    private Disposable mDisposable;
    private ProjectViewModel mProjectViewModel;
    /**
     * True when attribute values should be copied from mDevice's saved attributes; set false after
     * a device type change so the new type's attributes start empty.
     */
    private boolean mIsFromInit;
    /**
     * Set just before a dictionary lookup started by a tap, so that the lookup result opens the
     * picker instead of only refreshing the list.
     */
    private boolean mFromClick = false;
    /**
     * Attribute row whose option picker is open; read when an option is selected, not when the
     * picker is built.
     */
    private int mAttributeClickPos;
    //分项2选中的code
    private int mSubItem_2Code = -1;

    /**
     * Creates the fragment with its mode and device in the arguments; LedgerDevice must be
     * Serializable for putSerializable to accept it.
     */
    public static LedgerDevInfoOfflineFragment newInstance(int tag, LedgerDevice device) {
        LedgerDevInfoOfflineFragment fragment = new LedgerDevInfoOfflineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_, tag);
        bundle.putSerializable("ledger_dev", device);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ledger_dev_info;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments or an attached activity the method returns before anything is set up,
        // leaving both lists empty and no listeners attached.
        if (getArguments() == null || getActivity() == null) {
            return;
        }
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView call from failing; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTag = getArguments().getInt(TAG_);
        mDevice = (LedgerDevice) getArguments().getSerializable("ledger_dev");
        getDataBinding().toolbar.tvTitle.setText(getString(R.string.dev_info_page));
        getDataBinding().toolbar.ivBack.setOnClickListener(this);

        getDataBinding().btnSubmit.btnDealWork.setEnabled(true);
        getDataBinding().btnSubmit.btnDealWork.setOnClickListener(this);
        getDataBinding().rvInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A zero change duration makes the notifyItemChanged calls that follow each picker
        // selection redraw the row without a fade animation.
        if (getDataBinding().rvInfo.getItemAnimator() != null)
            getDataBinding().rvInfo.getItemAnimator().setChangeDuration(0);

        getDataBinding().rvInfo.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.line)).build());
        mAdapter = new DeviceInfoAdapter();
        mAdapter.setOnChildViewClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setLongValueClickListener(this);
        getDataBinding().rvInfo.setAdapter(mAdapter);
        // The factory's create builds fresh ViewModel instances that are not kept in a
        // ViewModelStore, so this fragment does not share them with other screens.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory
                .getInstance(getActivity().getApplication());
        mLedgerViewModel = factory.create(LedgerViewModel.class);
        mProjectViewModel = factory.create(ProjectViewModel.class);
        // The attribute list must be set up before showViewWithTag, because getDevAttributes hands
        // its results to mAttributeAdapter.
        initDevAttrsRv();
        initData();
        showViewWithTag(mTag);
    }

    private void initDevAttrsRv() {
        mDevAttributes = new ArrayList<>();
        getDataBinding().rvDevAttr.setVisibility(View.VISIBLE);
        getDataBinding().rvDevAttr.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (getDataBinding().rvDevAttr.getItemAnimator() != null)
            getDataBinding().rvDevAttr.getItemAnimator().setChangeDuration(0);
        getDataBinding().rvDevAttr.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.line)).build());
        mAttributeAdapter = new DeviceAttrAdapter();
        // Only DATA and CHOICE attributes react to taps; other types ignore them here.
        mAttributeAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LedgerDevice.DeviceAttribute attr = (LedgerDevice.DeviceAttribute) adapter.getData().get(position);
                if (attr.type == RestfulEnum.AttrType.DATA) {
                    showAttrDatePick(position);
                } else if (attr.type == RestfulEnum.AttrType.CHOICE) {
                    mAttributeClickPos = position;
                    mFromClick = true;
                    String searchTitle = attr.dictCode;
                    // The third-level dictionary depends on the second-level choice: with
                    // mSubItem_2Code 3 the title becomes "energy_item_three_3"; with -1 a toast is
                    // shown and nothing is loaded.
                    if (attr.id.equals("energy_item_three")) {
                        if (mSubItem_2Code == -1) {
                            showToast("请先选择分项2");
                            return;
                        }
                        searchTitle = "energy_item_three_" + mSubItem_2Code;
                    }
                    getOfflineDicByTitle(searchTitle);
                }
            }
        });
        getDataBinding().rvDevAttr.setAdapter(mAttributeAdapter);
    }

    private void getOfflineDicByTitle(String title) {
        // Each call adds an observer tied to this fragment's lifecycle, removed after its first
        // non-empty result. A null or empty
        // result does nothing, and only the first DeviceDic's entries feed the picker.
        final LiveData<List<DeviceDic>> dicLiveData = mLedgerViewModel.getOfflineDeviceDictionary(title);
        dicLiveData.observe(this, new Observer<List<DeviceDic>>() {
            @Override
            public void onChanged(List<DeviceDic> deviceDics) {
                if (deviceDics == null || deviceDics.isEmpty()) {
                    return;
                }
                dicLiveData.removeObserver(this);
                if (mFromClick) {
                    mFromClick = false;
                    showAttrPicker(deviceDics.get(0).getDictionaries());
                } else {
                    mAttributeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Rebuilds both lists from mDevice for the given mode, and also serves after a save to switch
     * the page to view mode.
     */
    private void showViewWithTag(int tag) {
        mTag = tag;
        // Add mode has no saved device type yet, so attributes are loaded only later, once a type
        // is chosen in getItemText.
        if (mTag != ADD_NEW_DEV) {
            mIsFromInit = true;
            getDevAttributes(mDevice.dtId);
        }

        mAdapter.replace(mLedgerViewModel.getAllDeviceInfo(mDevice));
        // Both adapters receive the mode so they can render rows as read-only or editable.
        mAdapter.fromResource(tag);
        mAttributeAdapter.fromResource(tag);
        getDataBinding().rvInfo.scrollToPosition(0);
        // Only the view mode hides the submit bar; edit and add show it, and any other value
        // leaves its visibility unchanged.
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

    /**
     * Looks up the device's project in the local database and copies its name into mDevice; a
     * missing project leaves projectName unchanged.
     */
    private void initData() {
        mProjectViewModel.getProjectFromDbById(mDevice.projectId).observe(this, new Observer<Project>() {
            @Override
            public void onChanged(Project project) {
                if (project != null) {
                    mDevice.projectName = project.getName();
                }
            }
        });
    }

    /**
     * Converts the type's attribute ids into attribute definitions and fills them either with
     * mDevice's saved values or with none, depending on mIsFromInit. A null type or null id list
     * leaves the current attributes unchanged.
     */
    private void getDevAttributes(String typeId) {
        mLedgerViewModel.getOfflineDeviceTypeById(typeId).observe(this, new Observer<DeviceTypeSer>() {
            @Override
            public void onChanged(DeviceTypeSer deviceTypeSer) {
                if (deviceTypeSer != null && deviceTypeSer.getDevAttrIds() != null) {
                    List<LedgerDevice.DeviceAttribute> attributes =
                            LedgerInputCheckUtil.getAttributesByIds(deviceTypeSer.getDevAttrIds());
                    mDevAttributes.clear();
                    // mDevice and mTag are passed only in the initial load, so the stored values
                    // are merged into the definitions for view and edit modes.
                    if (mIsFromInit) {
                        mDevAttributes.addAll(LedgerInputCheckUtil.getAllAttrsWithValue(attributes, mDevice.deviceAttributes, mDevice, mTag));
                    } else {
                        mDevAttributes.addAll(LedgerInputCheckUtil.getAllAttrsWithValue(attributes, null, null, mTag));
                    }
                    mAttributeAdapter.setList(mDevAttributes);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finishFragment();
        } else if (id == R.id.btn_deal_work) {
            delSubmitEvent();
        }
    }


    /**
     * The tapped position is matched against the row index that getDevInfoPos finds for each
     * label; the first two labels open a DialogActivity, the last two open date pickers.
     */
    @Override
    public void onItemClick(BaseDataBoundListAdapter adapter, int pos) {
        List<DeviceInfo> devInfos = mAdapter.getItems();
        if (devInfos == null) {
            return;
        }
        if (pos == mLedgerViewModel.getDevInfoPos(devInfos, "设备分类")) {
            // The position is passed along so that the NotifyItem sent back to getItemText can
            // name the row to update as notifyPos.
            startActivity(DialogActivity.buildIntent(getActivity(), new DialogActivity.IntentData(
                    "请选择", true, false, true, RestfulEnum.FilterType.DEVICE_TYPE, pos, mDevice.projectId)));
        } else if (pos == mLedgerViewModel.getDevInfoPos(devInfos, "空间位置")) {
            startActivity(DialogActivity.buildIntent(getActivity(), new DialogActivity.IntentData(
                    "请选择", true, true, true, RestfulEnum.FilterType.SPACE, pos, mDevice.projectId)));
        } else if (pos == mLedgerViewModel.getDevInfoPos(devInfos, "启用日期")) {
            showStartTimePicker(pos);
        } else if (pos == mLedgerViewModel.getDevInfoPos(devInfos, "质保到期日期")) {
            showEndTimePicker(pos);
        }
    }


    @Override
    public void dealClick(DeviceInfo info, View view) {
        if (getActivity() == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_samespace) {
            // Both permission checks must pass; failing either one shows a toast and stops before
            // navigation.
            if (!DeviceManagePermission.hasPermissions() || !DeviceManagePermission.hasCheckLedgerListPermission()) {
                showToast(R.string.no_auth);
                return;
            }
            ((BaseFragmentActivity) getActivity()).navigateTo(SameSpaceDevFragment
                            .newInstance(mDevice.baseInfo.spaceId, mDevice.projectId, mDevice.dqId, true),
                    true, true);
        } else if (id == R.id.iv_tip) {
            if (view.getId() == R.id.iv_tip) {
                // Builds a bubble holding the row's tipsContent and places it above the tapped
                // icon, shifted by 8.
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.bubble_tip, null);
                ((TextView) contentView.findViewById(R.id.tv_tip)).setText(info.tipsContent);

                BubbleLayout bubbleLayout = new BubbleLayout(getActivity());
                bubbleLayout.setBubbleColor(Color.parseColor("#bf000000"));
                mBubbleDialog = new BubbleDialog(getActivity())
                        .setBubbleContentView(contentView)
                        .setTransParentBackground()
                        .setClickedView(view)
                        .setBubbleLayout(bubbleLayout)
                        .setOffsetY(8)
                        .setPosition(BubbleDialog.Position.TOP);
                mBubbleDialog.setThroughEvent(false, true);
                if (mBubbleDialog.isShowing()) {
                    mBubbleDialog.dismiss();
                } else
                    mBubbleDialog.show();
            }
        }
    }

    /**
     * Called when a long value in a row is tapped; shows the full text in a dialog with a single
     * confirm button.
     */
    @Override
    public void showCompleteValue(String content) {
        showCompeteValueDialog(content);
    }

    /**
     * Builds the device to save from the current rows and attributes; the third argument to
     * getLedgerDev is true only in add mode. The ids are copied from mDevice, with preDqId set to
     * the current dqId. An empty error message leads to the confirm dialog, any other message is
     * shown as a toast.
     */
    private void delSubmitEvent() {
        List<DeviceInfo> deviceInfos = mAdapter.getItems();
        if (deviceInfos == null) {
            return;
        }
        final LedgerDevice devSer = mLedgerViewModel.getLedgerDev(mDevice, mAdapter.getItems(), mTag == ADD_NEW_DEV);
        if (mAttributeAdapter != null)
            devSer.deviceAttributes = LedgerInputCheckUtil.removeLocalAttribute(mAttributeAdapter.getData());
        devSer.projectId = mDevice.projectId;
        devSer.dqId = mDevice.dqId;
        devSer.dqNo = mDevice.dqNo;
        devSer.preDqId = mDevice.dqId;
        String tipMsg = LedgerInputCheckUtil.getMsgError(devSer);
        if (TextUtils.isEmpty(tipMsg)) {
            makeSureDialog(devSer, R.string.is_add_complete);
        } else {
            showToast(LedgerInputCheckUtil.getMsgError(devSer));
        }
    }

    /**
     * Single-button dialog whose confirm button only closes it.
     */
    private void showCompeteValueDialog(String content) {
        CustomDialog dialog = new CustomDialog.Builder(getActivity())
                .messageText(content)
                .button2Res(R.string.sure_ok)
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * mDevice is replaced and the save begins only when the second button is pressed; cancel
     * closes the dialog and leaves mDevice as it was.
     */
    private void makeSureDialog(final LedgerDevice device, int contentRes) {
        CustomDialog dialog = new CustomDialog.Builder(getActivity())
                .messageText(getString(contentRes))
                .button1Res(R.string.cancel)
                .button2Res(R.string.sure_ok)
                .button1ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                        mDevice = device;
                        addOrUpdateDev();
                    }
                }).build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void addOrUpdateDev() {
        // The local write runs on the io thread, and the result is handled on the main thread.
        // status is set to 1 before saving. The source emits a single id and then completes.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = Flowable.create(new FlowableOnSubscribe<Long>() {
            @Override
            public void subscribe(FlowableEmitter<Long> emitter) throws Exception {
                mDevice.status = 1;
                emitter.onNext(mLedgerViewModel.addOrUpdateDevice(mDevice));
                emitter.onComplete();
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long id) throws Exception {
                        // An id of 0 is treated as not saved, so there is no toast and no reload.
                        if (id != 0) {
                            showToast(getString(R.string.is_complete));
                            getDeviceByDqId();
                        }
                    }
                });
    }

    /**
     * Observes the stored row for the saved dqId; each emission converts it back into a
     * LedgerDevice and redraws the page in view mode. The observer stays attached, so later
     * changes to that row redraw the page again.
     */
    private void getDeviceByDqId() {
        mLedgerViewModel.getDeviceByDqId(mDevice.dqId).observe(this, new Observer<LedgerDbDevice>() {
            @Override
            public void onChanged(LedgerDbDevice ledgerDbDevice) {
                mDevice = EntityConverter.getConverter(LedgerDeviceFromDbConverter.class).convert(ledgerDbDevice);
                showViewWithTag(CHECK_DEV_INFO);
            }
        });
    }


    /**
     * The picker is built on first use and then reused; mStartTimePickerPos is updated before
     * every show, so the shared listener writes the date, formatted as dateFormatYMD, into the
     * latest tapped row.
     */
    private void showStartTimePicker(final int pos) {
        mStartTimePickerPos = pos;
        if (mStartTimePicker == null) {
            mStartTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mAdapter.getItem(mStartTimePickerPos).attrValue = DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD);
                    mAdapter.notifyItemChanged(mStartTimePickerPos);
                }
            }).setSubmitColor(getResources().getColor(R.color.blue)).setCancelColor(getResources().getColor(R.color.blue))
                    .build();
        }
        mStartTimePicker.show();
    }

    /**
     * Works like showStartTimePicker with its own picker instance and position field.
     */
    private void showEndTimePicker(final int pos) {
        mEndTimePickerPos = pos;
        if (mEndTimePicker == null) {
            mEndTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mAdapter.getItem(mEndTimePickerPos).attrValue = DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD);
                    mAdapter.notifyItemChanged(mEndTimePickerPos);
                }
            }).build();
        }
        mEndTimePicker.show();
    }

    private void showLastDate() {
        if (mTag == ADD_NEW_DEV) {
            return;
        }
        String anchorDate = mAdapter.getItem(14).attrValue;
        mAdapter.getItem(15).attrValue = LedgerInputCheckUtil.getDistanceDate(anchorDate);
        mAdapter.notifyItemChanged(15);
    }

    /**
     * Opens a one-column picker over dataList; the selected index goes straight into dataList, so
     * the picker titles from getPickTitles must be in the same order.
     */
    private void showAttrPicker(final List<DeviceDictionary> dataList) {
        OptionsPickerView attrPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LedgerDevice.DeviceAttribute attribute = mAttributeAdapter.getData().get(mAttributeClickPos);
                boolean needRefreshAll = false;
                // Changing the first-level item resets the chosen second-level code and clears
                // both dependent items; they become CHOICE when the new itemCode is 1 and TEXT for
                // any other code.
                if (attribute.name.equals("分项1")) {
                    needRefreshAll = true;
                    mSubItem_2Code = -1;
                    //初始化分项2、3
                    if (!mAttributeAdapter.getData().isEmpty()) {
                        for (LedgerDevice.DeviceAttribute attribute2 : mAttributeAdapter.getData()) {
                            if (attribute2.name.equals("分项2") || attribute2.name.equals("分项3")) {
                                if (dataList.get(options1).itemCode == 1) {
                                    attribute2.type = RestfulEnum.AttrType.CHOICE;
                                } else {
                                    attribute2.type = RestfulEnum.AttrType.TEXT;
                                }
                                attribute2.value = null;
                            }
                        }
                    }
                }
                // Changing the second-level item clears the third-level value and records the new
                // itemCode, which the energy_item_three lookup then uses in its dictionary title.
                if (attribute.name.equals("分项2")) {
                    needRefreshAll = true;
                    mSubItem_2Code = -1;
                    if (!mAttributeAdapter.getData().isEmpty()) {
                        for (LedgerDevice.DeviceAttribute attribute2 : mAttributeAdapter.getData()) {
                            if (attribute2.name.equals("分项3")) {
                                attribute2.value = null;
                            }
                        }
                    }
                    //记录分项2的类型
                    mSubItem_2Code = dataList.get(options1).itemCode;
                }
                // The two dependent levels store the option's itemDesc, while every other choice
                // stores its itemCode as text, for example code 4 gives "4".
                if (attribute.name.equals("分项2") || attribute.name.equals("分项3")) {
                    attribute.value = dataList.get(options1).itemDesc;
                } else {
                    attribute.value = String.valueOf(dataList.get(options1).itemCode);
                }
                // Cascading changes touch other rows, so the whole list is redrawn; a plain choice
                // redraws only the tapped row.
                if (needRefreshAll) {
                    mAttributeAdapter.notifyDataSetChanged();
                } else {
                    mAttributeAdapter.notifyItemChanged(mAttributeClickPos);
                }
            }
        }).build();
        attrPickerView.setPicker(LedgerInputCheckUtil.getPickTitles(dataList));
        attrPickerView.show();
    }

    /**
     * Builds a new picker on every tap; the position is captured at tap time and receives the date
     * formatted as dateFormatYMD.
     */
    private void showAttrDatePick(final int pos) {
        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mAttributeAdapter.getItem(pos).value = DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD);
                mAttributeAdapter.notifyItemChanged(pos);
            }
        }).build().show();
    }

    private void showDatePicker(final int pos) {
        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LedgerDevice.DeviceAttribute currentAttr = mAttributeAdapter.getItem(pos);
                int operatePos = -1;
                boolean needRefreshAll = false;
                //判断是否自监/委验
                String curTime = DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD);
                if (currentAttr.id.equals("lift_year_inspect")) {//电梯自监、委验
                    needRefreshAll = true;
                    operatePos = LedgerInputCheckUtil.getTargetAttrPos(mDevAttributes, "machine_check");
                } else if (currentAttr.id.equals("lift_speed_limiter_year_inspect")) {
                    needRefreshAll = true;
                    operatePos = LedgerInputCheckUtil.getTargetAttrPos(mDevAttributes, "speed_limit_check");
                }
                currentAttr.value = curTime;
                if (operatePos != -1 && needRefreshAll) {
                    mAttributeAdapter.getData().get(operatePos).value = LedgerInputCheckUtil.getDistanceDate(curTime);
                    mAttributeAdapter.notifyDataSetChanged();
                } else {
                    mAttributeAdapter.notifyItemChanged(pos);
                }
            }
        }).build().show();
    }

    /**
     * Receives the choice made in DialogActivity on the main thread; only DEVICE_TYPE and SPACE
     * are handled, other filter types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getItemText(DialogActivity.NotifyItem notifyItem) {
        switch (notifyItem.filterType) {
            case DEVICE_TYPE:
                DeviceTypeSer deviceTypeSer = (DeviceTypeSer) notifyItem.screenViewData;
                // In add mode the rows the user has already filled in are kept and updated;
                // otherwise every row is rebuilt from the new device.
                LedgerDevice newDev = mLedgerViewModel.getNewDev(mDevice, deviceTypeSer, true);
                if (mTag == ADD_NEW_DEV) {
                    //如果是添加设备，选择设备类型时，默认设置一个设备名称
                    newDev.baseInfo.deviceName = deviceTypeSer.getDevTypeName() + CommonUtil.randomCode(6);
                    mAdapter.replace(mLedgerViewModel.updateNewDevInfo(mAdapter.getItems(), newDev));
                } else {
                    mAdapter.replace(mLedgerViewModel.getAllDeviceInfo(newDev));
                }
                // The attribute list is then reloaded for the newly chosen type, without the old
                // device's values.
                getDeviceAttributeByType(deviceTypeSer.getId());
                break;
            case SPACE:
                Space space = (Space) notifyItem.screenViewData;
                // The space name is shown in the row, and the space id is kept in attrId for when
                // the rows are turned back into a device.
                mAdapter.getItem(notifyItem.notifyPos).attrValue = space.getName();
                mAdapter.getItem(notifyItem.notifyPos).attrId = space.getId();
                mAdapter.notifyItemChanged(notifyItem.notifyPos);
                break;
        }

    }

    /**
     * Clears mIsFromInit before loading, so the new type's attributes are not filled from the
     * previous device's values.
     */
    private void getDeviceAttributeByType(String typeId) {
        mIsFromInit = false;
        getDevAttributes(typeId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in initView, so no more NotifyItem events reach this fragment
        // once its view is gone.
        EventBus.getDefault().unregister(this);
        // Disposing here stops a save still in progress from showing a toast or reloading on the
        // destroyed view.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

}
