package com.bravelin.client.model.authentiction;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for toAuthenticate.do: the id of a pending authentication.
 */
public class AuthentictionDetailParamter extends BaseParamterModel {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
