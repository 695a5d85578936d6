/*
 * Handles a failed project load. It only shows the tv_state text when the fragment has no
 * contacts, so a failed reload keeps the existing list on screen.
 */
package com.bravelin.client.ui.main.contact

import android.widget.TextView
import com.bravelin.base.extensions.visible
import com.bravelin.base.model.BaseResult
import com.bravelin.client.R
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult

class NewContactLoadProjectFailedCallback(val fragment: NewContactFragment) :
    (String, BaseResult<ContactsAuthAreaResult.ContactsAuthInfo>) -> Unit {
    override fun invoke(
        errMsg: String,
        result: BaseResult<ContactsAuthAreaResult.ContactsAuthInfo>
    ) {
        // With one or more contacts already loaded, nothing changes here.
        if (fragment.contactInfoList.isEmpty()) {
            // The !! requires the fragment to still have a view when the failure arrives.
            fragment.view!!.findViewById<TextView>(R.id.tv_state).visible()
        }
    }
}
