/*
 * Request body that pairs a client id with a terminal-type string. Both stay null until set, and
 * neither is checked here.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

public class BindClientIdParamter extends BaseParamterModel {

    private String clientId;
    private String terminalType;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
