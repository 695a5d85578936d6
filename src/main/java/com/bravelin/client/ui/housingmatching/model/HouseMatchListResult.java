/*
 * A reply model for a paged list, where result holds a page count and that page's records. Each
 * record is an order of nine string fields and implements Parcelable. It writes and reads those
 * fields in one fixed order so it can be placed in an Intent or a Bundle. The wrappers are
 * Serializable, while the record type is Parcelable.
 */
package com.bravelin.client.ui.housingmatching.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 房屋配套工单列表
 */
public class HouseMatchListResult extends BaseResultModel {
	private ResultBean result;

	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	/**
	 * 分页结果
	 */
	public static class ResultBean implements Serializable {
		/**
		 * An int, so it reads 0 when the reply omits it.
		 */
		private int pageCount;
		private List<RecordsInfo> records;

		public int getPageCount() {
			return pageCount;
		}

		public void setPageCount(int pageCount) {
			this.pageCount = pageCount;
		}

		public List<RecordsInfo> getRecords() {
			return records;
		}

		public void setRecords(List<RecordsInfo> records) {
			this.records = records;
		}
	}

	/**
	 * 一个工单 (handed to HouseMatchDetailActivity as a Parcelable)
	 */
	public static class RecordsInfo implements Parcelable {
		/**
		 * Android looks up a public static field named CREATOR to rebuild a Parcelable from a
		 * Parcel.
		 */
		public static final Creator<RecordsInfo> CREATOR = new Creator<RecordsInfo>() {
			@Override
			public RecordsInfo createFromParcel(Parcel in) {
				// Reads must follow writeToParcel's exact order. Swapping two lines would, for
				// example, put the mobile into the name field. Adding a field on one side only
				// would shift every value after it.
				RecordsInfo r = new RecordsInfo();
				r.address = in.readString();
				r.customerName = in.readString();
				r.customerMobile = in.readString();
				r.businessType = in.readString();
				r.orderType = in.readString();
				r.orderStatus = in.readString();
				r.description = in.readString();
				r.imageUrl = in.readString();
				r.createDate = in.readString();
				return r;
			}

			@Override
			public RecordsInfo[] newArray(int size) {
				return new RecordsInfo[size];
			}
		};

		/**
		 * A new field must also be added to writeToParcel and createFromParcel, or it is lost when
		 * the record crosses a Parcel.
		 */
		private String address;
		private String customerName;
		private String customerMobile;
		private String businessType;
		private String orderType;
		private String orderStatus;
		private String description;
		private String imageUrl;
		private String createDate;

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getCustomerName() {
			return customerName;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public String getCustomerMobile() {
			return customerMobile;
		}

		public void setCustomerMobile(String customerMobile) {
			this.customerMobile = customerMobile;
		}

		public String getBusinessType() {
			return businessType;
		}

		public void setBusinessType(String businessType) {
			this.businessType = businessType;
		}

		public String getOrderType() {
			return orderType;
		}

		public void setOrderType(String orderType) {
			this.orderType = orderType;
		}

		public String getOrderStatus() {
			return orderStatus;
		}

		public void setOrderStatus(String orderStatus) {
			this.orderStatus = orderStatus;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		@Override
		public int describeContents() {
			// Returns 0 because the record holds only strings and no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// writeString accepts null and readString returns it as null, so unset fields come
			// back null after the round trip.
			dest.writeString(address);
			dest.writeString(customerName);
			dest.writeString(customerMobile);
			dest.writeString(businessType);
			dest.writeString(orderType);
			dest.writeString(orderStatus);
			dest.writeString(description);
			dest.writeString(imageUrl);
			dest.writeString(createDate);
		}
	}
}
