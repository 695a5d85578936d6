/*
 * Lets the user pick approvers or circulation recipients from the cached employee contact list. In
 * isMark mode one person is picked and returned at once; otherwise up to 20 people are collected
 * into a grid whose items can be dragged. getDatas reads employees from the ORMLite store on a
 * worker thread and shows them in a ListView with a letter side bar. It then sends a network query
 * whose result arrives through mHandler, replaces the store and updates the adapter. namelist and
 * Idlist are parallel lists pushed to dragAdapter after each change, and the right button returns
 * the adapter's final lists with result code 500.
 */
package com.bravelin.client.ui.officeautomation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.contact.QueryEmployeeAddressListParamter;
import com.bravelin.client.model.contact.QueryEmployeeAddressListResult;
import com.bravelin.client.model.contact.QueryEmployeeAddressListSource;
import com.bravelin.client.model.contact.db.ContactDao;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.ui.base.BaseSeachActivity;
import com.bravelin.client.ui.contacts.ContactListAdapter;
import com.bravelin.client.util.DensityUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.VerticalLetterView;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceReviewerActivity extends BaseSeachActivity<ContactData> implements RecyclerViewAdapter.Deletadate {
	private View header;
	private LinearLayout parm_layout;
	private RelativeLayout rl_contact_view, rl_tip_message;
	private TextView tv_people_number;
	private ListView lv_contact_list;
	private View tv_tip;
	private VerticalLetterView mVerticalLetterView;
	/**
	 * Names of chosen people, kept index-aligned with Idlist so position i in both refers to the
	 * same employee; deleteDataOnlick relies on this when it removes by position.
	 */
	private List<String> namelist = new ArrayList<String>();
	/**
	 * Side-bar letters in list order, rebuilt by generateMapping.
	 */
	private List<String> mLetters = new ArrayList<String>();
	/**
	 * Employee ids of chosen people, parallel to namelist; cheackListId searches it to block
	 * duplicates.
	 */
	private List<String> Idlist = new ArrayList<String>();

	private boolean isMark;
	private ItemTouchHelper helper;
	private RecyclerViewAdapter dragAdapter;
	private RecyclerView rv_people_list;
	private ContactListAdapter mAdapter, searchAdapter;
	private ContactDao dao;
	/**
	 * Preselected ids and names from the launching intent. When both are present and listId is
	 * non-empty they are assigned as the working lists, so later edits change these same list
	 * objects.
	 */
	private List<String> listId=null;
	private List<String> NameList=null;
	/**
	 * Maps a side-bar letter to the index of the first employee in mHomeDatas whose phoneticize
	 * starts with it, and "#" to the first row that starts with a non-letter.
	 */
	private Map<String, Integer> mapping = new HashMap<String, Integer>();
	private boolean isCirulation;

	/**
	 * Delivers the network result on the main thread; what 0 matches the first argument passed to
	 * QueryEmployeeAddressListSource in queryFromORMLite.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					dealEmployeeListResule((QueryEmployeeAddressListResult) msg.obj);
					break;
				default:
					break;
			}
		}

	};

	/**
	 * Reads the intent extras that pick the mode: isMark means pick one person and return at once,
	 * otherwise multi-select, and isCirulation only hides tips. A missing or empty title falls
	 * back to the default approver title.
	 */
	@Override
	public void init() {
		String mTitle = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(mTitle)) {
			setTitle("选择审批人");
		} else {
			setTitle(mTitle);
		}
		isMark = getIntent().getBooleanExtra("isMark",false);
		listId = (List<String>) getIntent().getSerializableExtra("listId");
		NameList = (List<String>) getIntent().getSerializableExtra("NameList");
		isCirulation = getIntent().getBooleanExtra("isCirulation",false);
		dao = new ContactDao(this);
		mSearchDatas = new ArrayList<ContactData>();
		mHomeDatas = new ArrayList<ContactData>();
		// Created here so that addView and initNameList can both hand it lists and attach it to
		// the grid.
		dragAdapter=new RecyclerViewAdapter(this, this);
		setSeachDescribe("支持输入姓名、职位名称、手机号码搜索");
		setIsAutomaticSeach(true);
		addView();
	}


	/**
	 * Inflates the contact list, its header tip and the letter side bar. The list is placed below
	 * the selection panel in multi-select mode, or below the tips view in single mode.
	 */
	private void addView() {
		View addView = View.inflate(ChoiceReviewerActivity.this, R.layout.activity_contact_list, null);
		rl_contact_view = (RelativeLayout) addView.findViewById(R.id.rl_contact_view);
		lv_contact_list = (ListView) addView.findViewById(R.id.lv_contact_list);
		header = LayoutInflater.from(ChoiceReviewerActivity.this).inflate(R.layout.item_parms_list, null);
		tv_tip = header.findViewById(R.id.tv_tip);
		lv_contact_list.addHeaderView(header);
		mVerticalLetterView = (VerticalLetterView) addView.findViewById(R.id.vlv_sidebar);
		RelativeLayout.LayoutParams addParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		if (!isMark){
			addParam.addRule(RelativeLayout.BELOW, R.id.parm_layout);
		} else {
			addParam.addRule(RelativeLayout.BELOW, R.id.tv_tips);
		}
		addParam.topMargin = DensityUtil.dip2px(this, 10);
		addChildView(addView, addParam);
		// The selection panel, confirm button and tv_people_number exist only in multi-select
		// mode; single mode hides the header tip instead.
		if (!isMark){
			btn_right_1.setText("确定");
			btn_right_1.setVisibility(View.VISIBLE);
			initNameList();
		} else {
			tv_tip.setVisibility(View.GONE);
		}

		// Restores an earlier selection: for example, two ids and two names fill the grid and show
		// "已选2人".
		if (NameList != null && listId != null&& listId.size()>0) {
			namelist = NameList;
			Idlist = listId;
			dragAdapter.setListData(namelist,Idlist);
			showNameList();
			tv_people_number.setText("已选" + namelist.size() + "人");
		}
	}

	/**
	 * Builds the selection panel: a four-column vertical grid bound to dragAdapter, with an
	 * ItemTouchHelper driven by ItemTouchHelperCallback over the same adapter. The panel starts
	 * hidden, and showNameList reveals it once namelist is non-empty.
	 */
	public void initNameList() {
		View addNameView = View.inflate(ChoiceReviewerActivity.this, R.layout.activity_contact_dragadd, null);
		parm_layout = (LinearLayout) addNameView.findViewById(R.id.parm_layout);
		rl_tip_message = (RelativeLayout) addNameView.findViewById(R.id.rl_tip_message);
		if (isCirulation){
			rl_tip_message.setVisibility(View.GONE);
			tv_tip.setVisibility(View.GONE);
		}
		parm_layout.setVisibility(View.GONE);
		tv_people_number = (TextView) addNameView.findViewById(R.id.tv_people_number);
		rv_people_list = (RecyclerView) addNameView.findViewById(R.id.rv_people_list);
		rv_people_list.setLayoutManager(new GridLayoutManager(ChoiceReviewerActivity.this, 4, RecyclerView.VERTICAL, false));
		rv_people_list.setAdapter(dragAdapter);
		ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(dragAdapter);
		helper = new ItemTouchHelper(callback);
		helper.attachToRecyclerView(rv_people_list);
		RelativeLayout.LayoutParams addNameParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addNameParam.addRule(RelativeLayout.BELOW, R.id.tv_tips);
		addNameParam.topMargin = DensityUtil.dip2px(this, 10);
		addChildView(addNameView, addNameParam);
	}

	/**
	 * Shows the selection panel and hides the empty tip when anything is chosen, and does the
	 * reverse when nothing is. parm_layout is null in single mode, so that part is skipped there.
	 * Circulation mode then hides both tips whatever the selection.
	 */
	public void showNameList() {
		if (parm_layout != null) {
			if (namelist.size() > 0) {
				parm_layout.setVisibility(View.VISIBLE);
				tv_tip.setVisibility(View.GONE);
			} else {
				parm_layout.setVisibility(View.GONE);
				tv_tip.setVisibility(View.VISIBLE);
			}
		}
		if (isCirulation) {
			if (rl_tip_message != null) {
				rl_tip_message.setVisibility(View.GONE);
			}
			tv_tip.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts the cached load, then wires the list, scroll and side-bar listeners.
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
				// Click positions include the header view, so one header shifts items by one; a
				// click on the header itself gives a negative value and is ignored.
				int realPosition = position - lv_contact_list.getHeaderViewsCount();
				if (realPosition < 0) {
					return;
				}
				if (!isMark){
					// Multi-select is capped at 20: with 20 already chosen, a click only shows the
					// limit toast.
					if (namelist.size() < 20) {
						if (cheackListId(Idlist, mHomeDatas.get(realPosition).getEmployeeId())) {
							namelist.add(mHomeDatas.get(realPosition).getName());
							Idlist.add(mHomeDatas.get(realPosition).getEmployeeId());
							tv_people_number.setText("已选" + namelist.size() + "人");
							dragAdapter.setListData(namelist,Idlist);
						} else {
							showToast("请勿重复选择");
						}
					} else {
						showToast("最多只能选择20人");
					}
					showNameList();
				} else {
					// Single mode returns the clicked employee's id and name with result code 100
					// and closes.
					Intent intent=new Intent();
					intent.putExtra("EmplyeeId",mHomeDatas.get(realPosition).getEmployeeId());
					intent.putExtra("EmplyeeName",mHomeDatas.get(realPosition).getName());
					ChoiceReviewerActivity.this.setResult(100,intent);
					finish();
				}
			}
		});

		lv_contact_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// At the top of the list with something selected, the panel is shown. Once the
				// first visible row is past the header, the panel is hidden.
				if (lv_contact_list.getFirstVisiblePosition() == 0) {
					if (namelist.size() > 0) {
						if (parm_layout != null) {
							onListViewScollChange(false);
						}
					}
				} else {
					if (parm_layout != null) {
						onListViewScollChange(true);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		mVerticalLetterView.setOnTouchingLetterChangedListener(new VerticalLetterView.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				if (mapping.containsKey(s)) {
					// Adds the header count because mapping holds indices into mHomeDatas, not
					// ListView rows.
					lv_contact_list.setSelection(mapping.get(s) + lv_contact_list.getHeaderViewsCount());
				}
			}
		});
	}

	/**
	 * A flag of true hides parm_layout and false shows it.
	 */
	private void onListViewScollChange(boolean flag) {
		if (flag) {
			AlphaAnimation showAlphaAnimation = new AlphaAnimation(1, 0);
			showAlphaAnimation.setDuration(800L);
			parm_layout.setVisibility(View.GONE);
		} else {
			AlphaAnimation showAlphaAnimation = new AlphaAnimation(0, 1);
			showAlphaAnimation.setDuration(800L);
			showAlphaAnimation.setStartTime(3000L);
			parm_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs on the main thread through mHandler. On success the returned list replaces mHomeDatas
	 * and the cache; any other code shows the server's description.
	 */
	private void dealEmployeeListResule(QueryEmployeeAddressListResult result) {
		if (result.getCode() == HttpCodes.SUCCESS) {
			mHomeDatas = result.getResult();
			if (mHomeDatas != null && mHomeDatas.size() >= 0) {
				insertData2ORMLite(mHomeDatas);
			}
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	/**
	 * Replaces the whole cache with the fresh list and rebuilds the letter mapping off the main
	 * thread, then posts back to update the side bar and the existing adapter. A SQLException is
	 * only printed, and the UI update still runs.
	 */
	private void insertData2ORMLite(final List<ContactData> data) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					dao.deleteAllData();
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
		}).start();
	}

	/**
	 * Reads cached employees and builds the mapping on a worker thread. On the main thread it then
	 * creates mAdapter and only afterwards dispatches the network refresh, so mAdapter exists
	 * before insertData2ORMLite's post uses it.
	 */
	private void queryFromORMLite() {
		new Thread(new Runnable() {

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

						mAdapter = new ContactListAdapter(ChoiceReviewerActivity.this, mHomeDatas, R.layout.activity_contact_list_item);

						lv_contact_list.setAdapter(mAdapter);

						BraveLinApplication.Instance().dispatch(new QueryEmployeeAddressListSource(0, mHandler, new QueryEmployeeAddressListParamter(), 1));
					}
				});
			}
		}).start();
	}

	/**
	 * Walks mHomeDatas in order and records the index where each new uppercased leading letter of
	 * phoneticize first appears. Example: "an", "bo", "bai", "9x" give letters A, B, # with A→0,
	 * B→1, #→3. Rows with an empty phoneticize are skipped, and a null or empty list leaves the
	 * old mapping in place.
	 */
	private void generateMapping() {
		if (mHomeDatas == null || mHomeDatas.size() == 0) {
			return;
		}

		mapping.clear();
		mLetters.clear();

		// Starting value that matches no uppercase letter, so the first letter found is always
		// recorded.
		String lastLetter = "-1";

		for (int i = 0; i < mHomeDatas.size(); i++) {
			if (!StringUtil.isEmpty(mHomeDatas.get(i).getPhoneticize())) {
				String letter = mHomeDatas.get(i).getPhoneticize().substring(0, 1).toUpperCase();

				// All non-letters share the single "#" entry, which points at the first such row;
				// they leave lastLetter unchanged.
				if (!letter.matches("[A-Z]+")) {
					if (!mapping.containsKey("#")) {
						mLetters.add("#");
						mapping.put("#", i);
					}
					continue;
				}

				// Compares only with the previous letter, so each letter appears once only when
				// rows are grouped by leading letter.
				if (!lastLetter.equals(letter)) {
					mLetters.add(letter);
					mapping.put(letter, i);
					lastLetter = letter;
				}
			}
		}
	}

	@Override
	public void onSearchCallBack(String keyword) {
		getDataFromORMLite(keyword);
	}

	/**
	 * Runs the fuzzy search off the main thread, then rebuilds the result adapter on the main
	 * thread in every case. On SQLException a failure toast is shown and mSearchDatas keeps its
	 * previous value.
	 */
	private void getDataFromORMLite(String keyword) {
		new Thread(new Runnable() {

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
		}).start();
	}

	/**
	 * Wraps the search results in a new adapter and hands it to the base search view.
	 */
	private void initAdapter() {
		searchAdapter = new ContactListAdapter(ChoiceReviewerActivity.this, mSearchDatas, R.layout.activity_contact_list_item);
		setSearchResultData(searchAdapter);
		setSearchResultData();
	}

	@Override
	public void onSerachViewClose() {
		rl_contact_view.setVisibility(View.VISIBLE);
		showNameList();
	}

	/**
	 * Opening search hides the contact list and, in multi-select mode, the selection panel.
	 * Closing it shows the list again and lets showNameList restore the panel.
	 */
	@Override
	public void onSerachViewOpen() {
		if (!isMark) {
			parm_layout.setVisibility(View.GONE);
		}
		rl_contact_view.setVisibility(View.GONE);
	}

	/**
	 * Follows the same rules as a list click, but position indexes mSearchDatas directly with no
	 * header offset. A successful multi-select pick then calls back().
	 */
	@Override
	public void onSearchResultItemClick(int position) {
		if (!isMark){
			if (namelist.size() < 20) {
				if (cheackListId(Idlist, mSearchDatas.get(position).getEmployeeId())) {
					namelist.add(mSearchDatas.get(position).getName());
					Idlist.add(mSearchDatas.get(position).getEmployeeId());
					tv_people_number.setText("已选" + namelist.size() + "人");
					dragAdapter.setListData(namelist,Idlist);
					back();
				} else {
					showToast("请勿重复选择");
				}
			} else {
				showToast("最多只能选择20人");
			}
		} else {
			Intent intent=new Intent();
			intent.putExtra("EmplyeeId",mSearchDatas.get(position).getEmployeeId());
			intent.putExtra("EmplyeeName",mSearchDatas.get(position).getName());
			ChoiceReviewerActivity.this.setResult(100,intent);
			finish();
		}
	}

	/**
	 * Called by dragAdapter with the position of the removed item; both parallel lists drop that
	 * index so names and ids stay aligned.
	 */
	@Override
	public void deleteDataOnlick(int positison) {
		if (namelist.size() > 0) {
			namelist.remove(positison);
			Idlist.remove(positison);
			tv_people_number.setText("已选" + namelist.size() + "人");
			dragAdapter.setListData(namelist,Idlist);
		}
		showNameList();
	}


	/**
	 * Joins elements by appending split after each one and then cutting off the last split.
	 * Example: ["a","b"] with "," gives "a,b". A null list gives "".
	 */
	public String ListtoString(List<?> list, String split) {
		StringBuilder sb = new StringBuilder();
		if (list == null) {
			return "";
		}
		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i));
			sb.append(split);
		}
		if (sb.toString().length() > 0)
			return sb.toString().substring(0, sb.toString().length() - split.length());
		return null;
	}

	/**
	 * Refuses to finish with no selection, naming circulation recipients or approvers in the
	 * toast. Otherwise it returns the adapter's lists, which reflect any drag reordering, under
	 * result code 500. They go back both as lists and as joined strings: names separated by two
	 * spaces, ids by commas.
	 */
	public void onRightClick(View view) {
		if (namelist.size()<1){
			if (isCirulation) {
				showToast("请选择传阅人");
			} else {
				showToast("请选择审批人");
			}
			return;
		}

		Intent intent = new Intent();
		if(dragAdapter!=null&&dragAdapter.getListData()!=null) {

			intent.putExtra("namelist", ListtoString(dragAdapter.getListData(), "  "));
			intent.putExtra("NameList", (Serializable) dragAdapter.getListData());
			intent.putExtra("listId", (Serializable) dragAdapter.getListIdData());
			intent.putExtra("listIdList", ListtoString(dragAdapter.getListIdData(), ","));
			setResult(500, intent);
		}
		finish();

	}
	/**
	 * Returns true when Id is not yet in list, comparing with equals; for example, list ["7","9"]
	 * with "9" gives false.
	 */
	public boolean cheackListId(List<?> list, String Id) {
		boolean flag =true;
		for (int i = 0; i < list.size(); i++) {

			if (list.get(i).equals(Id)) {
				flag =false;
				break;
			}
		}
		return flag;
	}
}
