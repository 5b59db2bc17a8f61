/*
 * Moshi-decoded tip subcategory that nests a ParentCategory object; only activeFlag and id must
 * appear, so callers must handle a missing parent.
 */
package com.welvotro.ror.network.models.tips

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.tracker.ReflectionTopic

@Keep
@JsonClass(generateAdapter = true)
data class TipSubCategory(
    @Json(name = "categoryName") val categoryName: ReflectionTopic? = null,
    @Json(name = "categoryType") val categoryType: String? = null,
    @Json(name = "activeFlag") val activeFlag: Boolean,
    @Json(name = "parentCategory") val parentCategory: ParentCategory? = null,
    @Json(name = "id") val id: Int
)
