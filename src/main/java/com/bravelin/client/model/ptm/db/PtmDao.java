/*
 * Queries the local inspection work-order table, always filtered by user id. Each lookup catches
 * SQLException, prints it, and falls back to null or false instead of throwing.
 */
package com.bravelin.client.model.ptm.db;

import android.content.Context;

import com.bravelin.client.model.db.BaseDao;

import java.sql.SQLException;
import java.util.List;

public class PtmDao extends BaseDao<PtmData,Integer> {

	public PtmDao(Context context) {
		super(context,PtmData.class);
	}
	
	/**
	 * True when at least one row matches both the work order and the user; a failed query reports
	 * false.
	 */
	public boolean isExist(String workOrderId,String userId){
		PtmData p = null;
		try {
			p=  getDao().queryBuilder().where().eq("workOrderId", workOrderId).and().eq("userId", userId).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();	
		}
		
		return p != null;
	}
	
	public PtmData getPtmDataByWorkOrderId(String workOrderId,String userId){
		PtmData ptmData = null;
		try {
			ptmData = getDao().queryBuilder().where().eq("workOrderId", workOrderId).and().eq("userId", userId).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ptmData;
	}
	
	/**
	 * 获取未完成的巡检单
	 */
	public List<PtmData> getUnCompletePtmList(String userId) {
		// Returns null rather than an empty list if the query fails.
		List<PtmData> list = null;
		
		try {
			list = getDao().queryBuilder().where().ne("state", "2").and().eq("userId", userId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list; 
	}
	
	public List<PtmData> getCanUploadPtmList(String userId) {
		// Returns only rows in state 1, -1 or 9; these states are compared as integers here, while
		// the other queries pass strings.
		List<PtmData> list = null;
		
		try {
			list = getDao().queryBuilder().where().in("state", 1,-1,9).and().eq("userId", userId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list; 
	}
	
	public boolean checkError(String userId){
		// True if the user has any row in state "-1"; a failed query yields false.
		List<PtmData> list = null;
		try {
			list = getDao().queryBuilder().where().eq("state", "-1").and().eq("userId", userId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(list != null && list.size() > 0){
			return true;
		}
		return false;
	}
}
