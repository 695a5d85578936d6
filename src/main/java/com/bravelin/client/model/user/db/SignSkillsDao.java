/*
 * Stores a user's selected sign-in skills as SignSkillsData rows tagged with the user id, and
 * turns them back into WorkSkillsInfo or area entries on read. The region code and name from
 * WorkSkillsInfo are kept in the project columns, so the reads map projectId back to a region
 * code. insertSkills only adds rows, so replacing a user's list needs clearByUserId first. The
 * read methods return null, not an empty list, when nothing matches or the query fails.
 */
package com.bravelin.client.model.user.db;

import android.content.Context;

import com.bravelin.client.model.db.BaseDao;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.model.work.WorkSkillsInfo;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户签到技能列表表操作
 */
public class SignSkillsDao extends BaseDao<SignSkillsData,Integer>{

	public SignSkillsDao(Context context) {
		super(context, SignSkillsData.class);
	}
	/**
	 * 根据用户id 清空
	 */
	public void clearByUserId(String userID) {
		try {
			// Deletes every row whose userId equals the argument; a SQLException is printed and
			// swallowed, so the caller gets no signal that it failed.
			DeleteBuilder<SignSkillsData,Integer> deleteBuilder = getDao().deleteBuilder();
			Where<SignSkillsData,Integer> where = deleteBuilder.where();
			where.eq("userId", userID);
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 插入数据
	 */
	public void insertSkills(List<WorkSkillsInfo> datas, String userId) {
		// A null or empty list inserts nothing. Each element becomes its own row through insert,
		// with no check for rows already present.
		if(datas != null && datas.size() >= 1){
			for (WorkSkillsInfo d : datas) {
				SignSkillsData skillData = new SignSkillsData();
				skillData.setUserId(userId);
				skillData.setProjectId(d.getRegionCode());
				skillData.setProjectName(d.getRegionName());
				skillData.setSkillId(d.getSkillCode());
				skillData.setSkillName(d.getSkillName());
				insert(skillData);
			}
		}
	}

	/**
	 * 获取上次选择的技能列表
	 */
	public List<WorkSkillsInfo> getLastSelectSkills(String userId) {
		List<WorkSkillsInfo> skillsList = null;
		try {
			// Only the code and name fields are copied back; userId serves just as the filter.
			List<SignSkillsData> listRes = getDao().queryBuilder().where().eq("userId", userId).query();
			if(listRes != null && listRes.size() > 0){
				skillsList = new ArrayList<WorkSkillsInfo>();
				for(SignSkillsData skillData : listRes){
					WorkSkillsInfo workSkill = new WorkSkillsInfo();
					workSkill.setRegionCode(skillData.getProjectId());
					workSkill.setRegionName(skillData.getProjectName());
					workSkill.setSkillCode(skillData.getSkillId());
					workSkill.setSkillName(skillData.getSkillName());
					skillsList.add(workSkill);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return skillsList;
	}

	/**
	 * 根据用户id获取可签到的小区
	 */
	public ArrayList<SignAreaQueryResult.SignAreaQuery> getSignArea(String userId, String skillId){
		return  getSignArea(userId, skillId, null);
	}

	/**
	 * 根据用户id、技能ID获取可签到的小区
	 */
	public ArrayList<SignAreaQueryResult.SignAreaQuery> getSignArea(String userId, String skillId, String projectId){
		ArrayList<SignAreaQueryResult.SignAreaQuery> areaListData =  null;
		try {
			// groupBy on projectId collapses rows of the same project, so a project with three
			// saved skills yields one entry. Which of those rows supplies the name is left to the
			// database.
			Where<SignSkillsData,Integer> where = getDao().queryBuilder().groupBy("projectId").where().eq("userId",userId);
			// A null or empty skillId or projectId adds no condition, so the two-argument overload
			// filters by user and skill only.
			if(skillId != null && !skillId.equals("")){
				where.and().eq("skillId",skillId);
			}
			if(projectId != null && !projectId.equals("")){
				where.and().eq("projectId",projectId);
			}
			List<SignSkillsData> listRes = where.query();
			if(listRes != null && listRes.size() > 0){
				areaListData = new ArrayList<SignAreaQueryResult.SignAreaQuery>();
				for(SignSkillsData areaData : listRes){
					SignAreaQueryResult.SignAreaQuery areaItem = new SignAreaQueryResult.SignAreaQuery();
					areaItem.setRegionCode(areaData.getProjectId());
					areaItem.setRegionName(areaData.getProjectName());
					areaListData.add(areaItem);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return areaListData;
	}

	/**
	 * 判断某个技能是不是可签到
	 */
	public boolean isSignSkill(String userId, String skillId, String projectId){
		// True when at least one project matches every non-empty filter. With skillId and
		// projectId both null, this reduces to whether the user has any saved row.
		ArrayList<SignAreaQueryResult.SignAreaQuery> list = getSignArea(userId, skillId, projectId);
		if(list != null && list.size() > 0){
			return true;
		}
		return false;
	}

}
