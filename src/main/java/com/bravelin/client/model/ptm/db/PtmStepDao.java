/*
 * Keeps a local copy of each work order's inspection steps per user. insertList seeds rows from a
 * QueryWorkorderJobStep list and skips steps already stored. resetStepValue clears the answers on
 * every stored step of an order, and updateStepList writes edited rows back. Lookups catch
 * SQLException and print it, returning null or false.
 */
package com.bravelin.client.model.ptm.db;

import android.content.Context;

import com.bravelin.client.model.db.BaseDao;
import com.bravelin.client.model.ptm.QueryWorkorderJobStepResult;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class PtmStepDao extends BaseDao<PtmStepData,Integer> {

	public PtmStepDao(Context context) {
		super(context,PtmStepData.class);
	}
	
	/**
	 * True if any step row exists for the order and user; a failed query reports false.
	 */
	public boolean isExist(String workorderId,String userId){
		PtmStepData psd = null;
		try {
			psd=  getDao().queryBuilder().where().eq("workorderId", workorderId).and().eq("userId",userId).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return psd != null;
	}
	
	/**
	 * Matches on order, user and step id together; insertList uses it to skip duplicates.
	 */
	public boolean isStepExist(String workorderId,String userId,String workorderStepId){
		PtmStepData data = null;
		try {
			data = getDao().queryBuilder().where().eq("workorderId", workorderId).and().eq("userId", userId).and().eq("workorderStepId", workorderStepId).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return data != null;
	}
	
	/**
	 * A null list is ignored. Each step is copied field by field, stamped with the user id and
	 * marked not uploaded, then inserted only if no row with the same order, user and step id
	 * exists. Repeating the call with the same list therefore adds no duplicates.
	 */
	public void insertList(List<QueryWorkorderJobStepResult.QueryWorkorderJobStep> queryStepList,String userId){
		if(queryStepList == null)
			return;
		for(QueryWorkorderJobStepResult.QueryWorkorderJobStep queryStep : queryStepList)
		{
			PtmStepData ptmStepData = new PtmStepData();
			ptmStepData.setWorkorderStepId(queryStep.getWorkorderStepId());
			ptmStepData.setWorkorderId(queryStep.getWorkorderId());
			ptmStepData.setStepNo(queryStep.getStepNo());
			ptmStepData.setDescription(queryStep.getDescription());
			ptmStepData.setOperateType(queryStep.getOperateType());
			ptmStepData.setJudgeValue(queryStep.getJudgeValue());
			ptmStepData.setNumberValue(queryStep.getNumberValue());
			ptmStepData.setNumValue(queryStep.getNumValue());
			ptmStepData.setTextValue(queryStep.getTextValue());
			ptmStepData.setImgValue(queryStep.getImgValue());
			ptmStepData.setLocationImag(queryStep.getLocationImag());
			ptmStepData.setLatitude(queryStep.getLatitude());
			ptmStepData.setLongitude(queryStep.getLongitude());
			ptmStepData.setUserId(userId);
			// The step's own isUpload flag is not copied; the row always starts at 0.
			ptmStepData.setIsUpload(0);
			// 已存在的步骤不重复插入
			if(!isStepExist(queryStep.getWorkorderId(), userId, queryStep.getWorkorderStepId())){
				insert(ptmStepData);
			}
		}
	}

	public List<PtmStepData> getStepListByWorkOrderId(String workorderId,String userId) {
		List<PtmStepData> list  = null;
		try {
			list = getDao().queryBuilder().where().eq("workorderId", workorderId).and().eq("userId",userId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void updateStepList(List<PtmStepData> datas) {
		for(PtmStepData s: datas)
			update(s);
	}
	
	public void resetStepValue(String workorderId,String userId){
		// 将以前的信息重置下
		List<PtmStepData> list = getStepListByWorkOrderId(workorderId, userId);
		for(PtmStepData data: list){
			data.setImgValue(null);
			data.setJudgeValue(null);
			data.setTextValue(null);
			data.setNumValue(null);
			data.setNumberValue(null);
			data.setIsSelected(0);
			data.setIsUpload(0);
			data.setLocationImag("");
			data.setLatitude(0.0);
			data.setLongitude(0.0);
		}
		updateStepList(list);
	}
	/**
	 * 删除该工单的所有步骤
	 * @param workOrderId
	 * @param userId
	 */
	public void deleteByWorkOrderId(String workOrderId,String userId) {
		try {
			
		    DeleteBuilder<PtmStepData, Integer> builder = getDao().deleteBuilder();
		    builder.where().eq("workOrderId", workOrderId).and().eq("userId", userId);
			builder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	
}
