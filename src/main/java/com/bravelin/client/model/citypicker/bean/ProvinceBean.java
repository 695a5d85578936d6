/*
 * Gson fills id, name and the list of cities. toString returns name, which is shown on the
 * province wheel and matched against the default province and the excluded names.
 */
package com.bravelin.client.model.citypicker.bean;

import java.util.List;

/**
 * One province of the picker's data (assets/china_city_data.json).
 */
public class ProvinceBean {
	private String id;
	private String name;
	private List<CityBean> cityList;

	public String getId() { return id; }
	public String getName() { return name; }
	public List<CityBean> getCityList() { return cityList; }

	@Override
	public String toString() { return name; }
}
