/*
 * One row of the birthday list: either a date header holding only a time string, with itemType
 * left at 0, or a customer row with itemType 1 and its data.
 */
package com.bravelin.client.ui.customer.birthday;

import com.bravelin.client.ui.customer.birthday.model.BirthdayToDayResult;

public class BirthdayGroup
{
    public int itemType;
    public String time; //分组时间
    public BirthdayToDayResult.ResultsBean data; //数据

    public BirthdayGroup(String time) {
        this.time = time;
    }

    public BirthdayGroup(BirthdayToDayResult.ResultsBean data) {
        this.itemType = 1;
        this.data = data;
    }
}
