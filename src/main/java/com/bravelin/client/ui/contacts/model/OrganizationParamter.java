/*
 * Request body for an organisation lookup. The no-argument constructor passes a fixed endpoint
 * path to the base parameter model, so every instance targets that path, and the four string
 * fields are filled afterwards through the setters.
 */
package com.bravelin.client.ui.contacts.model;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for contacts/queryByOrgCode.do: a project ("01") or organisation ("02") whose people, sub-units and chain are asked for.
 */
public class OrganizationParamter extends BaseParamterModel {

    private String orgCode;
    /**
     * Kept as a plain string; nothing here limits it to the two codes the class doc names.
     */
    private String type;
    private String manager;
    /**
     * manager and selfImId get no defaults, so they stay null unless set.
     */
    private String selfImId;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getSelfImId() {
        return selfImId;
    }

    public void setSelfImId(String selfImId) {
        this.selfImId = selfImId;
    }

    /**
     * The only constructor, so the path is the same for every instance and cannot be chosen by the
     * caller.
     */
    public OrganizationParamter() { super("app/bravelin/contacts/queryByOrgCode.do"); }

}
