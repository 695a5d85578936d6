package com.bravelin.client.ui.employeemap.model;

import android.content.Context;

import com.bravelin.client.model.db.BaseDao;

/**
 * ORMLite access to the local MapDaoData rows (Tables.mDaos names it; the logout clears its table).
 */
public class MapDao extends BaseDao<MapDaoData, Integer> {

	public MapDao(Context context) {
		super(context, MapDaoData.class);
	}
}
