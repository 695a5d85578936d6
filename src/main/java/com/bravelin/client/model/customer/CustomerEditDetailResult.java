/*
 * Models the response in three levels: result lists groups, each group holds a CustomerEditData,
 * and that holds a list of CustomerInInfo entries. CustomerInInfo is one flat class for every kind
 * of entry, so every entry has every field, and a field the data does not supply stays null, or 0
 * for the numbers. It is Parcelable, packed into one JSON string by GsonUtil and unpacked the same
 * way.
 */
package com.bravelin.client.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.util.GsonUtil;
import java.io.Serializable;
import java.util.List;

/**
 * 客户扩展信息: 按分组(baseInfo, lifeInfo, personalizedInfo, allCustomer, carInfo, houseInfo)的可配置字段及其值
 */
public class CustomerEditDetailResult extends BaseResultModel {
	/**
	 * Null until set; one element per group.
	 */
	private List<CustomerEditAllInfo> result;

	public List<CustomerEditAllInfo> getResult() {
		return result;
	}

	public void setResult(List<CustomerEditAllInfo> result) {
		this.result = result;
	}

	/**
	 * 一个分组
	 */
	public static class CustomerEditAllInfo implements Serializable {
		/**
		 * The same value is also stored on each CustomerInInfo, so an entry still knows its group
		 * when passed on alone.
		 */
		private String groupCode;
		private String groupName;
		/**
		 * Null until set, so check it before reaching infoList.
		 */
		private CustomerEditData data;

		public String getGroupCode() {
			return groupCode;
		}

		public void setGroupCode(String groupCode) {
			this.groupCode = groupCode;
		}

		public String getGroupName() {
			return groupName;
		}

		public void setGroupName(String groupName) {
			this.groupName = groupName;
		}

		public CustomerEditData getData() {
			return data;
		}

		public void setData(CustomerEditData data) {
			this.data = data;
		}
	}

	/**
	 * 分组内容
	 */
	public static class CustomerEditData implements Serializable {
		/**
		 * The only scalar value a group's content carries besides its entries.
		 */
		private String driverLicenseNo;
		private List<CustomerInInfo> infoList;

		public String getDriverLicenseNo() {
			return driverLicenseNo;
		}

		public void setDriverLicenseNo(String driverLicenseNo) {
			this.driverLicenseNo = driverLicenseNo;
		}

		public List<CustomerInInfo> getInfoList() {
			return infoList;
		}

		public void setInfoList(List<CustomerInInfo> infoList) {
			this.infoList = infoList;
		}
	}

	/**
	 * 一个字段(或一辆车、一处房屋、一位同住客户); initValue 为字段配置的 JSON, valueType "01"/"11" 为选项.
	 * 车辆、房屋页以 getParcelableExtra("Info") 取它, 故为 Parcelable(以其 JSON 写入).
	 */
	public static class CustomerInInfo implements Parcelable {
		/**
		 * Android finds this through the public static field named CREATOR when unparceling;
		 * renaming it breaks reading.
		 */
		public static final Creator<CustomerInInfo> CREATOR = new Creator<CustomerInInfo>() {
			@Override
			public CustomerInInfo createFromParcel(Parcel in) {
				// Reads exactly one string, matching the single writeString in writeToParcel; both
				// sides must change together.
				return GsonUtil.jsonToObj(in.readString(), CustomerInInfo.class);
			}

			@Override
			public CustomerInInfo[] newArray(int size) {
				// Returns empty slots, all null, for the framework to fill.
				return new CustomerInInfo[size];
			}
		};

		@Override
		public int describeContents() {
			// 0: the entry holds no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// No field is written by hand: whatever GsonUtil.objToString puts in the JSON is all
			// that survives the parcel, so a new field needs no parcel code here.
			dest.writeString(GsonUtil.objToString(this));
		}

		/**
		 * groupCode, groupName, code, name and value match CustomerSaveInfoParamter's field names
		 * one to one, so an entry's identity and value can be copied into that request field by
		 * field.
		 */
		private String groupCode;
		private String groupName;
		private String code;
		private String name;
		private String value;
		private String showValue;
		private String initValue;
		private String valueType;
		/**
		 * plateNumber through insuredDate use the same names as CustomerCarAddParamter, all as
		 * Strings.
		 */
		private String plateNumber;
		private String brand;
		private String carModel;
		private String color;
		private String mainDriver;
		private String insuranceCompany;
		private String insuredDate;
		/**
		 * A long here but a String in the car request classes, and 0 when unset, so 0 cannot be
		 * told apart from missing.
		 */
		private long carId;
		/**
		 * A long here, a String in CustomerHouseParamter; 0 when unset.
		 */
		private long custHouseId;
		/**
		 * houseId is a String in both places, unlike custHouseId.
		 */
		private String houseId;
		/**
		 * A long here; the customer request classes and CustomerModel hold custId as a String.
		 */
		private long custId;
		/**
		 * 0.0 when unset; the code attaches no unit.
		 */
		private double propertyArea;
		private String houseCode;
		private String spaceType;
		private String decorationType;
		private String useStatus;
		private String decorationStyle;
		/**
		 * deliveryDate and dwellDate are plain Strings; nothing here parses them.
		 */
		private String deliveryDate;
		private String dwellDate;
		private String remark;
		/**
		 * Also a field of CustomerHouseParamter, with the same String type.
		 */
		private String relationType;
		private String commercialForm;
		/**
		 * A String, as in every request class, unlike the long custId above.
		 */
		private String custCode;
		private String mobile;
		private String sex;
		/**
		 * A String, not a boolean; no values are interpreted by this class.
		 */
		private String isRegister;

		public String getGroupCode() {
			return groupCode;
		}

		public void setGroupCode(String groupCode) {
			this.groupCode = groupCode;
		}

		public String getGroupName() {
			return groupName;
		}

		public void setGroupName(String groupName) {
			this.groupName = groupName;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getShowValue() {
			return showValue;
		}

		public void setShowValue(String showValue) {
			this.showValue = showValue;
		}

		public String getInitValue() {
			return initValue;
		}

		public void setInitValue(String initValue) {
			this.initValue = initValue;
		}

		public String getValueType() {
			return valueType;
		}

		public void setValueType(String valueType) {
			this.valueType = valueType;
		}

		public String getPlateNumber() {
			return plateNumber;
		}

		public void setPlateNumber(String plateNumber) {
			this.plateNumber = plateNumber;
		}

		public String getBrand() {
			return brand;
		}

		public void setBrand(String brand) {
			this.brand = brand;
		}

		public String getCarModel() {
			return carModel;
		}

		public void setCarModel(String carModel) {
			this.carModel = carModel;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public String getMainDriver() {
			return mainDriver;
		}

		public void setMainDriver(String mainDriver) {
			this.mainDriver = mainDriver;
		}

		public String getInsuranceCompany() {
			return insuranceCompany;
		}

		public void setInsuranceCompany(String insuranceCompany) {
			this.insuranceCompany = insuranceCompany;
		}

		public String getInsuredDate() {
			return insuredDate;
		}

		public void setInsuredDate(String insuredDate) {
			this.insuredDate = insuredDate;
		}

		public long getCarId() {
			return carId;
		}

		public void setCarId(long carId) {
			this.carId = carId;
		}

		public long getCustHouseId() {
			return custHouseId;
		}

		public void setCustHouseId(long custHouseId) {
			this.custHouseId = custHouseId;
		}

		public String getHouseId() {
			return houseId;
		}

		public void setHouseId(String houseId) {
			this.houseId = houseId;
		}

		public long getCustId() {
			return custId;
		}

		public void setCustId(long custId) {
			this.custId = custId;
		}

		public double getPropertyArea() {
			return propertyArea;
		}

		public void setPropertyArea(double propertyArea) {
			this.propertyArea = propertyArea;
		}

		public String getHouseCode() {
			return houseCode;
		}

		public void setHouseCode(String houseCode) {
			this.houseCode = houseCode;
		}

		public String getSpaceType() {
			return spaceType;
		}

		public void setSpaceType(String spaceType) {
			this.spaceType = spaceType;
		}

		public String getDecorationType() {
			return decorationType;
		}

		public void setDecorationType(String decorationType) {
			this.decorationType = decorationType;
		}

		public String getUseStatus() {
			return useStatus;
		}

		public void setUseStatus(String useStatus) {
			this.useStatus = useStatus;
		}

		public String getDecorationStyle() {
			return decorationStyle;
		}

		public void setDecorationStyle(String decorationStyle) {
			this.decorationStyle = decorationStyle;
		}

		public String getDeliveryDate() {
			return deliveryDate;
		}

		public void setDeliveryDate(String deliveryDate) {
			this.deliveryDate = deliveryDate;
		}

		public String getDwellDate() {
			return dwellDate;
		}

		public void setDwellDate(String dwellDate) {
			this.dwellDate = dwellDate;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getRelationType() {
			return relationType;
		}

		public void setRelationType(String relationType) {
			this.relationType = relationType;
		}

		public String getCommercialForm() {
			return commercialForm;
		}

		public void setCommercialForm(String commercialForm) {
			this.commercialForm = commercialForm;
		}

		public String getCustCode() {
			return custCode;
		}

		public void setCustCode(String custCode) {
			this.custCode = custCode;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getIsRegister() {
			return isRegister;
		}

		public void setIsRegister(String isRegister) {
			this.isRegister = isRegister;
		}
	}
}
