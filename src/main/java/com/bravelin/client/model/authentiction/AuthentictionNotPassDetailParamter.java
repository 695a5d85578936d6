package com.bravelin.client.model.authentiction;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for toAuthenticatedNo.do: the id of a reviewed authentication.
 */
public class AuthentictionNotPassDetailParamter extends BaseParamterModel {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
