/*
 * One resource entry decoded by Moshi into mutable properties, each with a default, so any key
 * missing from the JSON leaves that default in place.
 */
package com.welvotro.ror.network.models.resources

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ResourcesResponse {
  @Json(name = "id") var id: Int = 0
  @Json(name = "activeFlag") var activeFlag: Boolean = false
  @Json(name = "description") var description: String? = null
  /**
   * The zip codes arrive as a single string and are not split here.
   */
  @Json(name = "targetedZipCodes") var targetedZipCodes: String? = null
  @Json(name = "url") var url: String? = null
  @Json(name = "resourceCategory") var resourceCategory: ResourceCategory? = null
  @Json(name = "resourceSubCategory") var resourceSubCategory: ResourceSubCategory? = null
}
