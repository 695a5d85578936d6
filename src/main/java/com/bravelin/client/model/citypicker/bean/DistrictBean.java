package com.bravelin.client.model.citypicker.bean;

/**
 * One district of the picker's data (assets/china_city_data.json).
 */
public class DistrictBean {
	private String id;
	private String name;


	public String getId() { return id; }
	public String getName() { return name; }


	@Override
	public String toString() { return name; }
}
