/*
 * Result model that adds one AnnoModel payload, with a getter and a setter, to BaseResultModel.
 */
package com.bravelin.client.model.anno;

import com.bravelin.client.model.base.BaseResultModel;

public class AnnoDetailResult extends BaseResultModel {
        private AnnoModel result;

        public AnnoModel getResult() {
            return result;
        }

        public void setResult(AnnoModel result) {
            this.result = result;
        }
}
