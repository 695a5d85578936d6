/*
 * Searches the text messages of one chat session and opens the chat at the chosen message.
 * initView reads sessionId and type from the intent. initData loads the session's history once
 * into list, and searchConversations filters that in memory through checkChat. The cancel button
 * doubles as the search button. The text watcher labels it "搜索" while the box has text and "取消"
 * when the box is empty, and the click handler searches or finishes depending on that label.
 */
package com.bravelin.client.ui.rongyunwork;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvetra.imlibrary.model.ImMessageInfoModel;
import com.pelvetra.imlibrary.service.GIMConversationService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.MsgTypeEnum;
import com.pelreren.im.model.SessionTypeEnum;
import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.enjoylinkim.MyChatActivity;
import com.bravelin.client.ui.enjoylinkim.model.CommentMessageInfo;
import com.bravelin.client.ui.main.seach.MessageSeachMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentMessageSeachActivity extends BaseActivity {
	private TextView tv_cancel_search;
	private EditText et_search;
	private ListView lv_seach_more;
	private MessageSeachMoreAdapter adapter;
	private List<ImMessageInfoModel> list; // 聊天记录
	private String sessionId;
	/**
	 * Session type from the "type" extra, defaulting to 1. It is compared with SessionTypeEnum
	 * values when a result is tapped.
	 */
	private int conversersationType;

	@Override
	public void initView() {
		setContentView(R.layout.activity_message_seach);
		lv_seach_more = (ListView) findViewById(R.id.lv_seach_more);
		tv_cancel_search = (TextView) findViewById(R.id.tv_cancel_search);
		et_search = (EditText) findViewById(R.id.et_search);
		adapter = new MessageSeachMoreAdapter(this);
		lv_seach_more.setAdapter(adapter);
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty box hides the results and turns the button back into cancel, so a
				// search never runs with an empty key.
				if (s.toString().length() < 1) {
					lv_seach_more.setVisibility(View.GONE);
					tv_cancel_search.setText("取消");
				} else {
					tv_cancel_search.setText("搜索");
				}
			}
		});
		sessionId = getIntent().getStringExtra("sessionId");
		conversersationType = getIntent().getIntExtra("type", 1);
	}

	/**
	 * 搜索聊天记录
	 * 
	 * @param key
	 *            关键字
	 */
	private void searchConversations(String key) {
		loadingDialog.showDialog();
		// This local list shadows the field that holds the full message history.
		List<CommentMessageInfo> list = checkChat(key);

		loadingDialog.closeDialog();
		// checkChat returns null when no history was loaded and an empty list when nothing
		// matched. Both cases show the empty-list text.
		if (list == null || list.size() < 1) {
			findViewById(R.id.tv_empty_listview).setVisibility(View.VISIBLE);
			lv_seach_more.setVisibility(View.GONE);
		} else {
			findViewById(R.id.tv_empty_listview).setVisibility(View.GONE);
			lv_seach_more.setVisibility(View.VISIBLE);
			adapter.setKey(key);
			adapter.setData(list);
		}
	}

	@Override
	public void initData() {
		setImmersionBar(R.color.color_000000);
		loadingDialog.showDialog();
		// The call returns the messages directly, so the history is loaded on this thread in one
		// go, and every later search filters this in-memory list.
		list = ImGhomeIMClient
				.Instant()
				.getService(GIMConversationService.class)
				.getConversionChatList(sessionId, conversersationType, 0l,
						5000l);
		loadingDialog.closeDialog();
		lv_seach_more.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps on header rows are ignored.
				if (position - lv_seach_more.getHeaderViewsCount() < 0) {
					return;
				}
				CommentMessageInfo commentMessageInfo = adapter
						.getItem(position);
				// One-to-one and public sessions are opened as P2P. The chat uses the session id
				// when the current user sent the message, and otherwise the sender's id. The
				// message id is passed in both cases, and sessions of any other type do nothing.
				if (conversersationType == SessionTypeEnum.P2P.getValue() || conversersationType == SessionTypeEnum.PUBLIC.getValue()) { // 个人聊天产讯
					if(TextUtils.equals(commentMessageInfo.getImMessageInfoModel()
							.getFromUserId(),ImGhomeIMClient.Instant().rongId)){
						MyChatActivity.startChatActivity(
								CommentMessageSeachActivity.this,
								commentMessageInfo.getImMessageInfoModel()
										.getSessionId(),
								SessionTypeEnum.P2P.getValue(), commentMessageInfo
										.getImMessageInfoModel().getMessageId());
					}else{
						MyChatActivity.startChatActivity(
								CommentMessageSeachActivity.this,
								commentMessageInfo.getImMessageInfoModel()
										.getFromUserId(),
								SessionTypeEnum.P2P.getValue(), commentMessageInfo
										.getImMessageInfoModel().getMessageId());
					}
					
				} else if (conversersationType == SessionTypeEnum.Group
						.getValue()) { // 群组聊天产讯
					MyChatActivity.startChatActivity(
							CommentMessageSeachActivity.this,
							commentMessageInfo.getImMessageInfoModel()
									.getSessionId(), SessionTypeEnum.Group
									.getValue(), commentMessageInfo
									.getImMessageInfoModel().getMessageId());
				}
			}
		});
		tv_cancel_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button's label, kept up to date by the text watcher, decides between
				// searching and leaving. The keyboard is hidden either way.
				if (TextUtils.equals(tv_cancel_search.getText().toString(),
						"搜索")) {
					searchConversations(et_search.getText().toString());
				} else {
					finish();
				}
				hideSoftKeyboard();
			}
		});
	};

	/**
	 * 聊天记录
	 * 
	 * @param key
	 *            关键字
	 */
	private List<CommentMessageInfo> checkChat(String key) {
		// Stays null when there is no history, so callers must handle null as well as an empty
		// list.
		List<CommentMessageInfo> result = null;
		if (list != null && list.size() >= 1) {
			result = new ArrayList<CommentMessageInfo>();
			for (int j = 0; j < list.size(); j++) {
				// Matching is a plain case-sensitive substring test. Only text-type messages are
				// kept, even if messages of other types contain the key.
				if (list.get(j).getMessageContent().contains(key)) {
					// 文本类型
					if (list.get(j).getMessageType() == MsgTypeEnum.text
							.getValue()) {
						CommentMessageInfo commentMessageInfo = new CommentMessageInfo();
						commentMessageInfo.setImMessageInfoModel(list.get(j));
						// The index is the message's position in the full history. If the third
						// message (j = 2) is the only text match, the result holds one entry with
						// index 2.
						commentMessageInfo.setIndex(j);
						result.add(commentMessageInfo);
					}
				}
			}
		}

		return result;

	}

}
