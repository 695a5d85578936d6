/*
 * Lists scrapped devices passed in by the caller and narrows them by space, device category and
 * search text. The full list is read from the intent once and kept in mScrapDeviceList. Each
 * filter change calls refreshData, which asks ScrapDeviceViewModel to filter that list with the
 * current space, profession, subject and type ids plus the search text. Tab 0 opens a space tree
 * popup. Tab 1 opens a three-column category picker whose first column comes from the top-level
 * subjects request and whose deeper columns load from the local database as rows are picked.
 * Tapping a device opens DeviceInfoActivity.
 */
package com.aldevia.device_manage.ui.approval;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.databinding.ActivityScrapDeviceListBinding;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.approval.adapter.ScrapDeviceAdapter;
import com.aldevia.device_manage.ui.approval.model.ScrapDevice;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.task.model.Space;
import com.aldevia.device_manage.ui.task.model.Subject;
import com.aldevia.device_manage.vm.approval.ScrapDeviceViewModel;
import com.aldevia.device_manage.vm.subject.SubjectViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;
import com.aldevia.device_manage.widgets.foldview.FoldPopupWindow;
import com.aldevia.device_manage.widgets.foldview.SpaceFoldPopupWindow;
import com.aldevia.device_manage.widgets.foldview.entity.impl.FilterEntity;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;
import com.aldevia.device_manage.widgets.screen.OnConfirmListener;
import com.aldevia.device_manage.widgets.screen.OnResetListener;
import com.aldevia.device_manage.widgets.screen.OnScreenSelectListener;
import com.aldevia.device_manage.widgets.screen.ScreenPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 报废设备列表
 */
public class ScrapDeviceListActivity extends BaseDataBoundActivity<ActivityScrapDeviceListBinding>
        implements View.OnClickListener, TextWatcher, BaseDataBoundListAdapter.OnItemClickListener,
        TabLayout.OnTabSelectedListener {

    /**
     * Unfiltered source list from the intent. refreshData always filters this list, so loosening a
     * filter brings rows back.
     */
    private List<ScrapDevice> mScrapDeviceList;
    private ScrapDeviceViewModel mScrapDeviceViewModel;
    private SubjectViewModel mSubjectViewModel;
    private LedgerViewModel mLedgerViewModel;
    private ScrapDeviceAdapter mAdapter;

    private SpaceFoldPopupWindow mSpaceWindow;
    private String mProjectId;
    private List<IScreenViewData> mLevel1SpaceList = new ArrayList<>();
    private int mCurrentSpacePosition = 0;

    private ScreenPopupWindow mDeviceScreenPopupWindow;
    /**
     * First category column. The subjects observer refills it in place and never reassigns it, so
     * the field still points to the instance handed to the popup.
     */
    private List<IScreenViewData> mDevCateLv_1 = new ArrayList<>();
    private List<IScreenViewData> mDevCateLv_2 = new ArrayList<>();
    private List<IScreenViewData> mDevCateLv_3 = new ArrayList<>();
    /**
     * After any confirm or reset, at most one of these three ids is set. The others are nulled, so
     * only the most recently picked level reaches refreshData.
     */
    private String mCurrentProfessionId;
    private String mCurrentSubjectId;
    private String mCurrentTypeId;
    /**
     * refreshData dereferences this, so it has to be set before the first refresh. Space resets
     * and node picks replace it with a new Space.
     */
    private Space mCurrentSpace;
    /**
     * Position of the row whose children are being loaded. The query observers capture it when
     * the query is made.
     */
    private int mDevCatePos = 0;
    /**
     * Latest second- and third-column queries, kept so their observers can be removed before a new
     * query starts.
     */
    private LiveData<List<Subject>> mSecondLevelSource;
    private LiveData<List<DeviceTypeSer>> mThirdLevelSource;

    /**
     * Both extra keys must match the ones read in initData.
     */
    public static Intent buildIntent(Context context, String projectId, ArrayList<ScrapDevice> list) {
        Intent intent = new Intent(context, ScrapDeviceListActivity.class);
        intent.putExtra(" DATA", list);
        intent.putExtra("PROJECT_ID", projectId);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityScrapDeviceListBinding binding) {
        binding.titleBar.tvTitle.setText(R.string.scrap_device_list_page_title);
        binding.titleBar.ivBack.setOnClickListener(this);

        initPickTabs();
        binding.etSearch.addTextChangedListener(this);

        mAdapter = new ScrapDeviceAdapter();
        mAdapter.setOnItemClickListener(this);
        binding.rvScrapDevice.setLayoutManager(new LinearLayoutManager(this));
        binding.rvScrapDevice.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider).build());
        binding.rvScrapDevice.setAdapter(mAdapter);

        // Registers an empty-state page under this key. initData switches to it with the same key
        // when the incoming list is null or empty.
        binding.layoutEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(
                R.string.empty_scrap_device, R.drawable.ic_empty_data));
    }

    @Override
    protected void initData() {
        mProjectId = getIntent().getStringExtra("PROJECT_ID");
        mScrapDeviceList = getIntent().getParcelableArrayListExtra(" DATA");
        // The adapter shows the incoming list unfiltered until the first refreshData.
        mAdapter.replace(mScrapDeviceList);
        if (null == mScrapDeviceList || mScrapDeviceList.isEmpty()) {
            getDataBinding().layoutEmptyView.changedState(2147483645);
        }

        ViewModelProvider provider = new ViewModelProvider(this);
        mScrapDeviceViewModel = provider.get(ScrapDeviceViewModel.class);
        mSubjectViewModel = provider.get(SubjectViewModel.class);
        mLedgerViewModel = provider.get(LedgerViewModel.class);

        // A successful result with non-null data replaces the items of mDevCateLv_1. Failed or
        // null-data responses keep the previous items.
        mSubjectViewModel.getTopLevelSubjectsResult().observe(this, new Observer<ApiResponse<List<Subject>>>() {
            @Override
            public void onChanged(ApiResponse<List<Subject>> listApiResponse) {
                if (listApiResponse.state == ApiResponse.NetworkState.SUCCESS) {
                    if (null != listApiResponse.data) {
                        List<Subject> result = new ArrayList<>(listApiResponse.data);
                        mDevCateLv_1.clear();
                        mDevCateLv_1.addAll(result);
                    }
                }
            }
        });
        mLedgerViewModel.getDeviceTypesResult().observe(this, new Observer<ApiResponse<List<DeviceTypeSer>>>() {
            @Override
            public void onChanged(ApiResponse<List<DeviceTypeSer>> listApiResponse) {
            }
        });

        //默认为全部
        mCurrentSpace = new Space("", getPickTitle().get(0));

        // Starts the request whose observer above fills the first category column.
        mSubjectViewModel.getTopLevelSubjects();
        mLedgerViewModel.getDeviceById("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseDataBoundListAdapter adapter, int position) {
        // The device is taken from the adapter, so the position matches the filtered list on
        // screen.
        startActivity(DeviceInfoActivity.buildIntent(this,
                mAdapter.getItem(position)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit re-filters immediately, with no delay.
        refreshData();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's highlight is driven by the custom view's selected flag, not by the TabLayout's
        // own selection state.
        tab.getCustomView().setSelected(true);
        showWindowOfClick(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // After a popup closes, its tab is still the TabLayout's selected tab, so tapping it again
        // arrives here rather than in onTabSelected. Handling it the same way lets the user reopen
        // the same filter.
        tab.getCustomView().setSelected(true);
        showWindowOfClick(tab.getPosition());
    }

    private void refreshData() {
        // Passes every active filter together with the current search text, so each change
        // re-filters the original list with all the other filters still applied.
        mAdapter.replace(mScrapDeviceViewModel.getScrapDeviceByKey(mCurrentSpace.getId(),
                mCurrentProfessionId, mCurrentSubjectId, mCurrentTypeId,
                getDataBinding().etSearch.getText().toString(), mScrapDeviceList));
    }

    private void initPickTabs() {
        for (int i = 0; i < getPickTitle().size(); i++) {
            TabLayout.Tab tab = getDataBinding().tbPickTitle.newTab();

            View v = LayoutInflater.from(this).inflate(R.layout.layout_tab_title, null);
            ((TextView) v.findViewById(R.id.tv_title)).setText(getPickTitle().get(i));
            tab.setCustomView(v);

            // Tabs are added unselected so no popup opens while the page is built. The listener is
            // attached only after all tabs exist.
            getDataBinding().tbPickTitle.addTab(tab, false);
        }
        getDataBinding().tbPickTitle.addOnTabSelectedListener(this);
    }

    private List<String> getPickTitle() {
        // Index 0 is the space tab and index 1 the category tab. Their texts also serve as the
        // default labels restored on reset.
        return Arrays.asList(getResources().getStringArray(R.array.parts_list_pick_title));
    }

    private void showWindowOfClick(int pos) {
        // Tab positions other than 0 and 1 open nothing.
        switch (pos) {
            case 0:
                showSpaceWindow();
                break;
            case 1:
                showDevCategoryWindow();
                break;
        }
    }

    private void showSpaceWindow() {
        // Built on first use and then reused, so its listeners are registered only once.
        if (null == mSpaceWindow) {
            mSpaceWindow = new SpaceFoldPopupWindow(this,
                    mProjectId, new FoldPopupWindow.OnFoldViewClickListener() {
                @Override
                public void onFoldViewClick(int foldType, FilterEntity entity) {
                    switch (foldType) {
                        // reset
                        case FoldPopupWindow.TYPE_ALL:
                            // Reset restores a space with an empty id and the first tab title,
                            // matching the default set in initData.
                            setTargetTabText(0, "全部");
                            mCurrentSpace = new Space("", getPickTitle().get(0));
                            refreshData();
                            break;
                        // space node clicked
                        case FoldPopupWindow.TYPE_SELECT:
                            String name = entity.getName();
                            setTargetTabText(0, name);
                            // A picked node narrows the list by its id and shows its name on the
                            // tab.
                            mCurrentSpace = new Space(entity.getId(), name);
                            refreshData();
                            break;
                    }
                }
            });
            mSpaceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clears the tab highlight when the popup closes, whether or not anything was
                    // picked.
                    setTargetPosUnSelected(0);
                }
            });
        }
        mSpaceWindow.showAsDropDown(getDataBinding().tbPickTitle);
    }

    private void showDevCategoryWindow() {
        if (null == mDeviceScreenPopupWindow) {
            // Configured for three columns. The first column is backed by mDevCateLv_1, which may
            // still be empty if the top-level request has not returned when the tab is first
            // opened.
            mDeviceScreenPopupWindow = new ScreenPopupWindow(this, 3,
                    mDevCateLv_1, new OnScreenSelectListener<IScreenViewData>() {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow popWindow, IScreenViewData data,
                                                int position, boolean hasChildren) {
                    // Only rows with children trigger a load. The row position is stored so that
                    // showSecondLevel can capture it.
                    if (hasChildren) {
                        mDevCatePos = position;
                        showSecondLevel(data.getItemId());
                    }
                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow popWindow, IScreenViewData data,
                                                 int firstPos, int position, boolean hasChildren) {
                    // mDevCatePos is overwritten here with the second-column position, which
                    // showThirdLevel captures for setThirdColumnData.
                    if (hasChildren) {
                        mDevCatePos = position;
                        showThirdLevel(data.getItemId());
                    }
                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow popWindow, IScreenViewData data,
                                                int firstPos, int secondPos, int position) {
                }
            });
            mDeviceScreenPopupWindow.setOnConfirmListener(new OnConfirmListener() {
                @Override
                public void onConfirm(ScreenPopupWindow popWindow, IScreenViewData data) {
                    // For example, confirming a level-1 subject sets only mCurrentProfessionId, a
                    // subject of any other level sets mCurrentSubjectId, and a device type sets
                    // mCurrentTypeId. The other two ids are cleared each time.
                    if (data instanceof Subject) {
                        if (((Subject) data).getLevel() == 1) {
                            mCurrentProfessionId = data.getItemId();
                            mCurrentSubjectId = null;
                        } else {
                            mCurrentProfessionId = null;
                            mCurrentSubjectId = data.getItemId();
                        }
                        mCurrentTypeId = null;
                    } else if (data instanceof DeviceTypeSer) {
                        mCurrentProfessionId = null;
                        mCurrentSubjectId = null;
                        mCurrentTypeId = ((DeviceTypeSer) data).getId();
                    }

                    setTargetTabText(1, data.getScreenViewText());
                    refreshData();
                }
            });
            mDeviceScreenPopupWindow.setOnResetListener(new OnResetListener() {
                @Override
                public void onReset(ScreenPopupWindow screenPopupWindow) {
                    // Clears all three category filters and restores the tab's default title
                    // before re-filtering.
                    mCurrentProfessionId = null;
                    mCurrentSubjectId = null;
                    mCurrentTypeId = null;

                    setTargetTabText(1, getPickTitle().get(1));
                    refreshData();
                }
            });
            mDeviceScreenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setTargetPosUnSelected(1);
                }
            });
        }
        mDeviceScreenPopupWindow.showAsDropDown(getDataBinding().tbPickTitle);
    }

    private void showSecondLevel(String parentId) {
        // Detaches the previous query so its later emissions cannot overwrite the column for a
        // newly picked parent.
        if (null != mSecondLevelSource) {
            mSecondLevelSource.removeObservers(this);
        }
        // Copied into a final local because mDevCatePos can change before the query emits.
        final int firstPos = mDevCatePos;
        // Queries the local database for subjects under parentId. Each emission replaces the
        // second column's items.
        mSecondLevelSource = AppDataBaseHelper.getInstance().getAppDataBase()
                .subjectDao().getSubjectsWithParent(2, parentId);
        mSecondLevelSource.observe(this, new Observer<List<Subject>>() {
                    @Override
                    public void onChanged(List<Subject> data) {
                        mDevCateLv_2.clear();
                        mDevCateLv_2.addAll(data);
                        // Here firstPos is the first-column position set just before the query.
                        mDeviceScreenPopupWindow.setSecondColumnData(firstPos, mDevCateLv_2);
                    }
                });
    }

    private void showThirdLevel(String secondLevelId) {
        if (null != mThirdLevelSource) {
            mThirdLevelSource.removeObservers(this);
        }
        final int secondPos = mDevCatePos;
        // Device types under the picked second-level item. Each emission refills mDevCateLv_3 and
        // the third column.
        mThirdLevelSource = AppDataBaseHelper.getInstance().getAppDataBase()
                .deviceTypeDao().getDeviceTypeById(secondLevelId);
        mThirdLevelSource.observe(this, new Observer<List<DeviceTypeSer>>() {
                    @Override
                    public void onChanged(List<DeviceTypeSer> data) {
                        mDevCateLv_3.clear();
                        mDevCateLv_3.addAll(data);
                        // Here secondPos is the second-column position set in
                        // onSecondColumnSelect.
                        mDeviceScreenPopupWindow.setThirdColumnData(secondPos, mDevCateLv_3);
                    }
                });
    }

    private void setTargetTabText(int targetPos, String text) {
        // Looks up the tv_title view that initPickTabs inflated into each custom tab.
        TextView tv = getDataBinding().tbPickTitle.getTabAt(targetPos).getCustomView()
                .findViewById(R.id.tv_title);
        tv.setText(text);
    }

    private void setTargetPosUnSelected(int targetPos) {
        // Clears only the custom view's highlight. The TabLayout's own selection is kept, which is
        // why a repeat tap goes to onTabReselected.
        getDataBinding().tbPickTitle.getTabAt(targetPos).getCustomView()
                .setSelected(false);
    }
}
