/*
 * Moshi-decoded resource subcategory, with its parent category held as a plain string. The name,
 * type and parent fields default to null when absent, but activeFlag and id have no defaults and
 * must be present.
 */
package com.welvotro.ror.network.models.resources

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.tracker.ResourceSubcategoryType

@Keep
@JsonClass(generateAdapter = true)
data class ResourceSubCategory(
  @Json(name = "categoryName") val categoryName: ResourceSubcategoryType? = null,
  @Json(name = "categoryType") val categoryType: String? = null,
  @Json(name = "activeFlag") val activeFlag: Boolean,
  @Json(name = "parentCategory") val parentCategory: String? = null,
  @Json(name = "id") val id: Int,
)
