package com.bravelin.client.ui.employeemap.model;

import android.content.Context;

import com.bravelin.client.model.db.BaseDao;

/**
 * 地图缓存表操作 (Tables.mDaos index 6; logout clears it with the other tables).
 */
public class MapDao extends BaseDao<MapDaoData, Integer> {

	public MapDao(Context context) {
		super(context, MapDaoData.class);
	}
}
