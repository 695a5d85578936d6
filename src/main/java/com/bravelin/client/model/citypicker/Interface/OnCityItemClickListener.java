/*
 * Callback for the city picker whose methods do nothing by default, so subclasses override only
 * onSelected or onCancel as needed.
 */
package com.bravelin.client.model.citypicker.Interface;

import com.bravelin.client.model.citypicker.bean.CityBean;
import com.bravelin.client.model.citypicker.bean.DistrictBean;
import com.bravelin.client.model.citypicker.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }
    public void onCancel(){
    }
}
