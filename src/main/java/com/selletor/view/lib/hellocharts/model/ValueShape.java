package com.selletor.view.lib.hellocharts.model;

/** How the points of a line are drawn. */
public enum ValueShape {
    CIRCLE, SQUARE, DIAMOND
}
