/*
 * Actions an H5 page host must provide, such as closing itself, opening the camera, showing a
 * function menu, and setting the title and back flag.
 */
package com.bravelin.client.ui.h5;

import com.bravelin.client.ui.h5.model.FunctionMenu;

import java.util.List;

public interface PelreRenH5Base {
    void getLocation();
    void addressBook();
    void closeSelf();
    void showCamera(boolean isGetPhoto);
    void qrCode();
    void showFunctionMenu(List<FunctionMenu> list);
    void setTopTitle(String title);
    /**
     * Called with the given spelling, so renaming it breaks all implementations.
     */
    void rigisterBluethoothBoard();
    void setBackFlag(int isBack, String topUrl);
}
