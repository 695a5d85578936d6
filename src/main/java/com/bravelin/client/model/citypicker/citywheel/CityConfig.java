/*
 * Each Builder method sets one setting and returns the Builder, so calls can be chained. build()
 * wraps that Builder, and every getter reads its value back through it. CityPickerView reads the
 * values each time showCityPicker runs.
 */
package com.bravelin.client.model.citypicker.citywheel;

/**
 * Settings of the province/city/district picker: title, the entries selected at first, whether
 * each wheel wraps, whether Hong Kong, Macao and Taiwan are offered, and the title colours.
 */
public class CityConfig {
	/**
	 * The Builder itself is kept, not a copy of its values, so setting the Builder after build()
	 * changes what this config reports.
	 */
	private final Builder b;

	private CityConfig(Builder b) {
		this.b = b;
	}

	public String getTitle() { return b.title; }
	public String getDefaultProvinceName() { return b.province; }
	public String getDefaultCityName() { return b.city; }
	public String getDefaultDistrict() { return b.district; }
	public boolean isProvinceCyclic() { return b.provinceCyclic; }
	public boolean isCityCyclic() { return b.cityCyclic; }
	public boolean isDistrictCyclic() { return b.districtCyclic; }
	public boolean isShowGAT() { return b.showGAT; }
	public String getTitleBackgroundColorStr() { return b.titleBackgroundColor; }
	public String getConfirmTextColorStr() { return b.confirmTextColor; }

	public static class Builder {
		/**
		 * With the defaults, the title is "选择地区", all three wheels wrap and the excluded provinces
		 * stay hidden. province, city and district start null, so the picker selects each wheel's
		 * first entry.
		 */
		private String title = "选择地区";
		private String province;
		private String city;
		private String district;
		private boolean provinceCyclic = true;
		private boolean cityCyclic = true;
		private boolean districtCyclic = true;
		private boolean showGAT = false;
		/**
		 * Colour values are hex digits without a leading '#'. CityPickerView.parseColor adds the
		 * '#' and falls back to white when the string does not parse.
		 */
		private String titleBackgroundColor = "E9E9E9";
		private String confirmTextColor = "0000FF";

		public Builder title(String title) { this.title = title; return this; }
		public Builder province(String province) { this.province = province; return this; }
		public Builder city(String city) { this.city = city; return this; }
		public Builder district(String district) { this.district = district; return this; }
		public Builder provinceCyclic(boolean cyclic) { this.provinceCyclic = cyclic; return this; }
		public Builder cityCyclic(boolean cyclic) { this.cityCyclic = cyclic; return this; }
		public Builder districtCyclic(boolean cyclic) { this.districtCyclic = cyclic; return this; }
		public Builder setShowGAT(boolean showGAT) { this.showGAT = showGAT; return this; }
		public Builder titleBackgroundColor(String color) { this.titleBackgroundColor = color; return this; }
		public Builder confirTextColor(String color) { this.confirmTextColor = color; return this; }

		public CityConfig build() { return new CityConfig(this); }
	}
}
