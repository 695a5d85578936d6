/*
 * Shows the employee contact list with a letter index bar, a local fuzzy search and entry points
 * to the group screens. Cached contacts are read from ContactDao on a worker thread and shown
 * first; only after that does the remote employee-list query go out, and its result comes back
 * through mHandler as what 0. That result replaces the database contents and refreshes the
 * adapter. generateMapping fills mLetters and mapping from whatever mHomeDatas holds at that
 * moment, and both the letter bar and the list read them. The view setup runs only when
 * canWork(false) passes; otherwise an empty view offers a user-detail reload (what 2) whose
 * success retries the setup.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didiglobal.booster.instrument.ShadowThread;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.contact.QueryEmployeeAddressListParamter;
import com.bravelin.client.model.contact.QueryEmployeeAddressListResult;
import com.bravelin.client.model.contact.QueryEmployeeAddressListSource;
import com.bravelin.client.model.contact.db.ContactDao;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.model.source.GetUserDetailSource;
import com.bravelin.client.model.user.GetUserDetailParamter;
import com.bravelin.client.model.user.GetUserDetailResult;
import com.bravelin.client.ui.base.BaseMainFragment;
import com.bravelin.client.ui.contacts.ContactListAdapter;
import com.bravelin.client.ui.contacts.ContactsDetailActivity;
import com.bravelin.client.ui.group.CreateGroupActivity;
import com.bravelin.client.ui.group.GroupListActivity;
import com.bravelin.client.util.PopupWindowUtils;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.CommonClearEditText;
import com.bravelin.client.view.LoadingDialog;
import com.bravelin.client.view.VerticalLetterView;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsFragment extends BaseMainFragment
{
    /**
     * Root view inflated in onCreateView; every later findViewById goes through it, so it must be
     * set before onFirstUserVisible runs.
     */
    private View view;
    private View header;
    private ListView lv_contact_list;
    private ListView lv_search_data;
    private View iv_add_img;

    private CommonClearEditText et_search;
    private RelativeLayout main_message_add;
    private LoadingDialog loadingDialog;
    private PopupWindowUtils mPopupWindowUtils;

    private View emptyView;

    private VerticalLetterView mVerticalLetterView;
    private ContactListAdapter mAdapter;
    private ContactListAdapter searchAdapter;

    /**
     * Main list rows. The database read and the remote result each replace the whole list, and
     * click positions index into it directly once the header count is subtracted.
     */
    protected List<ContactData> mHomeDatas;
    /**
     * Result of the last fuzzy search. It is written on a worker thread and read on the UI thread
     * by initSearchAdapter.
     */
    protected List<ContactData> mSearchDatas;

    protected String lastKeyword;
    protected String currentKeyword;

    /**
     * 字母索引字符串
     */
    private List<String> mLetters = new ArrayList<String>();

    /**
     * 字母映射
     */
    private Map<String,Integer> mapping = new HashMap<>();

    /**
     * Created in onActivityCreated. Every contact read, search and write goes through it on worker
     * threads.
     */
    private ContactDao dao;

    private TextView tv_cancel;

    /**
     * Delivers dispatched query results on the main thread: what 0 is the employee list sent by
     * initDataFromDb, and what 2 is the user detail sent by getUserInfo. Any other what value is
     * ignored.
     */
    private Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    dealEmployeeListResule((QueryEmployeeAddressListResult) msg.obj);
                    break;

                case 2:
                    initGetUserDetailResult((GetUserDetailResult) msg.obj);
                    break;

            }
        }
    };

    public static ContactsFragment newInstance()
    {
        ContactsFragment fragment = new ContactsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Back cannot cancel the dialog while getUserInfo waits; initGetUserDetailResult closes
        // it.
        loadingDialog = new LoadingDialog(getActivity(), 2131886850);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanShow(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(2131492947, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The DAO must exist before initPrepare, because the setup it may trigger reads the
        // database.
        dao = new ContactDao(getContext());
        initPrepare();
    }

    public void initData()
    {
        onFirstUserVisible();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * These flags gate setup. onFirstUserVisible runs from initPrepare only on its second call,
     * whichever of onActivityCreated and the first visible hint comes last.
     */
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private boolean isPrepared = false; // 标志位，视图是否已被初始化

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible hint goes through initPrepare. Each later visible hint reloads from
        // the database through onUserVisible.
        if (isVisibleToUser)
        {
            if (isFirstVisible)
            {
                isFirstVisible = false;
                initPrepare();
            }
            else
            {
                onUserVisible();
            }
        }
    }

    public synchronized void initPrepare()
    {
        // Example: onActivityCreated only sets isPrepared, and the first visible hint then runs
        // the setup. If the hint came first, onActivityCreated runs it instead.
        if (isPrepared)
        {
            onFirstUserVisible();
        }
        else
        {
            isPrepared = true;
        }
    }

    /**
     * 第一次用户可见时
     */
    public void onFirstUserVisible()
    {
        emptyView = view.findViewById(R.id.empty_view);
        // Tapping the empty view re-requests user detail, and its success path calls this method
        // again.
        emptyView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getUserInfo();
            }
        });

        if (canWork(false))
        {
            emptyView.setVisibility(View.GONE);
            lv_contact_list = (ListView) view.findViewById(R.id.lv_contact_list);
            lv_search_data = (ListView) view.findViewById(R.id.lv_search_data);
            mVerticalLetterView = (VerticalLetterView) view.findViewById(R.id.vlv_letter);
            et_search = (CommonClearEditText) view.findViewById(R.id.et_search);
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

            lv_contact_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The header takes position 0, so a tap on it gives a negative index and is
                    // ignored. With one header, a tap at position 3 opens mHomeDatas.get(2).
                    position = position - lv_contact_list.getHeaderViewsCount();
                    if (position < 0)
                    {
                        return;
                    }
                    Intent it = new Intent(getContext(), ContactsDetailActivity.class);
                    it.putExtra("EmployeeInfo", mHomeDatas.get(position));
                    startActivity(it);
                }
            });

            mVerticalLetterView.setOnTouchingLetterChangedListener(
                    new VerticalLetterView.OnTouchingLetterChangedListener()
                    {
                        @Override
                        public void onTouchingLetterChanged(String s)
                        {
                            // mapping stores data indexes; adding the header count turns them into
                            // list positions. Letters not in mapping do nothing.
                            if (mapping.containsKey(s))
                                lv_contact_list.setSelection(mapping.get(s) + lv_contact_list.getHeaderViewsCount());
                        }
                    });


            // The header is added before initDataFromDb sets the adapter, which older Android
            // versions require.
            header = LayoutInflater.from(getContext()).inflate(2131493533, null);
            lv_contact_list.addHeaderView(header);
            View llHeader = (View) header.findViewById(R.id.ll_header);
            llHeader.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(getContext(), GroupListActivity.class);
                    startActivity(intent);
                }
            });
            initListener();

            iv_add_img = view.findViewById(R.id.iv_add_img);
            main_message_add = (RelativeLayout) view.findViewById(R.id.main_message_add);
            main_message_add.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The add menu opens only if canWork(true) still passes when the user taps.
                    if (canWork(true))
                    {
                        paymentHistory();
                    }
                }
            });

            mPopupWindowUtils = new PopupWindowUtils();

            // Cached rows are shown first, and the server is asked afterwards.
            initDataFromDb();

        }
        else
        {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initListener()
    {
        // The delete icon only empties the text; afterTextChanged then hides the search list, the
        // empty hint and the icon itself.
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                et_search.setText("");
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Returning false leaves editor actions to default handling.
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {}

            @Override
            public void afterTextChanged(Editable s)
            {
                currentKeyword = et_search.getText().toString();
                // An empty box ends the search mode without querying the database.
                if (currentKeyword.length() < 1)
                {
                    lastKeyword = "";
                    lv_search_data.setVisibility(View.GONE);
                    view.findViewById(R.id.rl_empty).setVisibility(View.GONE);
                    view.findViewById(R.id.iv_delete).setVisibility(View.GONE);

                    return;
                }

                // Each non-empty change starts its own background search with the full current
                // text.
                getDataFromORMLite(currentKeyword);


            }
        });

        lv_search_data.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                position = position - lv_search_data.getHeaderViewsCount();
                if (position < 0)
                {
                    return;
                }

                Intent intent = new Intent(getContext(), ContactsDetailActivity.class);
                // Items come from searchAdapter, which wraps the list of the most recent search.
                intent.putExtra("EmployeeInfo", (Serializable) searchAdapter.getItem(position));
                startActivity(intent);
            }
        });

    }

    /**
     * 用模糊条件从ORMLite中获取数据
     */
    private void getDataFromORMLite(final String currentKeyword)
    {
        // Runs the DAO fuzzy search off the main thread, then rebuilds the search adapter on the
        // UI thread. On SQLException a toast is shown, and the adapter is still rebuilt with
        // whatever mSearchDatas held before.
        new ShadowThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    mSearchDatas = dao.vagueSearch(currentKeyword);
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showToast("数据获取失败！");
                        }
                    });
                }

                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        initSearchAdapter();
                    }
                });
            }
        }, "\u200bcom.bravelin.client.ui.main.ContactsFragment").start();
    }

    private void initSearchAdapter()
    {
        // A new adapter is made for every search rather than updating the old one.
        searchAdapter = new ContactListAdapter(getContext(), mSearchDatas, 2131493186);
        lv_search_data.setAdapter(searchAdapter);
        // The delete icon shows for any non-empty keyword, whether or not rows were found.
        view.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);

        // No matches hides the list and shows the rl_empty hint instead.
        if (searchAdapter.getCount() > 0)
        {
            lv_search_data.setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_empty).setVisibility(View.GONE);
        }
        else
        {
            lv_search_data.setVisibility(View.GONE);
            view.findViewById(R.id.rl_empty).setVisibility(View.VISIBLE);

        }
    }

    public void onUserVisible()
    {
        // Later visits reload from the database, and from there the server, only while
        // canWork(false) passes.
        if (canWork(false))
        {
            initDataFromDb();
        }
    }

    /**
     * 处理获取人员列表结果
     */
    private void dealEmployeeListResule(QueryEmployeeAddressListResult result)
    {
        // On success the server list becomes mHomeDatas and is written to the database. On failure
        // a toast shows the server message and code, and the cached rows stay on screen.
        if (result.getCode() == HttpCodes.SUCCESS)
        {
            mHomeDatas = result.getResult();
            if (null != mHomeDatas && mHomeDatas.size() >= 0)
            {
                insertData2ORMLite(mHomeDatas);
            }
        }
        else
        {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 将获取到的信息添加到数据库
     */
    private void insertData2ORMLite(final List<ContactData> list)
    {
        new ShadowThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // The table is cleared first, so contacts absent from the server list do not
                    // stay cached.
                    dao.deleteAllData();
                    dao.insertOrUpdate(list);
                    // mHomeDatas is this same list, so the letter index follows the server's
                    // order.
                    generateMapping();
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
                // These UI updates run even if the database write failed. mAdapter was created in
                // initDataFromDb before the query was dispatched.
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mVerticalLetterView != null)
                        {
                            mVerticalLetterView.setLetters(mLetters);
                        }
                        mAdapter.setDataList(mHomeDatas);
                    }
                });
            }
        }, "\u200bcom.bravelin.client.ui.main.ContactsFragment").start();
    }

    /**
     * 生成字母表与位置映射
     */
    private void generateMapping()
    {
        // A null or empty list leaves the previous letters and mapping untouched.
        if ( null == mHomeDatas || mHomeDatas.size() == 0 )
        {
            return;
        }
        mapping.clear();
        mLetters.clear();
        // "-1" never equals a one-character initial, so the first lettered row always starts a
        // group.
        String index = "-1";
        //生成字母映射
        for ( int i = 0 ; i < mHomeDatas.size() ; i++  )
        {
            // Rows without phoneticize get no letter and no mapping entry.
            if ( StringUtil.isEmpty(mHomeDatas.get(i).getPhoneticize()) )
            {
                continue;
            }

            // Example: phoneticize "zhang" gives "Z".
            String currentIndex = mHomeDatas.get(i).getPhoneticize().substring(0, 1).toUpperCase();
            // The first initial outside A–Z adds "#", and the loop goes on, so rows after it still
            // get their letters.
            if ( !currentIndex.matches("[A-Z]+") )
            {
                if ( !mapping.containsKey("#") )
                {
                    mLetters.add("#");
                    mHomeDatas.get(i).setShowLetter(true);
                    mapping.put("#",i);
                }
                continue;
            }

            // A letter is recorded only where it differs from the previous row's. For
            // ["an","bo","bai"] this gives A→0 and B→1, and row 2 gets none. If a letter comes
            // back after another letter, it is added to mLetters again and mapping keeps the later
            // index.
            if ( !index.equals(currentIndex) )
            {
                mLetters.add(currentIndex);
                mapping.put(currentIndex,i);
                mHomeDatas.get(i).setShowLetter(true);
                index = currentIndex;
            }
        }
    }

    private void initDataFromDb()
    {
        // Reads cached contacts and builds the letter index on a worker thread. On the main thread
        // it then installs a new adapter, and only after that dispatches the employee query, so
        // the what 0 result finds mAdapter set.
        new ShadowThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    mHomeDatas = dao.getEmployeeInfoList();
                    // 生成字母表与位置的映射
                    generateMapping();
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if ( mVerticalLetterView != null )
                            {
                                mVerticalLetterView.setLetters(mLetters);
                            }
                            mAdapter = new ContactListAdapter(getContext(), mHomeDatas, 2131493186);
                            // Looked up here if setup has not bound it yet.
                            if ( null == lv_contact_list )
                            {
                                lv_contact_list = (ListView) view.findViewById(R.id.lv_contact_list);
                            }
                            lv_contact_list.setAdapter(mAdapter);

                            BraveLinApplication.Instance().dispatch(new QueryEmployeeAddressListSource(0,mHandler,
                                    new QueryEmployeeAddressListParamter()));
                        }
                    });
                }
                catch ( SQLException e )
                {
                    // On a database error nothing is shown and the remote query is not sent.
                    e.printStackTrace();
                }
            }
        }, "\u200bcom.bravelin.client.ui.main.ContactsFragment").start();


    }


    /**
     * Shows a one-entry popup anchored on the add icon. Position 0 opens group creation, and the
     * popup is dismissed after any item.
     */
    public void paymentHistory()
    {
        String[] name = new String[]{"新建群聊"};
        int[] image = new int[]{2131231039};
        mPopupWindowUtils.showFunctionMenuList(iv_add_img, getActivity(), name, image, new PopupWindowUtils.OnMenuItemClickListener()
        {
            @Override
            public void onMenuItemClick(int position)
            {
                switch (position)
                {
                    case 0:
                        Intent mIntent = new Intent(getContext(), CreateGroupActivity.class);
                        startActivity(mIntent);
                        break;
                }
                mPopupWindowUtils.dismissPopupWindow();
            }
        });

    }

    public void getUserInfo()
    {
        // Blocking dialog until the what 2 result reaches initGetUserDetailResult.
        loadingDialog.showDialog();
        GetUserDetailParamter paramter = new GetUserDetailParamter();
        BraveLinApplication.Instance().dispatch(new GetUserDetailSource(2, mHandler, paramter));
    }

    private void initGetUserDetailResult(GetUserDetailResult result)
    {
        loadingDialog.closeDialog();

        if (result.getCode() == HttpCodes.SUCCESS)
        {
            // Name and certificate id overwrite stored values only when non-empty; the three
            // status fields are always overwritten.
            if ( !TextUtils.isEmpty(result.getResult().getName()))
            {
                UserInstance.getInstance().getUserInfo().setName(result.getResult().getName());
            }

            if ( !TextUtils.isEmpty(result.getResult().getCertificateId()))
            {
                UserInstance.getInstance().getUserInfo().setCertificateId(result.getResult().getCertificateId());
            }

            UserInstance.getInstance().getUserInfo().setStatus(result.getResult().getStatus());
            UserInstance.getInstance().getUserInfo().setSkillStatus(result.getResult().getSkillStatus());
            UserInstance.getInstance().getUserInfo().setServiceStatus(result.getResult().getServiceStatus());
            // Stored user info is saved, then the full setup is retried.
            UserInstance.getInstance().save();
            onFirstUserVisible();
        }
        else
        {
            showToast(result.getDesc(), result.getCode());
        }
    }
}
