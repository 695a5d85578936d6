/*
 * Gson fills id, name and the district list from the picker data. toString returns name, which
 * CityPickerView shows on the city wheel and compares with the configured default city.
 */
package com.bravelin.client.model.citypicker.bean;

import java.util.List;

/**
 * One city of the picker's data (assets/china_city_data.json).
 */
public class CityBean {
	private String id;
	private String name;
	private List<DistrictBean> cityList;

	public String getId() { return id; }
	public String getName() { return name; }
	public List<DistrictBean> getCityList() { return cityList; }

	@Override
	public String toString() { return name; }
}
