/*
 * Shows the delivery evaluation for the order named by the "orderNo" intent extra. initView reads
 * the extra and finds the views, and initData sends the evaluation request with code 1 to
 * mHandler. The reply fills a list of product evaluations and two star ratings, or shows an error
 * toast.
 */
package com.bravelin.client.ui.distribution;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RatingBar;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.distribution.DistributionNevaluateParamter;
import com.bravelin.client.model.distribution.DistributionNevaluateResult;
import com.bravelin.client.model.distribution.DistributionNevaluateSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.view.NoSlideListView;

/**
 * 查看送货评价
 * 
 */
public class DistributioNevaluateActivity extends BaseActivity {
	private String orderNo;
	private RatingBar rb_mainrenance_ratingbar_top;
	private RatingBar rb_mainrenance_ratingbar_below;
	private NoSlideListView lv_nevaluate_item;
	// 更新UI
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			// Code 1 matches the request code given to DistributionNevaluateSource in initData.
			if (msg.what == 1) {
				inteNevaluateResult((DistributionNevaluateResult) msg.obj);
			} 
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2131492981);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		orderNo = getIntent().getStringExtra("orderNo");
		rb_mainrenance_ratingbar_top = (RatingBar) findViewById(R.id.rb_mainrenance_ratingbar_top);
		rb_mainrenance_ratingbar_below = (RatingBar) findViewById(R.id.rb_mainrenance_ratingbar_below);
		lv_nevaluate_item = (NoSlideListView) findViewById(R.id.lv_nevaluate_item);

	}

	@Override
	public void initData() {
		setTitle("查看评价");
		DistributionNevaluateParamter requestJson = new DistributionNevaluateParamter();
		// orderNo is the only request field; initView reads it from the intent.
		requestJson.setOrderNo(orderNo);
		BraveLinApplication.Instance().dispatch(
				new DistributionNevaluateSource(1, mHandler, requestJson));
	}

	protected void inteNevaluateResult(DistributionNevaluateResult object) {
		// On success the top bar shows satisfaction stars and the lower bar shows delivery-time
		// stars; on any other code only the description and code are shown in a toast.
		if (object.getCode() == HttpCodes.SUCCESS) {
			// 数据绑定
			DistributionNevaluateAdapter adapter = new DistributionNevaluateAdapter(
					DistributioNevaluateActivity.this, object.getResult().getProductsEvaluate());
			lv_nevaluate_item.setAdapter(adapter);
			rb_mainrenance_ratingbar_top.setRating(object.getResult()
					.getSatisfactionStars());
			rb_mainrenance_ratingbar_below.setRating(object.getResult()
					.getDeliveryTimeStars());
		} else {
			showToast(object.getDesc(), object.getCode());
		}
	}

}
