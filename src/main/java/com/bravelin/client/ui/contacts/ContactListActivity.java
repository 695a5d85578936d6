/*
 * Address book screen built on BaseSeachActivity. On open, it shows cached contacts from the local
 * ContactDao at once, then asks the server for a fresh list. When the server answers through
 * mHandler, the cache is replaced and the list and the side letter bar are refreshed. Database
 * work runs on background threads and view updates are posted back to the main thread. mHomeDatas,
 * mLetters and mapping are shared by both threads. A search rebuilds a separate adapter over
 * mSearchDatas from a fuzzy local query, and tapping a search result opens ContactsDetailActivity
 * with that contact.
 */
package com.bravelin.client.ui.contacts;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.didiglobal.booster.instrument.ShadowThread;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.contact.QueryEmployeeAddressListParamter;
import com.bravelin.client.model.contact.QueryEmployeeAddressListResult;
import com.bravelin.client.model.contact.QueryEmployeeAddressListSource;
import com.bravelin.client.model.contact.db.ContactDao;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.ui.base.BaseSeachActivity;
import com.bravelin.client.util.DensityUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.VerticalLetterView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录
 */
public class ContactListActivity extends BaseSeachActivity<ContactData> {
    private ListView lv_contact_list;
    private ContactListAdapter mAdapter;
    private VerticalLetterView mVerticalLetterView;
    private List<String> mLetters = new ArrayList<String>();
    /**
     * Maps a letter-bar entry to the index in mHomeDatas of the first contact under it, so the
     * letter bar can jump the list there.
     */
    private Map<String, Integer> mapping = new HashMap<String, Integer>();
    private ContactDao dao;
    private RelativeLayout rl_contact_view;// 主内容

    /**
     * Creates the DAO and empty lists before the base class asks for data, so the later query and
     * search threads always have non-null state.
     */
    @Override
    public void init() {
        setTitle("通讯录");
        dao = new ContactDao(this);
        mSearchDatas = new ArrayList<>();
        mHomeDatas = new ArrayList<>();
        setSeachDescribe("支持输入姓名、职位名称、手机号码搜索");
        setIsAutomaticSeach(true);
        addView();
    }

    private void addView() {
        View view = View.inflate(this, R.layout.activity_contact_list, null);
        rl_contact_view = (RelativeLayout) view.findViewById(R.id.rl_contact_view);
        lv_contact_list = (ListView) view.findViewById(R.id.lv_contact_list);
        mVerticalLetterView = (VerticalLetterView) view.findViewById(R.id.lv_contact_letters);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Places the inflated content below the base layout's search console, with a 10dp gap.
        params.addRule(RelativeLayout.BELOW, R.id.cv_console);
        params.topMargin = DensityUtil.dip2px(this, 10);
        addChildView(view, params);
    }

    /**
     * The cache load must come first: it creates mAdapter and only then sends the network request,
     * so the server result, which calls mAdapter.setDataList, finds an adapter already in place.
     */
    @Override
    public void getDatas() {
        queryFromORMLite();
        initListener();
    }

    private void initListener() {
        lv_contact_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - lv_contact_list.getHeaderViewsCount();
            }
        });

        mVerticalLetterView.setOnTouchingLetterChangedListener(new VerticalLetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (mapping.containsKey(s)) {
                    int position = mapping.get(s);
                    lv_contact_list.setSelection(position);
                }
            }
        });
    }

    /**
     * On success, the server list replaces mHomeDatas and is written to the cache. On failure, the
     * server description and code are shown and the cached list stays on screen.
     */
    private void dealEmployeeListResule(QueryEmployeeAddressListResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) { // success
            mHomeDatas = result.getResult();
            if (mHomeDatas != null && mHomeDatas.size() >= 0) { // 存在
                insertData2ORMLite(mHomeDatas);
            }
        } else { // fail
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * The table is cleared before inserting, so contacts removed on the server also disappear
     * locally. If the database throws, the UI refresh is still posted, using whatever mHomeDatas
     * and mLetters hold.
     */
    private void insertData2ORMLite(final List<ContactData> data) {
        new ShadowThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dao.deleteAllData();// 清空数据表
                    dao.insertOrUpdate(data);
                    generateMapping();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mVerticalLetterView.setLetters(mLetters);
                        mAdapter.setDataList(mHomeDatas);
                    }
                });
            }
        }, "\u200bcom.bravelin.client.ui.contacts.ContactListActivity").start();
    }

    /**
     * Receives the network response. What 0 is the code the employee list request was dispatched
     * with in queryFromORMLite.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dealEmployeeListResule((QueryEmployeeAddressListResult) msg.obj);
                    break;
            }
        }
    };

    /**
     * Reads the cache and builds the letter mapping off the main thread. The adapter is created
     * and the server request is sent only on the main thread, after the cached data is ready.
     */
    private void queryFromORMLite() {
        new ShadowThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mHomeDatas = dao.getEmployeeInfoList();
                    generateMapping();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mVerticalLetterView.setLetters(mLetters);
                        mAdapter = new ContactListAdapter(ContactListActivity.this, mHomeDatas, R.layout.item_contact_list);
                        lv_contact_list.setAdapter(mAdapter);
                        BraveLinApplication.Instance().dispatch(new QueryEmployeeAddressListSource(0, mHandler,
                                new QueryEmployeeAddressListParamter()));
                    }
                });
            }
        }, "\u200bcom.bravelin.client.ui.contacts.ContactListActivity").start();
    }

    /**
     * 建立分组挂接，数据结构是集合
     */
    private void generateMapping() {
        // Returns before clearing, so with an empty list the letters and mapping from the last
        // build stay in place.
        if (mHomeDatas == null || mHomeDatas.size() == 0) {
            return;
        }
        mapping.clear();
        mLetters.clear();
        String head = "-1";
        String currentHead;
        for (int i = 0; i < mHomeDatas.size(); i++) {
            if (StringUtil.isEmpty(mHomeDatas.get(i).getPhoneticize())) {
                continue;
            }
            currentHead = mHomeDatas.get(i).getPhoneticize().substring(0, 1).toUpperCase();
            // The first head outside A–Z is filed under "#", and scanning goes on, so later
            // entries still add their letters.
            if (!currentHead.matches("[A-Z]+")) {
                if (!mapping.containsKey("#")) {
                    mLetters.add("#");
                    mapping.put("#", i);
                }
                continue;
            }
            // A letter is recorded only when it differs from the one before it, so the list is
            // expected to be grouped by initial. For example, "an", "ao", "bo", "", "9z" gives
            // letters A, B, # and mapping A to 0, B to 2 and # to 4. The empty entry is skipped,
            // but it still uses up index 3.
            if (!head.equals(currentHead)) {
                mLetters.add(currentHead);
                mapping.put(currentHead, i);
                head = currentHead;
            }
        }
    }

    @Override
    public void onSerachViewClose() {
        // The main contact content is hidden while the search overlay is open and shown again when
        // it closes, so only one list is visible at a time.
        rl_contact_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSerachViewOpen() {
        rl_contact_view.setVisibility(View.GONE);
    }

    @Override
    public void onSearchCallBack(String keyword) {
        getDataFromORMLite(keyword);
    }

    /**
     * Runs the fuzzy query on a background thread. After the toast for a database error,
     * initAdapter still runs with whatever mSearchDatas holds.
     */
    private void getDataFromORMLite(String keyword) {
        new ShadowThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mSearchDatas = dao.vagueSearch(currentKeyword);
                } catch (SQLException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("数据获取失败！");
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAdapter();
                    }
                });
            }
        }, "\u200bcom.bravelin.client.ui.contacts.ContactListActivity").start();
    }

    private ContactListAdapter searchAdapter;

    /**
     * A new adapter is built for each search, so the result list always matches the latest
     * mSearchDatas.
     */
    private void initAdapter() {
        searchAdapter = new ContactListAdapter(this, mSearchDatas, R.layout.item_contact_list);
        setSearchResultData(searchAdapter);
        setSearchResultData();
    }

    /**
     * The position indexes mSearchDatas, the list behind the current search adapter.
     */
    @Override
    public void onSearchResultItemClick(int position) {
        Intent intent = new Intent(ContactListActivity.this, ContactsDetailActivity.class);
        intent.putExtra("EmployeeInfo", mSearchDatas.get(position));
        startActivity(intent);
    }
}
