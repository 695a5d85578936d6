/*
 * Reply describing one group. result wraps a ResultBean holding the group's own fields
 * (GroupDetailBean) and its members as ContactData. All three nested levels implement
 * Serializable, so the whole detail can be written with Java serialization as long as ContactData
 * is serializable too.
 */
package com.bravelin.client.model.group;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.contact.db.ContactData;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the "groupDetail" operation: the group and its members.
 */
public class GroupDetailResult extends BaseResultModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private GroupDetailBean groupDetail;
        /**
         * Declared as ArrayList rather than List, so callers get the concrete type. It may be null
         * rather than empty, since nothing here creates it.
         */
        private ArrayList<ContactData> memebers;

        public GroupDetailBean getGroupDetail() {
            return groupDetail;
        }

        public void setGroupDetail(GroupDetailBean groupDetail) {
            this.groupDetail = groupDetail;
        }

        public ArrayList<ContactData> getMemebers() {
            return memebers;
        }

        public void setMemebers(ArrayList<ContactData> memebers) {
            this.memebers = memebers;
        }

        public static class GroupDetailBean implements Serializable {
            private String code;
            private String name;
            /**
             * A single string, with the same field name that GroupNameEditParamter sends when
             * changing the group's picture.
             */
            private String image;
            private String creater;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getCreater() {
                return creater;
            }

            public void setCreater(String creater) {
                this.creater = creater;
            }

        }
    }

}
