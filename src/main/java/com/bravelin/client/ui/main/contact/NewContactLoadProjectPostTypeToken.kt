/*
 * Captures ContactsAuthInfo as a runtime Type through a Gson TypeToken subclass.
 */
package com.bravelin.client.ui.main.contact

import com.bravelin.client.ui.main.model.ContactsAuthAreaResult
import com.google.gson.reflect.TypeToken

class NewContactLoadProjectPostTypeToken :
    TypeToken<ContactsAuthAreaResult.ContactsAuthInfo>()
