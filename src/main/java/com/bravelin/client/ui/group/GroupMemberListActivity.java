/*
 * Shows a group's members, passed in through the intent, as a list sorted by phoneticized name
 * with Chinese collation. A side letter bar jumps to the first member under each initial, and a
 * search box filters members by name or position into a second list laid over the first. initData
 * sorts the members, then builds the letter index and header flags, then sets the adapter, so the
 * flags and indices match the sorted order. initData uses views looked up in initView, so initView
 * must run first.
 */
package com.bravelin.client.ui.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.contacts.ContactListAdapter;
import com.bravelin.client.ui.main.contact.ContactUserDetailActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.CommonClearEditText;
import com.bravelin.client.view.VerticalLetterView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 群成员列表
 */
public class GroupMemberListActivity extends BaseActivity {

    /**
     * Full member list; the search results list below is shown over it only while a keyword is
     * typed.
     */
    private ListView lv_contact_list;
    private ListView lv_search_data;
    private VerticalLetterView mVerticalLetterView;
    private ContactListAdapter mAdapter;

    /**
     * 群成员列表
     */
    protected List<ContactData> mHomeDatas;
    /**
     * 搜索到数据源
     */
    protected List<ContactData> mSearchDatas;

    protected String lastKeyword;
    protected String currentKeyword;

    /**
     * 字母导航对照
     */
    private List<String> mLetters = new ArrayList<>();
    /**
     * Maps each sidebar letter to the index in mHomeDatas of the first member under that letter;
     * generateMapping fills it.
     */
    private Map<String, Integer> mapping = new HashMap<String, Integer>();

    private CommonClearEditText et_search;
    private ContactListAdapter searchAdapter;
    private String groupCreater;

    @Override
    public void initView() {
        setContentView(R.layout.activity_group_membet_list);
        setTitle("群成员");

        lv_contact_list = findViewById(R.id.lv_contact_list);
        lv_search_data = findViewById(R.id.lv_search_data);
        mVerticalLetterView = findViewById(R.id.vl);
        et_search = findViewById(R.id.et_search);

        mVerticalLetterView.setOnTouchingLetterChangedListener(new VerticalLetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters with no members have no entry, so touching them leaves the list where it
                // is.
                if (mapping.containsKey(s)) {
                    lv_contact_list.setSelection(mapping.get(s));
                }
            }

        });
        initListener();
    }

    private void initListener() {
        findViewById(R.id.imgBtn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });
        lv_contact_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Header views shift adapter positions, so they are subtracted to index
                // mHomeDatas; taps on a header give a negative value and are ignored.
                int tempPosition = position - lv_contact_list.getHeaderViewsCount();
                if (tempPosition < 0) {
                    return;
                }
                // mHomeDatas can be indexed directly because the main adapter was built on this
                // same list.
                ContactUserDetailActivity.Companion.start(GroupMemberListActivity.this, String.valueOf(mHomeDatas.get(tempPosition).getEmployeeId()));

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action to the default handling.
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                currentKeyword = et_search.getText().toString();
                // An empty box hides the results, the empty-result view and the clear button, so
                // the full list shows again.
                if (currentKeyword.length() < 1) {
                    lastKeyword = "";
                    lv_search_data.setVisibility(View.GONE);
                    findViewById(R.id.vnd).setVisibility(View.GONE);
                    findViewById(R.id.imgBtn_clear).setVisibility(View.GONE);
                } else {
                    // Each edit reruns the whole search against the full member list.
                    searchGroupMember(currentKeyword);
                }
            }
        });

        lv_search_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                int tempPosition = position - lv_search_data.getHeaderViewsCount();
                if (tempPosition < 0) {
                    return;
                }
                // When the intent carries "isFuntion" as true, tapping a result only closes the
                // screen instead of opening the member's details.
                if (getIntent().getBooleanExtra("isFuntion", false)) {
                    finish();
                } else {
                    // The position refers to the filtered list, so the member is read from
                    // searchAdapter, not mHomeDatas.
                    ContactUserDetailActivity.Companion.start(GroupMemberListActivity.this, String.valueOf(((ContactData) searchAdapter.getItem(tempPosition)).getEmployeeId()));
                }

            }
        });
    }

    /**
     * 搜索群里成员
     *
     * @param currentKeyword 搜索关键字
     */
    private void searchGroupMember(String currentKeyword) {
        // A fresh result list is built each time; matching is a case-sensitive substring test, so
        // "Li" matches "Lily" but not "lily".
        mSearchDatas = new ArrayList<ContactData>();
        if (mHomeDatas != null)
        for (ContactData contactData : mHomeDatas) {
            // && binds tighter than ||, so a member matches if its non-empty name contains the
            // keyword or its non-empty position name does.
            if (!TextUtils.isEmpty(contactData.getName()) && contactData.getName().contains(currentKeyword)
                    || !TextUtils.isEmpty(contactData.getPositionName()) && contactData.getPositionName().contains(currentKeyword)) {
                mSearchDatas.add(contactData);
            }
        }
        searchAdapter = new ContactListAdapter(this, mSearchDatas, R.layout.layout_group_list_item);
        searchAdapter.setCreatId(groupCreater);
        lv_search_data.setAdapter(searchAdapter);
        // The clear button is shown whenever a keyword is present, whether or not anything
        // matched.
        findViewById(R.id.imgBtn_clear).setVisibility(View.VISIBLE);

        // Either the results list or the "vnd" empty view is shown, never both.
        if (searchAdapter.getCount() > 0) {
            lv_search_data.setVisibility(View.VISIBLE);
            findViewById(R.id.vnd).setVisibility(View.GONE);
        } else {
            lv_search_data.setVisibility(View.GONE);
            findViewById(R.id.vnd).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Null when the extra is absent; the sort and letter index are then skipped.
        mHomeDatas = (List<ContactData>) getIntent().getSerializableExtra("groupMembers");
        groupCreater = getIntent().getStringExtra("groupCreater");
        if (mHomeDatas != null) {
            Collections.sort(mHomeDatas, new Comparator<ContactData>() {
                @Override
                public int compare(ContactData data1, ContactData data2) {
                    try {
                        // Null phoneticized names are compared as "" so the collator never gets
                        // null.
                        Collator collat = Collator.getInstance(Locale.CHINA);
                        return collat.compare(data1.getPhoneticize() == null ? "" : data1.getPhoneticize(),
                                data2.getPhoneticize() == null ? "" : data2.getPhoneticize());
                    } catch (Exception ex) {
                        // Any failure is logged and the pair is treated as equal.
                        LogUtil.e(ex.toString());
                    }

                    return 0;
                }

            });
        }
        // Must run after the sort, since the stored indices and header flags refer to sorted
        // positions.
        generateMapping();
        mVerticalLetterView.setLetters(mLetters);


        mAdapter = new ContactListAdapter(this, mHomeDatas, R.layout.layout_group_list_item);
        mAdapter.setSelectMode(false);
        mAdapter.setCreatId(groupCreater);
        lv_contact_list.setAdapter(mAdapter);

    }


    /**
     * Walks the sorted members once: the first member of each new initial gets a header flag, a
     * sidebar letter and a mapping entry.
     */
    private void generateMapping() {

        if (mHomeDatas == null || mHomeDatas.size() == 0) {
            return;
        }
        // "-1" never equals an uppercase letter, so the first lettered member always opens a
        // section.
        String mLastLetter = "-1";
        mapping.clear();
        mLetters.clear();
        for (int i = 0; i < mHomeDatas.size(); i++) {
            // Members with no phoneticized name get no header and no index entry.
            if (StringUtil.isEmpty(mHomeDatas.get(i).getPhoneticize())) {
                continue;
            }
            // For example "zhang" gives "Z".
            String firstLetter = mHomeDatas.get(i).getPhoneticize().substring(0, 1).toUpperCase();

            // 若不在A-Z中则归入#中
            if (!firstLetter.matches("[A-Z]+")) {
                // Only the first non-letter member gets the "#" header. The loop then goes on, so
                // later members still get their headers and index.
                if (!mapping.containsKey("#")) {
                    // "#" is added to the sidebar where the first non-letter member appears, so
                    // the sidebar keeps the list's order.
                    mLetters.add("#");
                    mHomeDatas.get(i).setShowLetter(true);
                    mapping.put("#", i);
                }
            } else if (!mLastLetter.equals(firstLetter)) {
                // For example, sorted names "an", "bo", "bai" give letters A and B, mapping A to 0
                // and B to 1, and only indices 0 and 1 show headers.
                mLetters.add(firstLetter);
                mapping.put(firstLetter, i);
                mHomeDatas.get(i).setShowLetter(true);
                mLastLetter = firstLetter;
            }
        }
    }


}
