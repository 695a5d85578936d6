/*
 * Keeps a shared map from each group session id to that session's position in the latest
 * conversation list, then notifies every registered MsgCountListener. Listeners read positions
 * back through getLastMsgTime.
 */
package com.bravelin.client.ui.main.contact

import com.pelvetra.imlibrary.model.ImConversationinfoModel
import com.pelreren.im.model.SessionTypeEnum

object ContactGroupTalkMsgCountHolder {
    private val listenerList = ArrayList<MsgCountListener>()
    private val chatLastTimeCountInfoMap = HashMap<String, Int>()

    fun addCountListener(listener: MsgCountListener) {
        listenerList.add(listener)
    }

    fun removeListener(listener: MsgCountListener) {
        listenerList.remove(listener)
    }

    fun notifyChatListChange(chatList: List<ImConversationinfoModel>) {
        for ((index, value) in chatList.withIndex()) {
            if (value.conversationType?.let { it == SessionTypeEnum.Group.value } == true) {
                chatLastTimeCountInfoMap[value.sessionId] = index
            }
        }
        listenerList.forEach { it.onChatMsgLastTimeChange() }
    }

    /**
     * Ids never seen give defaultTime; entries are overwritten but never removed, so ids that
     * leave the list keep their old positions.
     */
    fun getLastMsgTime(sessionId: String, defaultTime: Int = Int.MIN_VALUE): Int {
        return chatLastTimeCountInfoMap[sessionId] ?: defaultTime
    }
}
