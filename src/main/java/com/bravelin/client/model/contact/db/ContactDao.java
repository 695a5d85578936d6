/*
 * Reads and writes the local ContactData table through ORMLite on top of BaseDao. It can clear the
 * table, list every row, or run a substring search whose column depends on whether the term is
 * numeric. Each method prepares its statement from getDao or getQueryBuilder and runs it at once.
 * Any SQLException goes straight to the caller.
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

public class ContactDao extends BaseDao<ContactData, Integer>{

	public ContactDao(Context context ) {
		super(context, ContactData.class);
	}

	/**
	 * 删除所有
	 */

	public void deleteAllData() throws SQLException {
		// No where clause is added, so the prepared delete removes every row of the table.
		DeleteBuilder<ContactData, Integer> builder=getDao().deleteBuilder();
		PreparedDelete<ContactData> prepared=builder.prepare();
		getDao().delete(prepared);
	}

	/**
	 * 模糊搜索：纯数字按手机号匹配，否则按姓名或职位匹配
	 */

	public List<ContactData> vagueSearch(String name) throws SQLException {
		QueryBuilder<ContactData, Integer> builder = getQueryBuilder();
		// Wraps the term for a substring LIKE match; e.g. "138" becomes "%138%" and matches any
		// mobile containing 138 anywhere.
		String pattern = "%"+name+"%";
		if(!StringUtils.isInteger(name)){
			PreparedQuery<ContactData> prepared=builder.where().like("name", pattern).or().like("positionName", pattern).prepare();
			return  getDao().query(prepared);
		}else{
			PreparedQuery<ContactData> prepared=builder.where().like("mobile", pattern).prepare();
			return  getDao().query(prepared);
		}
	}



	
	/**
	 * 获取全部列表
	 */
	
	public List<ContactData> getEmployeeInfoList() throws SQLException{
		// The query has no filter, so the whole table is loaded into one list.
		PreparedQuery<ContactData> prepared=getQueryBuilder().prepare();
		return getDao().query(prepared);
	}
	
}
