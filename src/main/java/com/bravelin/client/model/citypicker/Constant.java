/*
 * Names the asset file that holds the province, city and district picker data.
 */
package com.bravelin.client.model.citypicker;

public class Constant {
    /**
     * 省市区选择器数据文件名称
     */
    public static final String CITY_DATA = "china_city_data.json";
}
