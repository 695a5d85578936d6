/*
 * Builds the callback wiring for loading contact projects. It hands obs a success handler and a
 * failure handler, both bound to the same NewContactFragment.
 */
package com.bravelin.client.ui.main.contact

import com.bravelin.base.extensions.ObCallBack
import com.bravelin.base.model.BaseResult
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult

class NewContactLoadProjectCallback(val fragment: NewContactFragment) :
    (ObCallBack<BaseResult<ContactsAuthAreaResult.ContactsAuthInfo>>) -> Unit {
    override fun invoke(
        obs: ObCallBack<BaseResult<ContactsAuthAreaResult.ContactsAuthInfo>>
    ) {
        // Both handlers share this fragment, so they act on the same screen state.
        obs.onSuccess(NewContactLoadProjectSuccessCallback(fragment))
        obs.onFailed(NewContactLoadProjectFailedCallback(fragment))
    }
}
