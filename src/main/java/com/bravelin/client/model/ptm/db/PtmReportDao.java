/*
 * Reads and deletes locally stored inspection reports for one work order and user. Queries catch
 * SQLException, print it and return null, so callers must expect a null list.
 */
package com.bravelin.client.model.ptm.db;

import android.content.Context;

import com.bravelin.client.model.db.BaseDao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class PtmReportDao extends BaseDao<PtmReportData,Integer> {

	public PtmReportDao(Context context) {
		super(context,PtmReportData.class);
	}
	
	/**
	 * 获取要上传的巡检数据
	 */
	public List<PtmReportData> getReportPtmList(String workOrderId,String userId) {
		List<PtmReportData> list = null;
		
		try {
			// Excludes rows whose state is "1"; getAllReportPtmList below runs the same query
			// without that filter.
			list = getDao().queryBuilder().where().eq("workOrderId", workOrderId).and().eq("userId", userId).and().ne("state","1").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list; 
	}
	
	/**
	 * 获取工单的所有上报
	 * @param workOrderId
	 */
	public List<PtmReportData> getAllReportPtmList(String workOrderId,String userId)
	{
		List<PtmReportData> list = null;
		
		try {
			list = getDao().queryBuilder().where().eq("workOrderId", workOrderId).and().eq("userId", userId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	/**
	 * 删除相关的上报信息
	 * @param workOrderId
	 */
	public void deleteByWorkOrderId(String workOrderId,String userId) {
		try {
			
		    // Removes every report row for this order and user in one statement; errors are
		    // printed, not thrown.
		    DeleteBuilder<PtmReportData, Integer> builder = getDao().deleteBuilder();
		    builder.where().eq("workOrderId", workOrderId).and().eq("userId", userId);
			builder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public PtmReportData getReportPtmById(int id){
		// Looks up by primary key and returns the first match, or null when there is none or the
		// query fails.
		List<PtmReportData> list = null;
		try {
			list = getDao().queryBuilder().where().eq("id", id).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(list != null && list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}

}
