/*
 * A read-only reply model whose result groups the ranking's name and participant count, the
 * current user's entry and the list of top entries. Only getters are declared, and nothing in
 * these classes sets a field.
 */
package com.bravelin.client.ui.housekeeperboard.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;
import java.util.List;

/**
 * 管家排行榜 (top50List): the ranking period, the current user's place and the top 50
 */
public class RankListResult extends BaseResultModel {
	private ResultBean result;

	public ResultBean getResult() { return result; }

	public static class ResultBean implements Serializable {
		private RankInfoBean rankInfo;
		private CurrUserInfoBean currUserInfo;
		private List<Top50ListBean> top50List;

		public RankInfoBean getRankInfo() { return rankInfo; }
		public CurrUserInfoBean getCurrUserInfo() { return currUserInfo; }
		public List<Top50ListBean> getTop50List() { return top50List; }

		/** 排行周期名称和参与排名人数 */
		public static class RankInfoBean implements Serializable {
			private String name;
			/**
			 * An int, so it reads 0 when absent.
			 */
			private int rankNum;

			public String getName() { return name; }
			public int getRankNum() { return rankNum; }
		}

		public static class CurrUserInfoBean implements Serializable {
			private String employeeName;
			/**
			 * Score and rank are strings, so any numeric sort or comparison must parse them first.
			 */
			private String score;
			private String rank;
			/**
			 * A boolean, false unless the reply sets it.
			 */
			private boolean partInRank;
			private String userHeadImgUrl;

			public String getEmployeeName() { return employeeName; }
			public String getScore() { return score; }
			public String getRank() { return rank; }
			public boolean isPartInRank() { return partInRank; }
			public String getUserHeadImgUrl() { return userHeadImgUrl; }
		}

		public static class Top50ListBean implements Serializable {
			private String rank;
			/**
			 * Starts as an empty string rather than null, so getCompany returns non-null unless
			 * the field is overwritten with null.
			 */
			private String company = "";
			private String employeeName;
			private String score;
			private String userHeadImgUrl;

			public String getRank() { return rank; }
			public String getCompany() { return company; }
			public String getEmployeeName() { return employeeName; }
			public String getScore() { return score; }
			public String getUserHeadImgUrl() { return userHeadImgUrl; }
		}
	}
}
