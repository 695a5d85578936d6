/*
 * Lets the user pick members of a group and request their removal. initData takes the group id and
 * member list from the intent, sorts the members by their phoneticize value, builds a letter index
 * for the side bar, and shows the list in select mode. Typing in the search box fills a second
 * list with matching members; both lists add to and remove from the shared selection, and the
 * search list copies it back to the main adapter. Submitting sends a removal request whose result
 * comes back through mHandler; on success an EventBus event is posted and the screen closes.
 */
package com.bravelin.client.ui.group;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.model.group.BaseGroupSettingResult;
import com.bravelin.client.model.group.GroupSettingMessage;
import com.bravelin.client.model.group.RemoveGroupMemberParamter;
import com.bravelin.client.model.group.RemoveGroupMemberSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.contacts.ContactListAdapter;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 选择要删除的群组成员
 */
public class ChoiceGroupMemberActivity extends BaseActivity {

	/**挑选群成员*/
	private ListView lv_contact_list;
	/**搜索群成员*/
	private ListView lv_search_data;
	/**
	 * Each text change here runs searchGroupMember; an empty box hides the search results.
	 */
	private CommonClearEditText et_search;


	/**首字母控件*/
	private VerticalLetterView mVerticalLetterView;
	/**
	 * Comes from the intent and is sorted in place; mapping positions and the letter flags refer
	 * to indices in this list.
	 */
	protected List<ContactData> mHomeDatas;
	private ContactListAdapter mAdapter;
	private String mGroupId;

	protected List<ContactData> mSearchDatas;
    private ContactListAdapter searchAdapter;
	protected String lastKeyword;
	protected String currentKeyword;
	/**
	 * Selection shared by both lists: members are added when checked and removed when unchecked in
	 * either list.
	 */
	protected List<ContactData> mSelectDatas = new ArrayList<>();
	private List<String> mLetters = new ArrayList<String>();
	/**
	 * Maps an index letter to the position of its first member, e.g. A→0, B→1 for members "an",
	 * "bai", "bo".
	 */
	private Map<String , Integer> mapping = new HashMap<>();

	@Override
	public void initView() {
		setContentView(R.layout.activity_choice_group_member);
		lv_contact_list = (ListView) findViewById(R.id.lv_contact_list);
		lv_search_data = (ListView) findViewById(R.id.lv_search_data);
		mVerticalLetterView = (VerticalLetterView) findViewById(R.id.verticalLetterView);
		et_search = (CommonClearEditText) findViewById(R.id.et_search);

		lv_contact_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Subtract header views so the position indexes the adapter data.
				position = position - lv_contact_list.getHeaderViewsCount();
				if (position < 0) {
					return;
				}
				//切换选中状态
				boolean selected = mAdapter.setItemSelect(position);
				//这里是选中时的操作
				if (selected) {
					mSelectDatas.add((ContactData) mAdapter.getItem(position));
				} else {
					mSelectDatas.remove(mAdapter.getItem(position));
				}
			}
		});

		//字母选择监听
		mVerticalLetterView.setOnTouchingLetterChangedListener(new VerticalLetterView.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String letter) {
				// Letters that have no members are ignored.
				if (mapping.containsKey(letter)) {

					lv_contact_list
							.setSelection(mapping.get(letter));
				}
			}
		});
		initListener();

	}

	@Override
	public void initData() {
		setTitle("删除群成员");
		mGroupId = getIntent().getStringExtra("groupId");
		mHomeDatas = (List<ContactData>) getIntent().getSerializableExtra("groupMembers");

		if (mHomeDatas != null) {
			// Sorting must happen before generateMapping, which expects members with the same
			// initial to sit next to each other.
			Collections.sort(mHomeDatas, new Comparator<ContactData>() {
				@Override
				public int compare(ContactData lhs, ContactData rhs) {
					try {
						Comparator<Object> cmp = Collator
								.getInstance(Locale.CHINA);
						return cmp.compare(lhs.getPhoneticize(),
								rhs.getPhoneticize());
					} catch (Exception e) {
						// If the comparison throws, the pair is treated as equal.
						return 0;
					}
				}
			});
		}
		// Runs before the adapter is created, so the letter flags on the rows are already set when
		// they are drawn.
		generateMapping();
		mVerticalLetterView.setLetters(mLetters);

		mAdapter = new ContactListAdapter(this, mHomeDatas, R.layout.item_contact);
		mAdapter.setSelectMode(true);
		lv_contact_list.setAdapter(mAdapter);

	}
	
	private void initListener() {
		//输入法输入完成监听
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the default editor action handling in place.
                return false;
			}
		});
		//输入搜索
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				currentKeyword = et_search.getText().toString();
				// An empty keyword clears lastKeyword and hides the search list and both hint
				// views, which shows the full list again.
				if (currentKeyword.length() < 1) {
					lastKeyword = "";
					lv_search_data.setVisibility(View.GONE);
					findViewById(R.id.tv_null_info).setVisibility(View.GONE);
					findViewById(R.id.tv_search).setVisibility(View.GONE);
				} else {
					searchGroupMember(currentKeyword);
				}
			}
		});

		lv_search_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				position = position - lv_search_data.getHeaderViewsCount();
				if (position < 0) {
					return;
				}
				//切换选中状态
				boolean selected = searchAdapter.setItemSelect(position);
				//这里是选中时的操作
				if (selected) {
					mSelectDatas.add((ContactData) searchAdapter.getItem(position));
				} else {
					mSelectDatas.remove(searchAdapter.getItem(position));
				}

				// Copies the selection back to the main adapter so the full list shows the same
				// checks once the search is cleared.
				mAdapter.setSelectedData(mSelectDatas);
			}
		});
	}

	/**
	 * 搜索指定的通讯录
	 */
	private void searchGroupMember(String contactName) {
		// A new result list and adapter are built on every change; a member matches when its name
		// or position name contains the keyword as a case-sensitive substring.
		mSearchDatas = new ArrayList<>();
		for (ContactData data : mHomeDatas) {
			if ((!TextUtils.isEmpty(data.getName()) && data.getName().contains(contactName))
					|| (!TextUtils.isEmpty(data.getPositionName()) && data.getPositionName().contains(contactName))) {
				mSearchDatas.add(data);
			}
		}

		searchAdapter = new ContactListAdapter(this, mSearchDatas, R.layout.item_contact);
		searchAdapter.setSelectMode(true);
		lv_search_data.setAdapter(searchAdapter);
		// Checks again any members that were selected earlier, including those selected in the
		// full list.
		searchAdapter.setSelectedData(mSelectDatas);
		findViewById(R.id.tv_search).setVisibility(View.VISIBLE);
		if (searchAdapter.getCount() > 0) {
			lv_search_data.setVisibility(View.VISIBLE);
			findViewById(R.id.tv_null_info).setVisibility(View.GONE);
		} else {
			lv_search_data.setVisibility(View.GONE);
			findViewById(R.id.tv_null_info).setVisibility(View.VISIBLE);
		}
	}

	public void onCoverClick(View view) {
		// Clearing the text triggers the empty branch of afterTextChanged, which hides the search
		// results.
		et_search.setText("");
	}
	
	/** 底部删除群成员 */
	public void onSubmitClick(View view){
		// Checks the ids reported by the main adapter, not mSelectDatas, so this adapter's
		// selection decides what is submitted.
		if(mAdapter== null || mAdapter.getCount() < 1 || TextUtils.isEmpty(mAdapter.getGroupIds())){
			showToast("请至少选择一个群成员");
			return;
		}
		loadingDialog.showDialog();
		RemoveGroupMemberParamter paramter = new RemoveGroupMemberParamter();
		paramter.setManager(UserInstance.getInstance().getUserInfo().getSelfImId());
		paramter.setGroupId(mGroupId);
		paramter.setSelfImId(mAdapter.getGroupIds());
		// Request code 1 matches the case handled in mHandler, which receives the result.
		BraveLinApplication.Instance().dispatch(new RemoveGroupMemberSource(1, mHandler, paramter));
	}
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Message 1 carries the removal result as its obj.
				initDeleteGroupMemberResult((BaseGroupSettingResult)msg.obj);
				break;
			}
		};
	};
	
	/**
	 * 初始化删除群成员结果
	 * @param result
	 */
	private void initDeleteGroupMemberResult(BaseGroupSettingResult result){
		loadingDialog.closeDialog();
		if(result.getCode() == HttpCodes.SUCCESS){
			// Result "01" or "02" posts a refresh message with the group id; any other successful
			// result posts true.
			if("02".equals(result.getResult()) || "01".equals(result.getResult())){
				//需要重新拉群组列表和刷新会话列表
				EventBus.getDefault().post(new GroupSettingMessage("REFRESH_CONVERSATION_AND_GROUPLIST", mGroupId));
			}else{
				EventBus.getDefault().post(true);
			}
			finish();
		}else{
			// On failure the screen stays open so the user can try again.
			showToast(result.getDesc(), result.getCode());
		}
	}
	
	public void onFinishClick(View view) { finish(); }
	
	private void generateMapping() {
		if (mHomeDatas == null || mHomeDatas.size() == 0) {
			return;
		}

		mapping.clear();
		mLetters.clear();

		// The sentinel never equals an uppercase letter, so the first A–Z initial always starts a
		// new group.
		String lastKey = "-1";
		for (int i = 0; i < mHomeDatas.size(); i++) {
			if (StringUtil.isEmpty(mHomeDatas.get(i).getPhoneticize() )) {
				continue;
			}
			// Takes the first character and uppercases it, e.g. "zhang" gives "Z".
			String key = mHomeDatas.get(i).getPhoneticize().substring(0, 1).toUpperCase();
			// 如果首字母不是A-Z，则以#开头
			if (!key.matches("[A-Z]+")) {
				key = "#";
				if (!mapping.containsKey(key)) {
					mLetters.add(key);
					mHomeDatas.get(i).setShowLetter(true);
					mapping.put(key, i);
				}
				continue;
			}
			// A new letter is recorded only when it differs from the previous letter, so this
			// relies on the sorted order.
			if (!lastKey.equals(key)) {
				lastKey = key;
				mLetters.add(key);
				mapping.put(key, i);
				mHomeDatas.get(i).setShowLetter(true);
			}
		}
	}
}
