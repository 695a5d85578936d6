/*
 * Shows one patrol route for a project, collects photos and per-region results, and submits them.
 * initView builds a RecyclerView whose header holds name, building, region and time labels and
 * whose footer holds a photo grid, and initData requests the route detail as message code 1. The
 * shared handler sends code 1 to initDetailResult, which fills the header and rows and keeps
 * detailResult, and sends code 2 to initPatrolSubmitResult. Submitting checks the photos and rows,
 * uploads picLists, and then sends the upload result, inspect code, rows and type as request 2. A
 * successful submit posts a refresh event and closes the screen.
 */
package com.bravelin.client.ui.patrolrecord;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.util.PermissionUtils;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseFragmentActivity;
import com.bravelin.client.ui.patrolrecord.adapter.PatrolRecordDetailRcAdapter;
import com.bravelin.client.ui.patrolrecord.model.PatrolRecordDetailParamter;
import com.bravelin.client.ui.patrolrecord.model.PatrolRecordDetailResult;
import com.bravelin.client.ui.patrolrecord.model.PatrolRecordDetailSubmitParamter;
import com.bravelin.client.ui.patrolrecord.model.PatrolRecordEvent;
import com.bravelin.client.ui.patrolrecord.unit.WatermarkPictrueUnit;
import com.bravelin.client.util.DensityUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.PicShowAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PatrolRecordDetailActivity  extends BaseFragmentActivity implements PermissionUtils.PermissionCallback {
	private RecyclerView rv_my_data;
	private PatrolRecordDetailRcAdapter patrolRecordDetailAdapter;
	private List<String> dataString = new ArrayList<String>();
	private View headerView;
	private TextView tv_patrol_name,tv_patrol_house,tv_patrol_other,tv_patrol_time;
	private View footView;
	private GridView showPicList;
	/**
	 * Photos in the order taken, followed by addPicModel as a trailing add tile while there are
	 * fewer than nine photos; onTakeClick relies on a real photo sitting at index 0.
	 */
	private ArrayList<SelectPicModel> picLists;
	private PicShowAdapter picAdapter;
	/**
	 * Placeholder tile with an empty path; whether it is in picLists decides if more photos can be
	 * taken.
	 */
	private SelectPicModel addPicModel;
	private TextView tv_button_take;
	// 详情
	private PatrolRecordDetailResult.PatrolRecordDetailInfo detailResult;

	/**
	 * The project code selects the route to load, and the type string is sent back on submit; "01"
	 * also labels the shown time as morning.
	 */
	public static void actionStart(Activity mActivity,String projectCode,String type) {
		Intent intent = new Intent(mActivity, PatrolRecordDetailActivity.class);
		intent.putExtra("projectCode", projectCode);
		intent.putExtra("type", type);
		mActivity.startActivity(intent);
	}
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_patrol_record_detail);
		patrolRecordDetailAdapter = new PatrolRecordDetailRcAdapter(R.layout.item_patrol_record_detail_list);
		tv_button_take = (TextView) findViewById(R.id.tv_button_take);
		fl_picture = findViewById(R.id.fl_picture);
		rv_my_data  = (RecyclerView) findViewById(R.id.rv_my_data);
		rv_my_data.setAdapter(patrolRecordDetailAdapter);
		patrolRecordDetailAdapter.addHeaderView(initHeaderView());
		patrolRecordDetailAdapter.addFooterView(initFootView());
		// Adds a 10 dp gap below every child, header and footer included, converted to pixels for
		// the current screen density.
		rv_my_data.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				outRect.bottom = DensityUtil.dip2px(PatrolRecordDetailActivity.this,10);
			}
		});
		rv_my_data.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
		tv_button_take.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTakeClick();
			}
		});
	}
	@Override
	public void initData() {
		// The dialog opened here is closed by initDetailResult when the response reaches the
		// handler.
		loadingDialog.showDialog();
		setTitle("巡查记录");
		loadData();
	}

	private View initHeaderView(){
		headerView = LayoutInflater.from(this).inflate(R.layout.header_patrol_record_detail_list,null);
		tv_patrol_name  = headerView.findViewById(R.id.tv_patrol_name);
		tv_patrol_house  = headerView.findViewById(R.id.tv_patrol_house);
		tv_patrol_other  = headerView.findViewById(R.id.tv_patrol_other);
		tv_patrol_time  = headerView.findViewById(R.id.tv_patrol_time);
		return headerView;
	}
	private View fl_picture;
	private View initFootView(){
		footView = LayoutInflater.from(this).inflate(R.layout.footer_patrol_record_detail_list,null);
		showPicList = (GridView) footView.findViewById(R.id.showPicList);
		addPicModel= new SelectPicModel(0,"");
		picLists = new ArrayList<>();
		picLists.add(addPicModel);
		picAdapter = new PicShowAdapter(this,picLists);
		showPicList.setAdapter(picAdapter);
		// While the placeholder is shown, every tile, photo or placeholder, asks for the camera
		// permission; a photo is taken in onPermissionGranted.
		showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick (AdapterView < ? > parent, View view,int position, long id){
				// With nine photos the placeholder has been dropped, so taps are ignored and no
				// more photos can be added.
				if (!picLists.contains(addPicModel)){
					return;
				}
				// onPermissionGranted does not check request code 10003, so any granted request
				// opens the camera.
				PermissionUtils
						.with(PatrolRecordDetailActivity.this).addRequestCode(10003)
						.permissions(Manifest.permission.CAMERA)
						.rationale("没有照相权限").request();

			}
		});
		return footView;
	}
	private void loadData() {
		PatrolRecordDetailParamter paramter = new PatrolRecordDetailParamter();
		paramter.setProjectCode(getIntent().getStringExtra("projectCode"));
		// Code 1 routes the response to initDetailResult through the handler below.
		EnjoyBaseSource enjoyBaseSource = new EnjoyBaseSource(1, handler, paramter,PatrolRecordDetailResult.class);
		BraveLinApplication.Instance().dispatch(enjoyBaseSource);
	}
	
	/**
	 * Created without a looper argument while the activity is set up, so the results posted to it
	 * run on that thread, where the views can be updated.
	 */
	final private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				initDetailResult((PatrolRecordDetailResult) msg.obj);
				break;
			case 2:
				initPatrolSubmitResult((BaseResultModel)msg.obj);
				break;
			default:
				break;
			}
		}
	};

	private void initDetailResult(PatrolRecordDetailResult result){
		loadingDialog.closeDialog();
		// A success with a null result leaves the header blank and detailResult null, so a later
		// submit sends an empty inspect code.
		if (result.getCode()==HttpCodes.SUCCESS){
			if (result.getResult()==null){
				return;
			}
			detailResult = result.getResult();
			// The patroller name comes from the signed-in user, not from the response.
			tv_patrol_name.setText(UserInstance.getInstance().getUserInfo().getName());
			tv_patrol_house.setText(result.getResult().getBuilding());
			tv_patrol_other.setText(result.getResult().getRegion());
			// The date part is the date at display time; type "01" appends morning, and any other
			// value, null included, appends afternoon.
			tv_patrol_time.setText(TimeUtil.getSimpleDate(TimeUtil.dateTimeNow())+("01".equals(getIntent().getStringExtra("type"))?"  上午":"  下午"));
			patrolRecordDetailAdapter.setNewData(result.getResult().getRegionList());
		}else {
			showToast(result.getDesc(),result.getCode());
		}
	}
	private void onTakeClick(){
		// Photos are kept ahead of the placeholder, so an empty path at index 0 means no photo
		// yet: [placeholder] is rejected and [photo, placeholder] passes.
		if (this.picLists == null || this.picLists.size() < 1 || TextUtils.isEmpty(this.picLists.get(0).getPath())){
			showToast("请至少上传一张照片");
			return ;
		}
		// 判断是否已经选择了异常   --若选择了异常   那么必须填写异常描述
		if (!isCanSubmint(patrolRecordDetailAdapter.getData())){
			return;
		}
		// The dialog stays open through the upload and the submit and is closed in
		// initPatrolSubmitResult.
		loadingDialog.showDialog();
		BraveLinApplication.Instance().dispatch(new UploadImgSource(picLists, SystemConfig.WORKORDER, new BaseSource.HttpCallBack() {
			@Override
			public void onComplete(Object result) {
				UploadImgResult uploadImgResult=(UploadImgResult)result;
				// The submit starts only inside the upload callback, so the image field always
				// comes from this upload's result.
				submitContent(uploadImgResult);
			}
		}));

	}
	/**
	 * Rejects an empty row list and any row whose result is "00" without a description of at least
	 * five characters; "abcd" (4) fails while "abcde" passes. Rows with other results are not
	 * checked, and the first failing row ends the check with its toast.
	 */
	private boolean isCanSubmint(List<PatrolRecordDetailResult.PatrolRecordDetailListInfo> list){
		if (list ==null || list.size() < 1){
			showToast("没有巡查路线");
			return false;
		}
		for (int i=0 ;i < list.size();i++){
			if ("00".equals(list.get(i).getResult())){
				if (TextUtils.isEmpty(list.get(i).getExceptionDesc())){
					showToast("请填写异常说明");
					return false;
				}else if(list.get(i).getExceptionDesc().length()  < 5){
					showToast("至少输入5个字");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Sends request code 2 with the adapter's current rows, so the results and descriptions
	 * entered in the rows are submitted as they stand.
	 */
	private void submitContent(UploadImgResult imgStr){
		PatrolRecordDetailSubmitParamter paramter = new PatrolRecordDetailSubmitParamter();
		if (imgStr != null){
			paramter.setImgUrl(imgStr.getUploadStr());
		}
		paramter.setInspectCode(detailResult==null?"":detailResult.getInspectCode());
		paramter.setRegionList(patrolRecordDetailAdapter.getData());
		paramter.setType(getIntent().getStringExtra("type"));
		EnjoyBaseSource enjoyBaseSource = new EnjoyBaseSource(2, handler, paramter,PatrolRecordDetailResult.class);
		BraveLinApplication.Instance().dispatch(enjoyBaseSource);
    }

	private void initPatrolSubmitResult(BaseResultModel model) {
		loadingDialog.closeDialog();
		if (model.getCode() == HttpCodes.SUCCESS) {
			// Posts the event before finishing, so EventBus subscribers to PatrolRecordEvent can
			// reload their lists.
			EventBus.getDefault().post(new PatrolRecordEvent("PatrolRecordDetailActivityOnRefresh"));
			finish();
			
		} else {
			showToast(model.getDesc());
		}
	}
	/** 跳转相机  返回数据 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before the null check so the watermark helper also sees results that carry no
        // data.
        WatermarkPictrueUnit.Instance().onActivityResult(requestCode,resultCode,data);
        if (data==null){
            return;
        }
        // Request 1000 with result code 200 carries an image path under "code" and a row index
        // under "postion" (-1 if absent), both passed to the adapter for that row.
        if(requestCode==1000 && resultCode == 200){
            String markPath = data.getStringExtra("code");
            int p = data.getIntExtra("postion",-1);
			patrolRecordDetailAdapter.setDataItemList(markPath,p);
        }
    }
	/**
	 * Rebuilds the grid. The placeholder is removed and added back only below nine photos, which
	 * keeps it last: 8 photos give 9 tiles with the add tile, and 9 photos give 9 tiles without
	 * it.
	 */
	private void showPicList(){
		picLists.remove(addPicModel);
		if (picLists!=null&&picLists.size()<9){
			picLists.add(addPicModel);
		}
		picAdapter = new PicShowAdapter(this,picLists);
		showPicList.setAdapter(picAdapter);
		// Closing a tile removes that photo and rebuilds again, which brings the add tile back if
		// nine photos had dropped it.
		picAdapter.setCloseListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectPicModel tag = (SelectPicModel)v.getTag();
				if (tag != null){
					picLists.remove(tag);
					showPicList();
				}
			}
		});
	}

    @Override
    public void onPermissionGranted(int requestCode, List<String> permissions) {
        // The new watermarked photo is appended after the placeholder; showPicList then moves the
        // placeholder back to the end.
        WatermarkPictrueUnit.Instance().toPhotograph(this, new WatermarkPictrueUnit.WatermarkPictrue() {
            @Override
            public void watermarkPictrue(SelectPicModel model) {
                picLists.add(model);
                showPicList();
            }
        });
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> permissions) {
        // A denial adds no photo; the message and the denied permissions are handed to
        // PermissionUtils.
        PermissionUtils.checkDeniedPermissionsNeverAskAgain(this,
                "没有使用相机权限,请授权", permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system's permission results to PermissionUtils, which was given this
        // activity as its PermissionCallback.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
