/*
 * Moshi-decoded parent category nested in TipSubCategory; unlike the other category types,
 * activeFlag is optional here, so only id is required.
 */
package com.welvotro.ror.network.models.tips

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ParentCategory(
    @Json(name = "categoryName") val categoryName: String? = null,
    @Json(name = "categoryType") val categoryType: String? = null,
    @Json(name = "activeFlag") val activeFlag: Boolean? = null,
    @Json(name = "id") val id: Int
)
