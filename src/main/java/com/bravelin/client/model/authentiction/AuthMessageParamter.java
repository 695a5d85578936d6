package com.bravelin.client.model.authentiction;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for authMessage.do: the authentication a message points at.
 */
public class AuthMessageParamter extends BaseParamterModel {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
