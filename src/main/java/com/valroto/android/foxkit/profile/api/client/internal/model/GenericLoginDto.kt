/*
 * Base type through which login request bodies expose a non-null receipts list.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.valroto.android.foxkit.profile.api.model.Receipt

abstract class GenericLoginDto{
    abstract val receipts: List<Receipt>
}
