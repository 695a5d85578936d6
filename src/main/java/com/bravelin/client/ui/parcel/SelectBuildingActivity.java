/*
 * Lets the user pick a room by drilling down from buildings to floors to rooms within a project,
 * and returns the chosen address to the caller as a QueryAddrByMobile extra. The project list
 * comes from intent extras or, failing that, from a server request, and a collapsible panel at the
 * top lets the user switch projects. Each level is requested in pages of 100 through sources
 * dispatched by the application; their results come back on mHandler and fill the matching
 * adapter. Selecting an item at one level clears the levels below and requests the next one. When
 * a current house is passed in, each result reselects that house's building, floor and room and
 * requests the next level on its own, until the user picks another building or project.
 */
package com.bravelin.client.ui.parcel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.building.GetBuildingParamter;
import com.bravelin.client.model.building.GetBuildingResult;
import com.bravelin.client.model.building.GetBuildingSource;
import com.bravelin.client.model.building.GetFloorsParamter;
import com.bravelin.client.model.building.GetFloorsResult;
import com.bravelin.client.model.building.GetFloorsSource;
import com.bravelin.client.model.building.GetHouseParamter;
import com.bravelin.client.model.building.GetHouseResult;
import com.bravelin.client.model.building.GetHouseSource;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.model.work.SignAreaQueryResult.SignAreaQuery;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.main.model.getProjectsByCodeParam;
import com.bravelin.client.view.InnerListView;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改界面
 */
public class SelectBuildingActivity extends BaseActivity {
	private XListView lv_building_unit;
	private XListView lv_layer;
	private XListView lv_roomnumber;
	private InnerListView lv_region;
	private RelativeLayout rl_select_region;
	private TextView tv_tips;
	private BuildingAdapter buildingAdapter;
	private FloorAdapter floorAdapter;
	private RoomNumAdapter roomNumberAdapter;
	private SelectRegionAdapter mSelectRegionAdapter;
	private List<GetBuildingResult.BuildingModel> buildingsInfo;
	private List<GetFloorsResult.GetFloors> layerInfo;
	private List<GetHouseResult.HouseModel> roomNumInfo;
	private ArrayList<SignAreaQuery> mSignAreaList;
	/**
	 * Track whether the floor and room lists have already played their slide-in animation, so
	 * appended pages do not replay it.
	 */
	private boolean isLayerShow, isRoomNumShow;
	private String regionCode;
	private String regionName;
	/**
	 * House being edited, passed in by the caller. While non-null, each incoming result tries to
	 * reselect its building, floor and room; building or project clicks set it to null to stop
	 * that.
	 */
	private QueryAddrByMobile currentHouse;
	/**
	 * These three are page numbers for the next request, not selection indexes. A refresh sets one
	 * back to 0 and each load adds one before sending, so the first request asks for page 1.
	 */
	private int currentRoomIndex = 0;
	private int currentFloorIndex = 0;
	private int currentBuildingIndex = 0;
	private String mSelectContent;

	private String projectName;
	/**
	 * Code of the selected project, used as the parent code when requesting buildings.
	 */
	private String projectCode;
	private String commercialForm; // 标签
	private boolean isOpen;
	private String functionCode;

	/**
	 * Created with the activity on the main thread, so results are handled on the UI thread. The
	 * first constructor argument given to each source (1, 2 or 3) selects the case below.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 1:
				initGetBuildingResult((GetBuildingResult) msg.obj);
				break;

			case 2:
				initGetFloorsResult((GetFloorsResult) msg.obj);
				break;

			case 3:
				initGetRoomNumResult((GetHouseResult) msg.obj);
				break;

			default:
				break;
			}
		};
	};
	private boolean isDoSkillRequirement = false;

	@Override
	protected void onCreate(Bundle arg0) {
		// The layout is set before the superclass call, so any view lookup made during
		// super.onCreate finds these views.
		setContentView(R.layout.activity_modify_address);
		super.onCreate(arg0);
	}

	@Override
	public void initView() {
		findViewById(R.id.title_right).setVisibility(View.GONE);// 隐藏右上角按钮
		lv_building_unit = (XListView) findViewById(R.id.lv_building_unit);
		lv_layer = (XListView) findViewById(R.id.lv_layer);
		lv_roomnumber = (XListView) findViewById(R.id.lv_room_number);
		// 显示所选项目地址
		tv_tips = (TextView) findViewById(R.id.tv_complete_select_tips);

		lv_building_unit.setPullLoadEnable(true);
		lv_layer.setPullLoadEnable(true);
		lv_layer.setBackgroundColor(getResources().getColor(R.color.c_e4e4e4));
		lv_roomnumber.setPullLoadEnable(true);
		lv_building_unit.showLeftTips();
		lv_layer.showLeftTips();
		lv_roomnumber.showLeftTips();
		initXListViewListener();

		lv_building_unit.setPullRefreshEnable(false);
		lv_layer.setPullRefreshEnable(false);
		lv_roomnumber.setPullRefreshEnable(false);

		lv_region = (InnerListView) this.findViewById(R.id.lv_select_region);
		rl_select_region = (RelativeLayout) this.findViewById(R.id.rl_select_region);

		// 监听
		initXListViewItemClickListener();
		// Start with the project panel collapsed to zero height; onRegionSelectClick expands it.
		setSelectRegionLayoutParams(0);
	}

	@Override
	public void initData() {
		setTitle("选择房间");

		regionCode = getIntent().getStringExtra("regionCode");
		regionName = getIntent().getStringExtra("regionName");
		currentHouse = (QueryAddrByMobile) getIntent().getSerializableExtra("CurrentHouse");
		// 功能编码
		functionCode=getIntent().getStringExtra("functionCode");
		// 当前房屋数据不为空，则在文本框上显示之
		if (currentHouse != null) {
			tv_tips.setText("您已选择：" + currentHouse.getHouseName());
		}
		// 未传入项目时，获取签约项目列表
		if (TextUtils.isEmpty(regionName) || TextUtils.isEmpty(regionCode)) {
			loadingDialog.showDialog();
			initSignProject();
		}
		else {
			setProjectCodeData();
		}
	}

	/**
	 * Builds a one-entry project list from the regionCode and regionName extras. The list is new
	 * and empty, so the duplicate check passes and the project is always added.
	 */
	private void setProjectCodeData() {
		mSignAreaList = new ArrayList<SignAreaQuery>();
		SignAreaQueryResult mSignAreaQueryResult = new SignAreaQueryResult();
		SignAreaQuery mSignAreaQuery = new SignAreaQuery();
		mSignAreaQuery.setRegionCode(regionCode);
		mSignAreaQuery.setRegionName(regionName);
		// 区分数据
		if (singelArealist(mSignAreaList, mSignAreaQuery))
			mSignAreaList.add(mSignAreaQuery);
		showContentView();
	}

	// 获取签约项目列表
	private void initSignProject() {
		// Reuses a project list from the SIGN_AREA extra when it has at least one entry; otherwise
		// the list is fetched by function code.
		mSignAreaList = (ArrayList<SignAreaQuery>) getIntent().getSerializableExtra("SIGN_AREA");
		if (mSignAreaList == null || mSignAreaList.size() <=0) {
			getProjectsByCodeParam param = new getProjectsByCodeParam(functionCode);
			doPost(BraveLinApplication.getCommonFunctionUrl("app/bravelin/user/getProjectListByFuncCode.do"), param, false, SignAreaQueryResult.class, new NewHttpListener<SignAreaQueryResult>(SignAreaQueryResult.class) {
				
				@Override
				public void onSucceed(SignAreaQueryResult result) {
					// A null result list returns early, so showContentView is not called.
					if (result.getResult()==null) {
						return;
					}
					mSignAreaList = new ArrayList<SignAreaQuery>();
					mSignAreaList.addAll(result.getResult());
					showContentView();
				}
				
				@Override
				public void onFailed(SignAreaQueryResult result) {
				}
			});
		} else {
			showContentView();
		}
		
		
	}

	/**
	 * 去重方法
	 */
	private boolean singelArealist(ArrayList<SignAreaQuery> singlePointsInfoList, SignAreaQuery mSignAreaQuery) {

		if (singlePointsInfoList == null || mSignAreaQuery == null)
			return false;
		for (int i = 0; i < singlePointsInfoList.size(); i++) {
			String name = mSignAreaQuery.getRegionCode();
			if (name.equals(singlePointsInfoList.get(i).getRegionCode()))
				return false;
		}
		return true;
	}

	// 显示列表
	private void showContentView() {
		// With no projects there is nothing to choose, so the page shows a toast and closes.
		if (mSignAreaList == null || mSignAreaList.size() < 1) {
			// 没有数据直接退出页面
			showToast("无签入区域");
			finish();
			return;
		}
		mSelectRegionAdapter = new SelectRegionAdapter(this, mSignAreaList);
		lv_region.setAdapter(mSelectRegionAdapter);

		// 传入了当前房屋时，使用该房屋所属项目
		if (currentHouse != null) {
			projectName = currentHouse.getProjectName();
			projectCode = currentHouse.getProjectCode();
		} else {
			projectName = mSignAreaList.get(0).getRegionName();
			projectCode = mSignAreaList.get(0).getRegionCode();
			commercialForm = mSignAreaList.get(0).getCommercialForm();
		}
		// 显示已选择内容
		showSelectContent();
		initBuildingDataByPageIndex();

	}

	/**
	 * XListview ItemClick
	 */
	private void initXListViewItemClickListener() {
		lv_building_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				currentHouse = null;
				// Positions include header rows, so the header count is subtracted to get the data
				// index; the same is done for every list here.
				onBuildingUnitClick(position - lv_building_unit.getHeaderViewsCount());
			}
		});

		// 设置楼层被点击
		lv_layer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onLayerClick(position - lv_layer.getHeaderViewsCount());
			}
		});

		// 设置房间号被点击
		lv_roomnumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onRoomNumClick(position - lv_roomnumber.getHeaderViewsCount());
			}
		});

		// 点击顶部项目列表
		lv_region.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The panel selection, project fields and currentHouse are all set before
				// onSelectProjectConfirm, because that method reloads buildings for projectCode.
				position = position - lv_region.getHeaderViewsCount();
				mSelectRegionAdapter.setCurrentPosition(position);
				projectName = mSignAreaList.get(position).getRegionName();
				commercialForm = mSignAreaList.get(position).getCommercialForm();
				projectCode = mSignAreaList.get(position).getRegionCode();
				currentHouse = null;
				onSelectProjectConfirm();
			}
		});

	}

	/**
	 * Pull-to-refresh is turned off in initView, so in practice only the load-more callbacks fire.
	 * Each one requests the next page of its level.
	 */
	private void initXListViewListener() {
		// 楼栋列表刷新与加载更多
		lv_building_unit.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				refreshBulidingList();
			}

			@Override
			public void onLoadMore() {
				initBuildingDataByPageIndex();
			}

		});

		// 楼层列表刷新与加载更多
		lv_layer.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				refreshFloorList();
			}

			@Override
			public void onLoadMore() {
				initFloorDataByPageIndex();
			}

		});

		// 房间号列表刷新与加载更多
		lv_roomnumber.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				refreshRoomList();
			}

			@Override
			public void onLoadMore() {
				initRoomDataByPageIndex();
			}

		});
	}

	// 房间号的点击监听
	private void onRoomNumClick(int index) {
		// A negative index is a header row, and an index equal to getCount lies past the last data
		// row, so both are ignored.
		if (index >= 0 && index != roomNumberAdapter.getCount()) {
			// 如果楼层和楼号没有选择，不做业务处理
			if (floorAdapter.getSelectIndex() < 0) {
				return;
			}
			roomNumberAdapter.setSelectIndex(index);
			GetHouseResult.HouseModel roomModel = roomNumInfo.get(index);
			GetBuildingResult.BuildingModel buildingModel = buildingsInfo.get(buildingAdapter.getSelectIndex());
			// 点击房间号进行业务处理
			// 点击房间号后整个业务完成，返回一个QueryAddrByMobile mobileModle实例(对象)目前需要的数据项:公司，楼盘，楼号，楼层，房间号
			Intent intent = new Intent();
			QueryAddrByMobile mobileModle = new QueryAddrByMobile();
			// A unit of null or "0" adds no unit text. For example, project "A", building "3栋",
			// unit "2" and room "101" give the house name "A3栋2单元101"; with unit "0" the name is
			// "A3栋101".
			String unit = "";
			if (buildingModel.getUnit() != null && !"0".equals(buildingModel.getUnit())) {
				unit = buildingModel.getUnit() + "单元";
			}
			GetFloorsResult.GetFloors floor = floorAdapter.getSelectCode(floorAdapter.getSelectIndex());
			mobileModle.setHouseName(projectName + buildingModel.getShortName() + unit + roomModel.getShortName());
			mobileModle.setHouseCode(roomModel.getCode());
			mobileModle.setAddr(roomModel.getName());
			mobileModle.setProjectName(projectName);
			mobileModle.setBuildingCode(buildingModel.getCode());// 建筑物编号
			mobileModle.setFlag("02");
			mobileModle.setProjectCode(projectCode);
			mobileModle.setHouseId(roomModel.getEntityId());
			mobileModle.setFloor(floor.getFloor());
			mobileModle.setUnit(buildingModel.getUnit());
			intent.putExtra("newQueryAddrByMobile", mobileModle);
			intent.putExtra("commercialForm", commercialForm);
			// Returns result code 1 with the address and commercialForm extras, then closes the
			// page.
			setResult(1, intent);
			finish();
		}

	}

	private void onLayerClick(int index) {
		if (index >= 0 && index != floorAdapter.getCount()) {
			// Tapping the floor that is already selected does nothing, which avoids reloading the
			// same rooms.
			if (floorAdapter.getSelectIndex() == index) {
				return;
			} else {
				floorAdapter.setSelectIndex(index);
				// 重置房间adapter
				if (roomNumberAdapter != null) {
					// Clears the room selection before rooms for the new floor arrive from page 1.
					roomNumberAdapter.setSelectIndex(-1);
				}
				// 显示选择数据
				showSelectContent();
				// 刷新房间列表
				loadingDialog.showDialog();
				refreshRoomList();
			}

		}

	}

	private void onBuildingUnitClick(int index) {
		if (index >= 0 && index != buildingAdapter.getCount()) {
			// 将adapter中的值更改
			buildingAdapter.setSelectIndex(index);
			// 重置层数adapter
			if (floorAdapter != null) {
				// Clears the floor selection so showSelectContent and later room requests do not
				// use a floor from the previous building.
				floorAdapter.setSelectIndex(-1);
			}

			// 显示选择数据
			showSelectContent();
			// 刷新楼层列表
			loadingDialog.showDialog();
			// 重置房间
			refreshFloorList();

		}
	}

	// 刷新楼栋列表
	private void refreshBulidingList() {
		currentBuildingIndex = 0;
		if (buildingsInfo != null) {
			// removeAll with the list itself empties it in place; the adapter holds this same
			// list, so it is notified.
			buildingsInfo.removeAll(buildingsInfo);
			buildingAdapter.notifyDataSetChanged();
		}
		initBuildingDataByPageIndex();
	}

	// 分页加载楼栋列表
	private void initBuildingDataByPageIndex() {
		currentBuildingIndex++;
		GetBuildingParamter paramter = new GetBuildingParamter();
		paramter.setPageNo(currentBuildingIndex);
		paramter.setPageSize(100);
		paramter.setParentCode(projectCode);
		BraveLinApplication.Instance().dispatch(new GetBuildingSource(1, mHandler, paramter));
	}

	// 刷新楼层列表
	private void refreshFloorList() {
		currentFloorIndex = 0;
		if (layerInfo != null && floorAdapter != null) {
			layerInfo.removeAll(layerInfo);
			floorAdapter.setSelectIndex(-1);
			floorAdapter.notifyDataSetChanged();
			// Rooms belong to the old floor list, so the room list is hidden and its animation
			// flag cleared; the next room result will slide it in again.
			lv_roomnumber.setVisibility(View.GONE);
			isRoomNumShow = false;
		}
		initFloorDataByPageIndex();
	}

	// 分页加载楼层列表
	private void initFloorDataByPageIndex() {
		currentFloorIndex++;
		GetFloorsParamter paramter = new GetFloorsParamter();
		paramter.setParentCode(buildingsInfo.get(buildingAdapter.getSelectIndex()).getCode());
		paramter.setUnit(buildingsInfo.get(buildingAdapter.getSelectIndex()).getUnit());
		paramter.setPageSize(100);
		paramter.setPageNo(currentFloorIndex);
		BraveLinApplication.Instance().dispatch(new GetFloorsSource(2, mHandler, paramter));
	}

	// 2.获取房间号列表
	private void initRoomDataByPageIndex() {
		currentRoomIndex++;
		GetHouseParamter paramter = new GetHouseParamter();
		paramter.setPageNo(currentRoomIndex);
		paramter.setPageSize(100);
		paramter.setFloor(layerInfo.get(floorAdapter.getSelectIndex()).getFloor());
		paramter.setUnit(layerInfo.get(floorAdapter.getSelectIndex()).getUnit());
		paramter.setParentCode(layerInfo.get(floorAdapter.getSelectIndex()).getBuildingCode());
		BraveLinApplication.Instance().dispatch(new GetHouseSource(3, mHandler, paramter));
	}

	// 刷新房间列表
	private void refreshRoomList() {
		currentRoomIndex = 0;
		if (roomNumInfo != null && roomNumberAdapter != null) {
			roomNumInfo.removeAll(roomNumInfo);
			roomNumberAdapter.notifyDataSetChanged();
		}

		initRoomDataByPageIndex();
	}

	/**
	 * 显示选择的项目、楼栋、楼层
	 */
	private void showSelectContent() {
		// Builds text such as "您已选择：项目X3栋2单元 5层 ". Building and floor parts appear only when their
		// adapter exists and has a selection index above -1.
		StringBuffer stringBuffer = new StringBuffer();
		// 项目
		stringBuffer.append("您已选择：" + projectName);
		// 楼栋
		if (buildingAdapter != null && buildingAdapter.getSelectIndex() > -1) {
			GetBuildingResult.BuildingModel buildingModel = buildingsInfo.get(buildingAdapter.getSelectIndex());
			stringBuffer.append(
					buildingModel.getUnit() != null && !"0".equals(buildingModel.getUnit())
							? (buildingModel.getShortName() + buildingModel.getUnit() + "单元 ")
							: (buildingModel.getShortName() + " "));
		}
		// 楼层
		if (floorAdapter != null && floorAdapter.getSelectIndex() > -1) {
			stringBuffer.append(layerInfo.get(floorAdapter.getSelectIndex()).getFloor() + "层 ");
		}
		mSelectContent = stringBuffer.toString();
		// 设置
		tv_tips.setText(mSelectContent);
	}

	/**
	 * Slides the view in from the right edge of the building list to the given x offset while
	 * fading it from transparent to opaque, over 300 ms.
	 */
	private void showAnimator(View v, float offset) {
		ObjectAnimator translationX = ObjectAnimator.ofFloat(v, "translationX", lv_building_unit.getWidth(), offset);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(300);
		animatorSet.playTogether(translationX, alpha);
		animatorSet.start();
		v.setEnabled(true);

	}

	// -----------回调函数--------//
	/** 获取楼栋回调函数 */
	private void initGetBuildingResult(GetBuildingResult result) {
		// Stops refresh and load-more indicators and closes the loading dialog before the result
		// is checked, so they also end on errors.
		stopShow(lv_building_unit);
		if (result.getCode() == HttpCodes.SUCCESS) {
			initBulidingAdapter(result);
		} else {
			showToast(result.getDesc(), result.getCode());
		}

	}

	/** 获取层数回调函数 */
	private void initGetFloorsResult(GetFloorsResult result) {
		stopShow(lv_layer);
		if (result.getCode() == HttpCodes.SUCCESS) {
			initFloorsAdapter(result);
		} else {
			showToast(result.getDesc(), result.getCode());
		}

	}

	/** 获取房间号回调函数 */
	private void initGetRoomNumResult(GetHouseResult result) {
		stopShow(lv_roomnumber);
		if (result.getCode() == HttpCodes.SUCCESS) {
			initRoomNumAdapter(result);
		} else {
			showToast(result.getDesc(), result.getCode());
		}

	}

	/** -------主界面数据设置-------- */
	/**
	 * @param result
	 *            初始化楼栋列表
	 */
	@SuppressLint("NewApi")
	private void initBulidingAdapter(GetBuildingResult result) {

		lv_building_unit.setVisibility(View.VISIBLE);
		// Paging is offered only while a full page of 100 came back. For example, 100 rows allow
		// one more load, while 37 rows or a null list mean the last page was reached.
		lv_building_unit
				.setPullLoadEnable(result.getResult() == null || result.getResult().size() < 100 ? false : true);
		if (buildingAdapter == null) {
			// On the first page the adapter wraps the result list itself, and later pages are
			// appended to buildingsInfo, which that adapter also shows.
			buildingsInfo = result.getResult();
			buildingAdapter = new BuildingAdapter(this, buildingsInfo);
			lv_building_unit.setAdapter(buildingAdapter);
		} else {
			buildingsInfo.addAll(result.getResult());
			buildingAdapter.notifyDataSetChanged();
		}
		// 如果当前房屋对象不为空，需要默认选择当前编辑的房屋，寻找对应的楼栋信息，并选中
		if (currentHouse != null) {
			// Selects the building matching the edited house's code and unit. If one is found, the
			// list scrolls to it and its floors are requested, continuing the automatic
			// reselection.
			buildingAdapter.setSelectIndex(currentHouse.getBuildingCode(), currentHouse.getUnit());
			if (buildingAdapter.getSelectIndex() > -1) {
				lv_building_unit.setSelection(buildingAdapter.getSelectIndex());
				// 请求下一级楼层列表接口
				initFloorDataByPageIndex();
			}

		}

	}

	/**
	 * @param result
	 *            初始化楼层列表
	 */
	@SuppressLint("NewApi")
	private void initFloorsAdapter(GetFloorsResult result) {

		if (floorAdapter == null) {
			layerInfo = result.getResult();
			floorAdapter = new FloorAdapter(this, layerInfo);
			lv_layer.setAdapter(floorAdapter);
		} else {
			if (result.getResult() != null) {
				layerInfo.addAll(result.getResult());
			}
			floorAdapter.notifyDataSetChanged();
		}

		if (layerInfo != null) {
			if (!isLayerShow) {
				lv_layer.setVisibility(View.VISIBLE);
				// The floor list slides to 8/30 of the screen width and the room list to 16/30. On
				// a 1080 px wide screen these are 288 px and 576 px.
				showAnimator(lv_layer, getPixel() * (8f / 30));
				isLayerShow = true;
			}
		}

		lv_layer.setPullLoadEnable(result.getResult() == null || result.getResult().size() < 100 ? false : true);
		// 如果当前房屋对象不为空，需要默认选择当前编辑的房屋，寻找对应的楼层信息，并选中
		if (currentHouse != null) {
			// Reselects the edited house's floor and, if found, requests its rooms, the last
			// automatic step before the room is highlighted.
			floorAdapter.setSelectIndex(currentHouse.getFloor());
			if (floorAdapter.getSelectIndex() > -1) {
				// 定位至当前对应楼层的位置
				lv_layer.setSelection(floorAdapter.getSelectIndex());
				initRoomDataByPageIndex();
			}
		}

	}

	/**
	 * @param result
	 *            初始化房间号列表
	 */
	private void initRoomNumAdapter(GetHouseResult result) {
		// 第一次的时候
		if (roomNumberAdapter == null) {
			roomNumInfo = result.getResult();
			roomNumberAdapter = new RoomNumAdapter(this, roomNumInfo);
			lv_roomnumber.setAdapter(roomNumberAdapter);
		} else {
			if (result.getResult() != null) {
				roomNumInfo.addAll(result.getResult());
			}
			roomNumberAdapter.notifyDataSetChanged();
		}

		if (roomNumInfo != null) {
			if (!isRoomNumShow) {
				lv_roomnumber.setVisibility(View.VISIBLE);
				showAnimator(lv_roomnumber, getPixel() * (16f / 30));
				isRoomNumShow = true;
			}
		}

		lv_roomnumber.setPullLoadEnable(result.getResult() == null || result.getResult().size() < 100 ? false : true);

		if (currentHouse != null) {
			// Only highlights the edited house's room; nothing is returned until the user taps a
			// room.
			roomNumberAdapter.setSelectIndex(currentHouse.getHouseCode());
			if (roomNumberAdapter.getSelectIndex() > -1) {
				lv_roomnumber.setSelection(roomNumberAdapter.getSelectIndex());
			}

		}

	}

	/**
	 * Ends both pull states on the given list and closes the shared loading dialog; every result
	 * callback calls it first.
	 */
	private void stopShow(XListView xlv) {
		xlv.stopRefresh();
		xlv.stopLoadMore();
		loadingDialog.closeDialog();
	}

	/**
	 *
	 * 获得手机屏幕的宽度
	 *
	 */
	private float getPixel() {

		// Returns the default display's width in pixels, used to place the sliding lists.
		WindowManager windowManager = getWindowManager();

		Display display = windowManager.getDefaultDisplay();

		return display.getWidth();

	}

	// ---------标题切换相关----------------//
	public void onRegionSelectClick(View v) {
		// Measuring with a zero spec (UNSPECIFIED) gives the panel's natural height even while its
		// layout height is 0, so that height can be animated to.
		rl_select_region.measure(0, 0);
		if (isOpen) {
			startAnimation(rl_select_region.getMeasuredHeight(), 0);
			startArrowRotateAniamtor(180, 0);
			findViewById(R.id.v_cover_area).setVisibility(View.GONE);
		} else {
			startAnimation(0, rl_select_region.getMeasuredHeight());
			startArrowRotateAniamtor(0, 180);
			findViewById(R.id.v_cover_area).setVisibility(View.VISIBLE);
		}
		// The flag flips after the animations start, so the next click runs the opposite
		// direction.
		isOpen = !isOpen;
	}

	/**
	 * Animates the panel's layout height frame by frame from one pixel value to the other over 300
	 * ms.
	 */
	private void startAnimation(int sourceHeight, int targetHeight) {
		ValueAnimator valueAnimator = ValueAnimator.ofInt(sourceHeight, targetHeight);
		valueAnimator.setDuration(300);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int height = (int) animation.getAnimatedValue();
				setSelectRegionLayoutParams(height);
			}
		});
		valueAnimator.start();
	}

	private void startArrowRotateAniamtor(int sourceRotation, int targetRotation) {
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.iv_arrow), "rotation", sourceRotation,
				targetRotation);
		objectAnimator.setDuration(300);
		objectAnimator.start();
	}

	private void setSelectRegionLayoutParams(int height) {
		ViewGroup.LayoutParams params = rl_select_region.getLayoutParams();
		params.height = height;
		rl_select_region.setLayoutParams(params);
	}

	/**
	 * Collapses the panel, drops all three adapters so the next results build fresh ones, and
	 * restarts building paging at page 1 for the new projectCode.
	 */
	public void onSelectProjectConfirm() {
		loadingDialog.showDialog();
		lv_building_unit.setVisibility(View.GONE);
		onSelectProjectCancel();
		resetXListViewsAndAdapter();
		showSelectContent();
		currentBuildingIndex = 0;
		if (buildingsInfo != null) {
			buildingsInfo.clear();
		}
		initBuildingDataByPageIndex();

	}

	public void onSelectProjectCancel() {
		rl_select_region.measure(0, 0);
		startAnimation(rl_select_region.getMeasuredHeight(), 0);
		startArrowRotateAniamtor(180, 0);
		findViewById(R.id.v_cover_area).setVisibility(View.GONE);
		isOpen = false;
	}

	/**
	 * With the adapters null, the next floor and room results replace layerInfo and roomNumInfo
	 * instead of appending to them, and the cleared flags let both lists animate in again.
	 */
	private void resetXListViewsAndAdapter() {
		lv_layer.setVisibility(View.GONE);
		lv_roomnumber.setVisibility(View.GONE);
		floorAdapter = null;
		roomNumberAdapter = null;
		buildingAdapter = null;
		isLayerShow = false;
		isRoomNumShow = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are reported to the analytics library under the class name, paired
		// across onResume and onPause.
		MobclickAgent.onPageStart(this.getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}
}
