/*
 * A project with the skills the user signed in it, plus two values only the screen keeps: whether
 * the group is expanded and how many skills are ticked. Each SkillsInfo row has its own select
 * flag, while selectNum is set separately, so code that ticks or unticks a row must also update
 * selectNum to keep the two matching.
 */
package com.bravelin.client.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * 员工在一个项目下签约的技能: the project, its status ("02" 启用) and the skills signed there.
 * open / selectNum are the skill lists' own state (group expanded, skills ticked).
 */
public class UserSkillsInfo implements Serializable {
	private String projectCode;
	private String projectName;
	/**
	 * status is a raw string; compare it with equals, since equal strings need not be the same
	 * object.
	 */
	private String status;
	private List<SkillsInfo> skills;
	private boolean open;
	/**
	 * selectNum starts at 0 and is never derived from skills here; for example, after ticking two
	 * of three rows the caller must call setSelectNum(2) itself.
	 */
	private int selectNum;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<SkillsInfo> getSkills() {
		return skills;
	}

	public void setSkills(List<SkillsInfo> skills) {
		this.skills = skills;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public int getSelectNum() {
		return selectNum;
	}

	public void setSelectNum(int selectNum) {
		this.selectNum = selectNum;
	}

	/** 一项签约技能 */
	public static class SkillsInfo implements Serializable {
		private String skillCode;
		private String skillName;
		private String status;
		/**
		 * select defaults to false, so rows arrive unticked until setSelect(true) is called.
		 */
		private boolean select;

		public String getSkillCode() {
			return skillCode;
		}

		public void setSkillCode(String skillCode) {
			this.skillCode = skillCode;
		}

		public String getSkillName() {
			return skillName;
		}

		public void setSkillName(String skillName) {
			this.skillName = skillName;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public boolean isSelect() {
			return select;
		}

		public void setSelect(boolean select) {
			this.select = select;
		}
	}
}
