/*
 * Callback with three hooks, one each for a conversation being added, updated or removed; every
 * hook receives that conversation's model.
 */
package com.pelvetra.imlibrary.ImInterface;

import com.pelvetra.imlibrary.model.ImConversationinfoModel;

public interface ConversationChangeListener extends BaseListener {
    public void addConversation(ImConversationinfoModel conversationinfoModel);

    public void updateConversation(ImConversationinfoModel conversationinfoModel);

    public void removeConversation(ImConversationinfoModel conversationinfoModel);
}
