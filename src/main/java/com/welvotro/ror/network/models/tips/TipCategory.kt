/*
 * Moshi-decoded tip category whose categoryName is read as a ContentType; absent name or type
 * stays null, but activeFlag and id are required.
 */
package com.welvotro.ror.network.models.tips

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.tracker.ContentType

@Keep
@JsonClass(generateAdapter = true)
data class TipCategory(
    @Json(name = "categoryName") val categoryName: ContentType? = null,
    @Json(name = "categoryType") val categoryType: String? = null,
    @Json(name = "activeFlag") val activeFlag: Boolean,
    @Json(name = "id") val id: Int
)
