/*
 * Builds a ParameterizedType whose raw type is BaseResult and whose single type argument comes
 * from NewContactLoadProjectPostTypeToken.
 */
package com.bravelin.client.ui.main.contact

import com.bravelin.base.model.BaseResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

// Describes BaseResult<ContactsAuthInfo> for parsing the response
class NewContactLoadProjectPostType :
    ParameterizedType {
    /**
     * The type argument is read from the TypeToken subclass, which keeps the generic type at
     * runtime.
     */
    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(
            NewContactLoadProjectPostTypeToken().type
        )
    }

    /**
     * A null owner marks BaseResult as a non-nested type.
     */
    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return BaseResult::class.java
    }
}
