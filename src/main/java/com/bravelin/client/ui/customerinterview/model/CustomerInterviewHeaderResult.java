/*
 * Response for the employee interview task summary, wrapping the planned and completed visit
 * counts in one result object.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * <p>Title: CustomerInterviewHeaderResult.java</p>
 * <p>Description:员工接访任务实体</p>
 *
 */
public class CustomerInterviewHeaderResult extends BaseResultModel {


   private CustomerInterviewHeaderInfo result;

    public CustomerInterviewHeaderInfo getResult() {
        return result;
    }

    public void setResult(CustomerInterviewHeaderInfo result) {
        this.result = result;
    }

    /**
     * Declared as an inner class, not a static one, so every instance is bound to an enclosing
     * CustomerInterviewHeaderResult, and creating one by hand needs an outer instance. Both counts
     * are primitive ints and read as 0 when unset.
     */
    public class CustomerInterviewHeaderInfo {

        /**
         * 计划完成访次
         */
        private int planNumber;
        /**
         * 已完成访次
         */
        private int completeNumber;

        public int getPlanNumber() {
            return planNumber;
        }

        public void setPlanNumber(int planNumber) {
            this.planNumber = planNumber;
        }

        public int getCompleteNumber() {
            return completeNumber;
        }

        public void setCompleteNumber(int completeNumber) {
            this.completeNumber = completeNumber;
        }
    }


}
