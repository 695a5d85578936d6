/*
 * Callback fired by ContactGroupTalkMsgCountHolder after each notifyChatListChange call.
 */
package com.bravelin.client.ui.main.contact

interface MsgCountListener {
    fun onChatMsgLastTimeChange()
}
