/*
 * Moshi-decoded resource category; categoryName and categoryType default to null when absent,
 * while activeFlag and id have no defaults and so must appear in the JSON.
 */
package com.welvotro.ror.network.models.resources

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.tracker.ResourceCategoryType

@Keep
@JsonClass(generateAdapter = true)
data class ResourceCategory(
  @Json(name = "categoryName") val categoryName: ResourceCategoryType? = null,
  @Json(name = "categoryType") val categoryType: String? = null,
  @Json(name = "activeFlag") val activeFlag: Boolean,
  @Json(name = "id") val id: Int
)
