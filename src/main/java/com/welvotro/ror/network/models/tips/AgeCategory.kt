/*
 * Moshi-decoded age category whose categoryName and categoryType stay null when absent, while
 * activeFlag and id must appear in the JSON.
 */
package com.welvotro.ror.network.models.tips

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.tracker.AgeGroup

@Keep
@JsonClass(generateAdapter = true)
data class AgeCategory(
    @Json(name = "categoryName") val categoryName: AgeGroup? = null,
    @Json(name = "categoryType") val categoryType: String? = null,
    @Json(name = "activeFlag") val activeFlag: Boolean,
    @Json(name = "id") val id: Int
)
