/*
 * Holds the complaint type tree: a list of top-level types, each with a code, a display name and a
 * list of child types that have their own code and name. ChildTypesBean has no list of its own, so
 * the tree is at most two levels deep. Every field is a plain getter and setter pair.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class ComplainTypeParam extends BaseResultModel {
    /**
     * Top-level types in list order; null until set.
     */
    private List<ComplainTypeParam.ResultBean> result;

    public List<ComplainTypeParam.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ComplainTypeParam.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String typeCode;
        /**
         * Null until set, so a caller reading the children of a type needs a null check before
         * iterating.
         */
        private List<ComplainTypeParam.ResultBean.ChildTypesBean> childTypes;
        private String typeName;

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public List<ComplainTypeParam.ResultBean.ChildTypesBean> getChildTypes() {
            return childTypes;
        }

        public void setChildTypes(List<ComplainTypeParam.ResultBean.ChildTypesBean> childTypes) {
            this.childTypes = childTypes;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Leaf level: the same code and name pair as its parent type, without a further list.
         */
        public static class ChildTypesBean {
            private String typeName;
            private String typeCode;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }
        }
    }
}
