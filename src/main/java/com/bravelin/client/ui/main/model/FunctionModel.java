package com.bravelin.client.ui.main.model;

/**
 * One workbench function as WorkMessageAdapter shows it: its name and the icon drawn for it.
 */
public class FunctionModel {

    private String name;
    private int drawableImg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableImg() {
        return drawableImg;
    }

    public void setDrawableImg(int drawableImg) {
        this.drawableImg = drawableImg;
    }
}
