/*
 * Holds the areas as an ArrayList of SignAreaQueryResult.SignAreaQuery, reusing that type from the
 * work package instead of defining a bean of its own.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.work.SignAreaQueryResult;

import java.util.ArrayList;

/** Reply of bravelin/user/registerAreaQuery.do: the areas the staff member registered in. */
public class RegisterAreaQueryResult extends BaseResultModel {

    private ArrayList<SignAreaQueryResult.SignAreaQuery> result;

    public ArrayList<SignAreaQueryResult.SignAreaQuery> getResult() {
        return result;
    }

    public void setResult(ArrayList<SignAreaQueryResult.SignAreaQuery> result) {
        this.result = result;
    }
}
