package com.bravelin.client.ui.complain.view;

/** The image lists' spacing: the same decoration as the item-release screens' one. */
public class SpaceItemDecoration extends com.bravelin.client.ui.discharged.SpaceItemDecoration {

    public SpaceItemDecoration(int space) {
        super(space);
    }
}
