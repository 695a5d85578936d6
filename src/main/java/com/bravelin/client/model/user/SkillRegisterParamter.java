/*
 * Request body of skills to register: a BaseParamterModel subclass whose only added state is a
 * list of SkillRegister entries, each pairing a region code and name with a skill code and name.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

import java.io.Serializable;
import java.util.List;

/**
 * 技能注册: the skills chosen for a service project, one SkillRegister per skill.
 */
public class SkillRegisterParamter extends BaseParamterModel {

	/**
	 * Null until setSkillList runs; the list is stored and returned as given.
	 */
	private List<SkillRegister> skillList;

	public List<SkillRegister> getSkillList() {
		return skillList;
	}

	public void setSkillList(List<SkillRegister> skillList) {
		this.skillList = skillList;
	}

	/**
	 * SkillRegister is an inner (non-static) class, so each instance needs an enclosing
	 * SkillRegisterParamter, as in outer.new SkillRegister().
	 */
	public class SkillRegister implements Serializable {
		private String regionCode;
		private String regionName;
		private String skillCode;
		private String skillName;

		public String getRegionCode() {
			return regionCode;
		}

		public void setRegionCode(String regionCode) {
			this.regionCode = regionCode;
		}

		public String getRegionName() {
			return regionName;
		}

		public void setRegionName(String regionName) {
			this.regionName = regionName;
		}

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
	}
}
