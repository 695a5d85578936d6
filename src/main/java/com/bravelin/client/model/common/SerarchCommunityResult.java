/*
 * Reply holder whose result is a list of CommunityModel entries, null until setResult is called.
 */
package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

public class SerarchCommunityResult extends BaseResultModel {

    private List<CommunityModel> result;

    public List<CommunityModel> getResult() {
        return result;
    }

    public void setResult(List<CommunityModel> result) {
        this.result = result;
    }
}
