package com.selletor.view.lib.hellocharts.view;

import com.selletor.view.lib.hellocharts.model.Viewport;

/** A chart a renderer draws into: the visible part of its value space. */
public interface Chart {
    Viewport getCurrentViewport();
}
