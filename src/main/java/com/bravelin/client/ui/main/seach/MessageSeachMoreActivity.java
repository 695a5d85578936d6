/*
 * Screen for a longer list of search results: initView sets the activity_seach_more layout, finds
 * its list view and creates a MessageSeachMoreAdapter bound to this activity, while initData does
 * nothing.
 */
package com.bravelin.client.ui.main.seach;

import android.widget.ListView;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;

public class MessageSeachMoreActivity extends BaseActivity {
    private ListView lv_seach_more;
    private MessageSeachMoreAdapter adapter;
    private String mFilterString;

    @Override
    public void initView() {
        setContentView(R.layout.activity_seach_more);

        lv_seach_more = (ListView) findViewById(R.id.lv_seach_more);
        adapter = new MessageSeachMoreAdapter(this);


    }

    @Override
    public void initData() {

    }
}
