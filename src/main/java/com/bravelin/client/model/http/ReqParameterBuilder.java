/*
 * Builds a request parameter map through chained put calls; a repeated key overwrites the earlier
 * value.
 */
package com.bravelin.client.model.http;

import java.util.HashMap;
import java.util.Map;

public class ReqParameterBuilder {
    private Map<String, Object> params;

    public ReqParameterBuilder() {
        params = new HashMap<>();
    }

    public ReqParameterBuilder put(String key, Object v) {
        params.put(key, v);
        return this;
    }

    /**
     * Returns the builder's own map, not a copy, so later put calls still change a map already
     * handed out.
     */
    public Map<String, Object> build() {
        return params;
    }
}
