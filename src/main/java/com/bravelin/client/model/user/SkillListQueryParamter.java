/*
 * Skill query parameter with an optional keyword and an optional parent node code, both null until
 * set.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 技能查询接口
 */
public class SkillListQueryParamter extends BaseParamterModel {

        /**
         * Both filters are plain Strings with no validation; a filter that is never set stays
         * null.
         */
        private String keyWord;//查询关键词 (选填)
        private String parentCode;//查询节点code (选填)

        public String getKeyWord() {
                return keyWord;
        }

        public void setKeyWord(String keyWord) {
                this.keyWord = keyWord;
        }

        public String getParentCode() {
                return parentCode;
        }

        public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
        }
}
