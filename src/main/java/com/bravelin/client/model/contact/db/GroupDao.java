/*
 * Local ORMLite access to the GroupData table on top of BaseDao. It can clear the table, list
 * every row, or search group names by substring. deleteAllData calls getGroupDataList to decide
 * whether a delete is needed. Every method lets SQLException reach the caller.
 */
package com.bravelin.client.model.contact.db;

import android.content.Context;

import com.bravelin.client.model.db.BaseDao;
import com.bravelin.client.model.util.StringUtils;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class GroupDao extends BaseDao<GroupData, Integer>{

	public GroupDao(Context context ) {
		super(context, GroupData.class);
	}

	/**
	 * 删除所有（仅在有数据时执行）
	 */
	
	public void deleteAllData() throws SQLException {
		// Loads the full table only to test for rows; a null or empty list skips the delete, so
		// clearing an empty table issues no statement.
		List<GroupData> datas=getGroupDataList();
		if(datas!=null&&datas.size()>0){
			
			DeleteBuilder<GroupData, Integer> builder=getDao().deleteBuilder();
			PreparedDelete<GroupData> prepared=builder.prepare();
			getDao().delete(prepared);
			
		}
		
	}



	/**
	 * 按群组名称模糊搜索
	 */

	public List<GroupData> vagueSearch(String name) throws SQLException {
		QueryBuilder<GroupData, Integer> builder = getQueryBuilder();
		String pattern = "%"+name+"%";
		// Both branches build the same groupName LIKE query, so numeric and text terms are
		// searched the same way; e.g. "12" becomes "%12%".
		if(!StringUtils.isInteger(name)){
			PreparedQuery<GroupData> prepared=builder.where().like("groupName", pattern).prepare();
			return  getDao().query(prepared);
		}else{
			PreparedQuery<GroupData> prepared=builder.where().like("groupName", pattern).prepare();
			return  getDao().query(prepared);
		}
	}



	
	/**
	 * 获取全部列表
	 */
	
	public List<GroupData> getGroupDataList() throws SQLException{
		PreparedQuery<GroupData> prepared=getQueryBuilder().prepare();
		return getDao().query(prepared);
	}
	

	
}
