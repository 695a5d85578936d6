/*
 * Shows a contacts screen with two parts: a list of the user's organizations and projects, and a
 * people search that loads results in pages of twenty. On lazy init it binds the views, builds
 * both adapters and requests the user's authorized areas. Searches go out on the keyboard search
 * action and on load-more, and share the lastId and searchText fields between those calls and the
 * response handler. Both requests are dispatched with mHandler, which sends each response to
 * initContacts or initSeach by its message code. A complain flag from the arguments changes the
 * adapters and title, hides the add button and drops the group entry, while EventBus events update
 * the vaccine status of a person already listed.
 */
package com.bravelin.client.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.event.contact.ContactVaccineStatusChangeEvent;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseLazyMainFragment;
import com.bravelin.client.ui.contacts.OrganizationSelectActivity;
import com.bravelin.client.ui.main.adapter.ContactFragmentAdapter;
import com.bravelin.client.ui.main.adapter.ContactMansAdapter;
import com.bravelin.client.ui.main.model.ContactsAuthAreaParamter;
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult;
import com.bravelin.client.ui.main.model.ContactsSeachParamter;
import com.bravelin.client.ui.main.model.ContactsSeachResult;
import com.bravelin.client.util.PopupWindowUtils;
import com.bravelin.client.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements TextWatcher only to clear the results when the search field empties, and
 * OnLoadMoreListener to fetch further search pages.
 */
public class ContactFragment extends BaseLazyMainFragment implements TextWatcher, OnLoadMoreListener {

    private boolean isPrepared = false;

    private EditText et_search;
    private View view;
    private View iv_add_img;

    private RecyclerView rv_organization;
    private List<ContactsSeachResult.ContactsSeachInfo> mDate;
    private ContactFragmentAdapter contactFragmentAdapter;
    private SmartRefreshLayout srl_worker_list;
    private LoadingDialog loadingDialog;

    private View emptyView;

    /**
     * Paging cursor holding the employee id of the last row received; an empty value tells
     * initSeach to replace the list rather than append to it.
     */
    private String lastId = "";

    /**
     * Keyword of the last submitted search, reused by onLoadMore so later pages match the first
     * even if the field has been edited since.
     */
    private String searchText = "";

    private PopupWindowUtils mPopupWindowUtils;

    private TextView tv_title;

    /**
     * Read from the "isComplain" argument in onFirstUserVisible and stays false when no arguments
     * were set.
     */
    private boolean isComplain = false;

    /**
     * Stores the flag in the arguments bundle, where onFirstUserVisible reads it back under the
     * same key.
     */
    public static ContactFragment newInstance(boolean isComplain) {

        ContactFragment contactFragment = new ContactFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isComplain", isComplain);
        contactFragment.setArguments(bundle);
        return contactFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so vaccine status events are
        // delivered between those two points.
        EventBus.getDefault().register(this);

        loadingDialog = new LoadingDialog(getActivity(), R.style.loading_dialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanShow(true);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page after the stored cursor with the text of the last search. This is only
        // reachable once initSeach has seen a full page and enabled load more.
        seachKey(searchText, lastId, "", "");
    }

    @Override
    public void onLazyInit() {
        // Must be assigned before onFirstUserVisible, because every view lookup there and in the
        // response handlers goes through this field.
        view = fragmentView;
        onFirstUserVisible();
    }

    public void onFirstUserVisible() {
        if (getArguments() != null) {
            isComplain = getArguments().getBoolean("isComplain");
        }
        emptyView = view.findViewById(R.id.empty_list_view);
        rv_organization = view.findViewById(R.id.rv_organization);
        srl_worker_list = (SmartRefreshLayout) view.findViewById(R.id.srl_worker_list);
        // Pull-to-refresh stays off; load more starts off and initSeach turns it on only after a
        // page that fills the page size.
        srl_worker_list.setEnableRefresh(false);
        srl_worker_list.setEnableLoadMore(false);
        srl_worker_list.setOnLoadMoreListener(this);

        // Complain mode passes the flag to the organization adapter; otherwise the one-argument
        // constructor is used.
        if(isComplain){
            contactFragmentAdapter = new ContactFragmentAdapter(R.layout.item_contact_organization,isComplain);
        }else {
            contactFragmentAdapter = new ContactFragmentAdapter(R.layout.item_contact_organization);
        }

        rv_organization.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_organization.setAdapter(contactFragmentAdapter);
        et_search = view.findViewById(R.id.et_search);
        et_search.addTextChangedListener(this);
        iv_add_img = view.findViewById(R.id.iv_add_img);
        tv_title=view.findViewById(R.id.tv_title);
        rv_worker = (RecyclerView) view.findViewById(R.id.rv_worker);
        contactMansAdapter = new ContactMansAdapter(isComplain);
        rv_worker.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_worker.setAdapter(contactMansAdapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; other actions return false so the default
                // handling runs. An empty field consumes the action without sending a request, and
                // a new search clears lastId so its results replace the old list.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (TextUtils.isEmpty(et_search.getText())) {
                            return true;
                        }
                        lastId = "";
                        searchText = et_search.getText().toString();
                        seachKey(searchText, lastId, "", "");
                        return true;
                }
                return false;
            }

        });
        iv_add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), OrganizationSelectActivity.class);
                startActivity(intent);
            }
        });
        initDate();
        mPopupWindowUtils = new PopupWindowUtils();
        // Complain mode hides the add button and replaces the title with fixed text.
        if(isComplain){
            iv_add_img.setVisibility(View.GONE);
            tv_title.setText("选择处理人");
        }
    }

    /**
     * Requests the areas for the current user id, turned into a string by the + ""; the reply
     * comes back as message code 0 and goes to initContacts.
     */
    private void initDate() {
        ContactsAuthAreaParamter contactsAuthAreaParamter = new ContactsAuthAreaParamter();
        contactsAuthAreaParamter.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(0, mHandler, contactsAuthAreaParamter, ContactsAuthAreaResult.class));
    }

    private void initContacts(ContactsAuthAreaResult contactsAuthAreaResult) {
        // A success with a null result leaves the organization list as it was, and a failure shows
        // the server's description.
        if (contactsAuthAreaResult.getCode() == HttpCodes.SUCCESS) {
            if (contactsAuthAreaResult.getResult() != null) {
                contactFragmentAdapter.setNewData(makeList(contactsAuthAreaResult.getResult().getOrgList(), contactsAuthAreaResult.getResult().getProjectList()));
            }
        } else {
            showToast(contactsAuthAreaResult.getDesc());
        }
    }

    /**
     * Org code and type are empty in every call here, and the page size is fixed at 20, the same
     * value initSeach tests page fullness against; the reply comes back as message code 1.
     */
    private void seachKey(String keyWord, String lastId, String orgCode, String type) {
        ContactsSeachParamter contactsSeachParamter = new ContactsSeachParamter();
        contactsSeachParamter.setKeyWord(keyWord);
        contactsSeachParamter.setLastId(lastId);
        contactsSeachParamter.setOrgCode(orgCode);
        contactsSeachParamter.setType(type);
        contactsSeachParamter.setPageSize("20");
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, mHandler, contactsSeachParamter, ContactsSeachResult.class));
    }

    private void initSeach(ContactsSeachResult contactsSeachResult) {
        // Ends the load-more spinner before any other check, so it also stops on an error or an
        // empty page.
        srl_worker_list.finishLoadMore();
        if (contactsSeachResult.getCode() == HttpCodes.SUCCESS) {
            if (contactsSeachResult.getResult() != null && contactsSeachResult.getResult().size()>0) {
                view.findViewById(R.id.ll_empty_view).setVisibility(View.GONE);
                rv_worker.setVisibility(View.VISIBLE);
                srl_worker_list.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(lastId)){
                    mDate = contactsSeachResult.getResult();
                }else{
                    mDate.addAll(contactsSeachResult.getResult());
                }
                // A full page means more results may follow
                if (contactsSeachResult.getResult() != null && contactsSeachResult.getResult().size() % 20 == 0) {
                    // For example, a first page of 20 rows stores the 20th row's employee id and
                    // enables load more; a following page of 13 rows is appended for 33 rows in
                    // total, and since 13 % 20 is not 0, load more is turned off.
                    lastId = contactsSeachResult.getResult().get(contactsSeachResult.getResult().size() - 1).getEmployeeId();
                    srl_worker_list.setEnableLoadMore(true);
                } else {
                    srl_worker_list.setEnableLoadMore(false);
                }
                contactMansAdapter.setNewData(mDate);
            }else if (!TextUtils.isEmpty(lastId)) {
                srl_worker_list.setEnableLoadMore(false);
            }else {
                rv_worker.setVisibility(View.GONE);
                view.findViewById(R.id.ll_empty_view).setVisibility(View.VISIBLE);
            }
        } else {
            showToast(contactsSeachResult.getDesc());
        }
    }

    /**
     * Builds the entry list in order: the optional group entry with code and type "0000", then the
     * organizations, then the projects. When list1 is not null, the projects are appended to that
     * same list. For example, with 2 organizations and 3 projects outside complain mode, 6 entries
     * are returned.
     */
    private List<ContactsAuthAreaResult.OrgListInfo> makeList(List<ContactsAuthAreaResult.OrgListInfo> list1, List<ContactsAuthAreaResult.OrgListAndProject> list2) {

        List<ContactsAuthAreaResult.OrgListInfo> resultList = new ArrayList<>();

        if (!isComplain){//非申诉时添加群组入口
            ContactsAuthAreaResult.OrgListInfo info = new ContactsAuthAreaResult.OrgListInfo();
            info.setRegionName("群组");
            info.setRegionCode("0000");
            info.setType("0000");
            resultList.add(info);
        }

        // Without projects the organizations are copied as they are, or only the group entry
        // remains if both lists are null.
        if (list2 == null) {
            if (list1 != null) resultList.addAll(list1);
            return resultList;
        }

        if (list1 == null) {
            list1 = new ArrayList<>();
        }

        // Each project is turned into an organization entry carrying only its region name, region
        // code and type.
        for (int i = 0; i < list2.size(); i++) {
            ContactsAuthAreaResult.OrgListInfo orgListInfo = new ContactsAuthAreaResult.OrgListInfo();
            orgListInfo.setRegionName(list2.get(i).getRegionName());
            orgListInfo.setRegionCode(list2.get(i).getRegionCode());
            orgListInfo.setType(list2.get(i).getType());
            list1.add(orgListInfo);
        }

        resultList.addAll(list1);
        return resultList;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shows a one-item popup menu anchored at the add button; item 0 opens organization selection,
     * and the popup is dismissed after any item is tapped.
     */
    public void paymentHistory() {
        String[] names = {"新建群聊"};
        int[] ids = {R.drawable.icon_contacts_listpop_add};
        mPopupWindowUtils.showFunctionMenuList(iv_add_img, getActivity(), names, ids, new PopupWindowUtils.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int index) {
                if (index == 0) {
                    Intent intent = new Intent(getContext(), OrganizationSelectActivity.class);
                    startActivity(intent);
                }
                mPopupWindowUtils.dismissPopupWindow();
            }
        });

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field hides the results and empties the people adapter; typing text does
        // not start a search, which only happens through the keyboard search action.
        if (TextUtils.isEmpty(s)) {
            rv_worker.setVisibility(View.GONE);
            srl_worker_list.setVisibility(View.GONE);
            view.findViewById(R.id.ll_empty_view).setVisibility(View.GONE);
            contactMansAdapter.setNewData(null);
        }
    }

    /**
     * The case numbers match the first argument given to EnjoyBaseSource in initDate and seachKey,
     * and each case casts msg.obj to the result class passed beside that number.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initContacts((ContactsAuthAreaResult) msg.obj);
                    break;
                case 1:
                    initSeach((ContactsSeachResult) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Both are assigned in onFirstUserVisible and used by the search handlers and the vaccine
     * event.
     */
    private RecyclerView rv_worker;
    private ContactMansAdapter contactMansAdapter;

    @Subscribe
    public void onVaccineStatusChangeEvent(ContactVaccineStatusChangeEvent event) {
        // Scans the shown rows for the first one with the event's employee id, updates its status
        // in place and redraws the list; if no row matches, nothing changes.
        List<ContactsSeachResult.ContactsSeachInfo> list = contactMansAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            ContactsSeachResult.ContactsSeachInfo info = list.get(i);
            if (event.getEmployeeId().equals(info.getEmployeeId())) {
                info.setVaccineStatus(event.getVaccineStatus());
                contactMansAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
