/*
 * Holds a list of FunctionModel entries; getModel returns the stored list, which is null until
 * setModel is called.
 */
package com.bravelin.client.ui.main.model;

import java.util.List;

public class FunctionModeResult {
    private List<FunctionModel> model;

    public List<FunctionModel> getModel() {
        return model;
    }

    public void setModel(List<FunctionModel> model) {
        this.model = model;
    }
}
