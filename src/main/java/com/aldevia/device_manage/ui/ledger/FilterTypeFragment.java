/*
 * Shows a drop-down filter picker for a dialog-style host activity and reports the pick through
 * EventBus. For a DEVICE_TYPE request it builds a three-column ScreenPopupWindow. Top-level
 * subjects fill the first column, from the local database when offline or from a network result
 * otherwise. Choosing a first-column item loads child subjects into the second column, and
 * choosing a second-column item loads device types into the third. Every other request opens a
 * SpaceFoldPopupWindow for the project's spaces. Either path posts a DialogActivity.NotifyItem
 * carrying the request's notifyPos and then finishes the host activity.
 */
package com.aldevia.device_manage.ui.ledger;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseFragment;
import com.aldevia.device_manage.databinding.FragmentFilterNoTitleBinding;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.task.model.Project;
import com.aldevia.device_manage.ui.task.model.Space;
import com.aldevia.device_manage.ui.task.model.Subject;
import com.aldevia.device_manage.utils.SharedPreferencesUtil;
import com.aldevia.device_manage.vm.project.ProjectViewModel;
import com.aldevia.device_manage.vm.subject.SubjectViewModel;
import com.aldevia.device_manage.widgets.foldview.FoldPopupWindow;
import com.aldevia.device_manage.widgets.foldview.SpaceFoldPopupWindow;
import com.aldevia.device_manage.widgets.foldview.entity.impl.FilterEntity;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;
import com.aldevia.device_manage.widgets.screen.OnScreenSelectListener;
import com.aldevia.device_manage.widgets.screen.ScreenPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterTypeFragment extends BaseFragment<FragmentFilterNoTitleBinding>{

    /**
     * Column lists are cleared and refilled in place on every load rather than replaced by new
     * list objects.
     */
    private List<IScreenViewData> mFirstLevelData;
    private List<IScreenViewData> mSecondLevelData;
    private List<IScreenViewData> mThirdLevelData;
    private ScreenPopupWindow mDeviceTypeWindow;
    private SpaceFoldPopupWindow mSpaceWindow;
    private DialogActivity.IntentData mData;

    /**
     * Position in the column whose selection started the latest load; the next column's data is
     * attached at this index. Both the first- and second-column callbacks write it, so it holds
     * whichever happened last.
     */
    private int mCurrentSelectPos=0;
    /**
     * Current query sources are kept so their observers can be removed before a newer query for
     * another parent replaces them.
     */
    private LiveData<List<Subject>> mSecondLevelSource;
    private LiveData<List<DeviceTypeSer>> mThirdLevelSource;
    private SubjectViewModel mSubjectViewMode;
    private LedgerViewModel mLedgerViewModel;
    private ProjectViewModel mProjectViewModel;
    /**
     * Last space entity clicked in the fold window; while it is null, selectCurrentItem posts
     * nothing for spaces.
     */
    private FilterEntity mCurrentEntity;

    /**
     * The IntentData is stored under the "data" key, and initView reads it back from there;
     * putSerializable requires it to be Serializable.
     */
    public static FilterTypeFragment newInstance(DialogActivity.IntentData data) {
        FilterTypeFragment typeFragment = new FilterTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);
        typeFragment.setArguments(bundle);
        return typeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter_no_title;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        // Without arguments or a host activity nothing is set up, and every field stays null.
        if(getArguments()==null||getActivity()==null) return;

        mFirstLevelData=new ArrayList<>();
        mSecondLevelData=new ArrayList<>();
        mThirdLevelData=new ArrayList<>();
        mData = (DialogActivity.IntentData) getArguments().getSerializable("data");

        // AndroidViewModelFactory.create builds new view-model instances, so these are owned by
        // this fragment alone and are not taken from a ViewModelStore.
        ViewModelProvider.AndroidViewModelFactory factory=ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication());
        if(mData!=null&&mData.filterType==RestfulEnum.FilterType.DEVICE_TYPE){
            mSubjectViewMode = factory.create(SubjectViewModel.class);
            mLedgerViewModel = factory.create(LedgerViewModel.class);
            // Offline path: each database emission refills the first column and rebuilds or
            // reshows the window.
            if(mData.offline){
                mSubjectViewMode.getTopLevelSubjectsFromDb().observe(this, new Observer<List<Subject>>() {
                    @Override
                    public void onChanged(List<Subject> subjects) {
                        mFirstLevelData.clear();
                        mFirstLevelData.addAll(subjects);
                        initDeviceViewTypeWindow();
                    }
                });
            }else {
                // The request is sent first and its result arrives through the observed LiveData.
                // Only SUCCESS with non-null data shows the window; loading and failure leave it
                // hidden.
                mSubjectViewMode.getTopLevelSubjects();
                mSubjectViewMode.getTopLevelSubjectsResult().observe(this, new Observer<ApiResponse<List<Subject>>>() {
                    @Override
                    public void onChanged(ApiResponse<List<Subject>> listApiResponse) {
                        switch (listApiResponse.state) {
                            case SUCCESS:
                                if (listApiResponse.data != null) {
                                    mFirstLevelData.clear();
                                    mFirstLevelData.addAll(listApiResponse.data);
                                    initDeviceViewTypeWindow();
                                }
                                break;
                        }
                    }
                });

                // Result of the online getDeviceById request made from onSecondColumnSelect. It
                // goes into the third column at mCurrentSelectPos, which is then the second-column
                // position, but only once the second column holds data.
                mLedgerViewModel.getDeviceTypesResult().observe(this, new Observer<ApiResponse<List<DeviceTypeSer>>>() {
                    @Override
                    public void onChanged(ApiResponse<List<DeviceTypeSer>> listApiResponse) {
                        switch (listApiResponse.state) {
                            case SUCCESS:
                                if (listApiResponse.data != null) {
                                    mThirdLevelData.clear();
                                    mThirdLevelData.addAll(listApiResponse.data);
                                    if(!mSecondLevelData.isEmpty()){
                                        mDeviceTypeWindow.setThirdColumnData(mCurrentSelectPos,mThirdLevelData);
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        }else {
            // Handles every filter type other than DEVICE_TYPE; in online mode it opens the space
            // window.
            mProjectViewModel = factory.create(ProjectViewModel.class);
            if(mData.offline){
                SharedPreferencesUtil.getInstance("offline").keepShared("status",true);
                mProjectViewModel.getProjectFromDb().observe(this, new Observer<List<Project>>() {
                    @Override
                    public void onChanged(List<Project> projects) {

                    }
                });
            }else {
                initSpacePopWindow();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * The window is built with three columns only on the first call, and later calls just reset
     * its first column. Showing is posted to vTop so that showAsDropDown runs after the anchor
     * view has been attached and laid out.
     */
    private void initDeviceViewTypeWindow(){
        if(mDeviceTypeWindow==null&&getActivity()!=null){
            mDeviceTypeWindow = new ScreenPopupWindow(getActivity(),3,mFirstLevelData,false, false, new OnScreenSelectListener<IScreenViewData>() {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow sPopuWindow, IScreenViewData iScreenViewData, int position, boolean hasNextColumn) {
                    // Only a selection with hasNextColumn loads the next column. mCurrentSelectPos records
                    // the position that the incoming column data is attached to.
                    if(hasNextColumn){
                        mCurrentSelectPos = position;
                        getSecondData(iScreenViewData.getItemId());
                    }
                }

                // The offline path loads the third column through a LiveData query. The online
                // path only sends a request, whose result reaches the observer registered in
                // initView.
                @Override
                public void onSecondColumnSelect(ScreenPopupWindow sPopuWindow, IScreenViewData iScreenViewData, int firstSelectPosition, int secondSelectPosition, boolean hasNextColumn) {
                    if(hasNextColumn){
                        mCurrentSelectPos = secondSelectPosition;
                        if(mData.offline){
                            getOfflineDeviceTypesBySysId(iScreenViewData.getItemId());
                        }else {
                            mLedgerViewModel.getDeviceById(iScreenViewData.getItemId());
                        }
                    }
                }

                // The third column is the leaf. Picking an item here posts it as DEVICE_TYPE and
                // closes both the popup and the host activity.
                @Override
                public void onThirdColumnSelect(ScreenPopupWindow sPopuWindow, IScreenViewData iScreenViewData, int firstSelectPosition, int secondSelectPosition, int thirdSelectPosition) {
                    sPopuWindow.dismiss();
                    EventBus.getDefault().post(new DialogActivity.NotifyItem(mData.notifyPos,iScreenViewData, RestfulEnum.FilterType.DEVICE_TYPE));
                    getActivity().finish();
                }
            });
        }

        mDeviceTypeWindow.resetData(mFirstLevelData);
        mDeviceTypeWindow.setFocusable(false);
        getDataBinding().vTop.post(new Runnable() {
            @Override
            public void run() {
                mDeviceTypeWindow.showAsDropDown(getDataBinding().vTop);
            }
        });
    }

    /**
     * A projectId is required; without one a toast is shown and no window opens. A fold click only
     * records the entity, and confirming happens in selectCurrentItem.
     */
    private void initSpacePopWindow() {
        if(mData==null||mData.projectId ==null){
            showToast("当前没有项目,无法查询空间");
            return;
        }
        if(mSpaceWindow==null&&getActivity()!=null){
            mSpaceWindow = new SpaceFoldPopupWindow(getActivity(), mData.projectId , new FoldPopupWindow.OnFoldViewClickListener() {
                @Override
                public void onFoldViewClick(int type, FilterEntity filterEntity) {
                    mCurrentEntity=filterEntity;
                }
            });
        }
        mSpaceWindow.setFocusable(false);

        getDataBinding().vTop.post(new Runnable() {
            @Override
            public void run() {
                mSpaceWindow.showAsDropDown(getDataBinding().vTop);
            }
        });
    }

    /**
     * Dropping the observers of the previous source stops a late emission for an earlier parent
     * from overwriting the column. firstPos is captured as final, so the data lands at the row
     * clicked when this query started, even if mCurrentSelectPos changes afterwards.
     */
    private void getSecondData(String parentId) {
        if (null != mSecondLevelSource) {
            mSecondLevelSource.removeObservers(this);
        }
        final int firstPos = mCurrentSelectPos;
        mSecondLevelSource = mSubjectViewMode.getSubjectsWithParent(2, parentId);
        mSecondLevelSource.observe(this, new Observer<List<Subject>>() {
            @Override
            public void onChanged(List<Subject> subjects) {
                mSecondLevelData.clear();
                mSecondLevelData.addAll(subjects);
                if(!mFirstLevelData.isEmpty())
                    mDeviceTypeWindow.setSecondColumnData(firstPos,mSecondLevelData);
            }
        });
    }

    /**
     * Works like getSecondData one level down: the previous source is detached, and secondPos pins
     * the second-column row the device types belong to.
     */
    private void getOfflineDeviceTypesBySysId(String sysId) {
        if (null != mThirdLevelSource) {
            mThirdLevelSource.removeObservers(this);
        }
        final int secondPos = mCurrentSelectPos;
        mThirdLevelSource = mLedgerViewModel.getDeviceTypesBySysId(sysId);
        mThirdLevelSource.observe(this, new Observer<List<DeviceTypeSer>>() {
            @Override
            public void onChanged(List<DeviceTypeSer> devicesSer) {
                mThirdLevelData.clear();
                mThirdLevelData.addAll(devicesSer);
                if(!mSecondLevelData.isEmpty())
                    mDeviceTypeWindow.setThirdColumnData(secondPos,mThirdLevelData);
            }
        });
    }

    /**
     * Tearing down the view also finishes the host activity, and any window still showing is
     * dismissed so it does not outlive its activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().finish();
        if(mDeviceTypeWindow!=null&&mDeviceTypeWindow.isShowing()){
            mDeviceTypeWindow.dismiss();
        }
        if(mSpaceWindow!=null&&mSpaceWindow.isShowing()){
            mSpaceWindow.dismiss();
        }
    }

    /**
     * Confirm action for the host. Only one of the two windows is ever created per fragment. The
     * device branch needs a current selection, otherwise it shows a toast and stays open. The
     * space branch posts only if an entity was clicked, but it always dismisses the window and
     * finishes.
     */
    public void selectCurrentItem() {
        if(mDeviceTypeWindow!=null){
            if(mDeviceTypeWindow.getCurrentSelectItem()==null){
                showToast("请选择一项");
                return;
            }
            EventBus.getDefault().post(new DialogActivity.NotifyItem(mData.notifyPos,mDeviceTypeWindow.getCurrentSelectItem(), RestfulEnum.FilterType.DEVICE_TYPE));
            mDeviceTypeWindow.dismiss();
            getActivity().finish();
        }

        if(mSpaceWindow!=null){
            if(mCurrentEntity!=null){
                Space space=new Space();
                space.setId(mCurrentEntity.getId());
                space.setName(mCurrentEntity.getName());
                EventBus.getDefault().post(new DialogActivity.NotifyItem(mData.notifyPos,space, RestfulEnum.FilterType.SPACE));
            }
            mSpaceWindow.dismiss();
            getActivity().finish();
        }
    }

}
