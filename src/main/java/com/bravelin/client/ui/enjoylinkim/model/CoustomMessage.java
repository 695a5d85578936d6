package com.bravelin.client.ui.enjoylinkim.model;

import com.pelvetra.imlibrary.message.GIMBaseMessageModel;

/**
 * A custom IM message (msgType custom) sent as built: the content is the CustomMessageBean JSON.
 */
public class CoustomMessage extends GIMBaseMessageModel {
}
