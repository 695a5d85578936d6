/*
 * Lets the user pick one colleague from a project's employee list and returns that colleague to
 * the caller. `initData` dispatches a query for the `projectCode` extra. The handler passes a
 * what==0 reply to `initResult`, which drops employees listed in the `selectUserIds` extra and the
 * current user, then fills the main list. Typing in the search box runs `onSearchClick`, which
 * asks the main adapter for keyword matches, filters them the same way and shows them in a second
 * list; clearing the box hides that list. Tapping an entry in either list returns its
 * `ContactData` under "ContactData" with `RESULT_OK` and finishes.
 */
package com.bravelin.client.ui.workorder;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.contact.QueryEmployeeAddressListParamter;
import com.bravelin.client.model.contact.QueryEmployeeAddressListResult;
import com.bravelin.client.model.contact.QueryEmployeeAddressListSource;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.workorder.adapter.SelectContactsAdapter;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.CommonClearEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: 选择协同人员
 */
public class SelectContactsActivity extends BaseActivity {

    private ListView lv_contact_list;
    private CommonClearEditText et_search;
    private ListView lv_search_contact_list;
    /**
     * Employee ids the caller has already chosen. It is null when the extra is absent, and both
     * the full list and search results exclude these ids.
     */
    ArrayList<String> selectUserIds;
    private SelectContactsAdapter adapter;


    /**
     * Created with the no-argument constructor during activity construction, so it handles
     * messages on that thread's looper. Only what 0 is handled, and it must carry a
     * `QueryEmployeeAddressListResult` in `obj`.
     */
    private final Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                    initResult((QueryEmployeeAddressListResult)msg.obj);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_contacts_layout);
        lv_contact_list = findViewById(R.id.lv_contact_list);
        et_search = findViewById(R.id.et_search);
        lv_search_contact_list = findViewById(R.id.lv_search_contact_list);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box also resets `lastWord`. Without this, typing the same keyword
                // again would be skipped by `onSearchClick`'s repeat check.
                if (et_search.getText().toString().length() < 1) {
                    lastWord = "";
                    lv_search_contact_list.setVisibility(View.GONE);
                    findViewById(R.id.tv_no_contact).setVisibility(View.GONE);
                    findViewById(R.id.ll_tail_tip).setVisibility(View.GONE);
                } else {
                    // Passes null because `onSearchClick` never reads its view argument.
                    onSearchClick(null);
                }
            }
        });

        lv_search_contact_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked contact travels back inside the result `Intent`, so the caller reads
                // it from the "ContactData" extra.
                ContactData contactData = (ContactData) lv_search_contact_list.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("ContactData", contactData);
                setResult(RESULT_OK, intent);
                finish();
            }

        });

        lv_contact_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContactData contactData = (ContactData) lv_contact_list.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("ContactData", contactData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        setTitle("协同人");
        // May be null; the filters below check for that before looping.
        selectUserIds = getIntent().getStringArrayListExtra("selectUserIds");

        loadingDialog.showDialog();
        QueryEmployeeAddressListParamter param = new QueryEmployeeAddressListParamter();
        param.setProjectCode(getIntent().getStringExtra("projectCode"));
        // Passing `mHandler` means the reply arrives later through `handleMessage`, which closes
        // the loading dialog via `initResult`.
        BraveLinApplication.Instance().dispatch(new QueryEmployeeAddressListSource(0, mHandler, param));
    }

    private void initResult(QueryEmployeeAddressListResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            ArrayList<ContactData> contactDataList = result.getResult();
            Iterator<ContactData> iterator = contactDataList.iterator();
            // The label lets a removed contact skip the current-user check. Calling
            // `iterator.remove()` a second time on the same element would throw
            // `IllegalStateException`.
            contacts:
            while (iterator.hasNext()) {
                ContactData contactData = iterator.next();
                if (selectUserIds != null && selectUserIds.size() > 0) {
                    for (String userId : selectUserIds) {
                        if (contactData.getEmployeeId().equals(userId)) {
                            iterator.remove();
                            continue contacts;
                        }
                    }
                }
                // The current user's id is turned into a string so it can be compared with the
                // string employee id.
                if (contactData.getEmployeeId().equals(UserInstance.getInstance().getUserInfo().getUserId() + "")) {
                    iterator.remove();
                }
            }
            // The adapter is set only on success; until then `onSearchClick` returns early.
            adapter = new SelectContactsAdapter(this, contactDataList);
            lv_contact_list.setAdapter(adapter);
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * The keyword of the last completed search, used to skip repeated identical searches.
     */
    private String lastWord = "";

    public void onSearchClick(View view) {
        if (StringUtil.isEmpty(et_search.getText().toString())) {
            return;
        }

        if (lastWord.equals(et_search.getText().toString())) {
            return;
        }

        // Returns before `lastWord` is updated, so a keyword typed before the list loads is still
        // searched on the next text change.
        if (adapter == null) return;

        lastWord = et_search.getText().toString();

        // Keyword matches from the main adapter are filtered in place with the same exclusion
        // rules as the full list.
        List<ContactData> contactDataList = adapter.searchByKeyword(lastWord);
        Iterator<ContactData> iterator = contactDataList.iterator();
        while (iterator.hasNext()) {
            ContactData contactData = iterator.next();
            if (selectUserIds != null && selectUserIds.size() > 0) {
                for (String userId : selectUserIds) {
                    if (contactData.getEmployeeId().equals(userId)) {
                        iterator.remove();
                    }
                }
            }
            if (contactData.getEmployeeId().equals(UserInstance.getInstance().getUserInfo().getUserId() + "")) {
                iterator.remove();
            }
        }

        // The tail tip appears for every non-empty search, whether or not anything matched.
        findViewById(R.id.ll_tail_tip).setVisibility(View.VISIBLE);

        // No matches shows the "no contact" text instead of the search list; otherwise a fresh
        // adapter is built over the filtered matches.
        if(contactDataList.size() == 0) {
            findViewById(R.id.tv_no_contact).setVisibility(View.VISIBLE);
            lv_search_contact_list.setVisibility(View.GONE);
        } else {
            lv_search_contact_list.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_no_contact).setVisibility(View.GONE);

            lv_search_contact_list.setAdapter(new SelectContactsAdapter(this, contactDataList));
        }
    }

}
