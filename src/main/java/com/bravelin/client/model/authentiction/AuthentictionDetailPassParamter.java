package com.bravelin.client.model.authentiction;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for checkYes.do: the id of the authentication to pass.
 */
public class AuthentictionDetailPassParamter extends BaseParamterModel {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
