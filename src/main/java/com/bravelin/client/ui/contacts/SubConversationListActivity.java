/*
 * Shows the sub-conversation list layout and sets the title from the "type" query parameter of the
 * intent's data URI. The values group, private, discussion and system each get their own Chinese
 * title, and any other value gets 聊天 (chat). When there is no data URI or no type parameter, the
 * default title is kept.
 */
package com.bravelin.client.ui.contacts;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bravelin.client.R;

public class SubConversationListActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_conversationlist);

        Intent intent = getIntent();

        if (intent.getData() == null) {
            return;
        }

        String type = intent.getData().getQueryParameter("type");
        if (type == null) {
            return;
        }

        if (type.equals("group")) {
            setTitle("群组");
        } else if (type.equals("private")) {
            setTitle("私人会话");
        } else if (type.equals("discussion")) {
            setTitle("我的讨论组");
        } else if (type.equals("system")) {
            setTitle("系统消息");
        } else {
            setTitle("聊天");
        }
    }
}
