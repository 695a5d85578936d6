/*
 * Response model for the employee address list call, adding a list of ContactData rows in result
 * to the fields of BaseResultModel.
 */
package com.bravelin.client.model.contact;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.contact.db.ContactData;

import java.util.ArrayList;

public class QueryEmployeeAddressListResult extends BaseResultModel{
	
	private ArrayList<ContactData> result;

	public ArrayList<ContactData> getResult() {
		return result;
	}

	public void setResult(ArrayList<ContactData> result) {
		this.result = result;
	}
	
	
}
