/*
 * Moshi adapter that converts resource category and subcategory enums to and from their label
 * strings. Decoding maps a label to the constant whose label matches, and encoding writes the
 * constant's label. Null maps to null in both directions, and an unknown label also decodes to
 * null instead of failing.
 */
package com.welvotro.ror.network.api.moshiadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.tracker.ResourceCategoryType
import app.tracker.ResourceSubcategoryType

class ResourceEnumAdapter {
  // Resource category FROM JSON
  @FromJson fun resourceCategoryTypeFromJson(resourceCategoryTypeString: String?): ResourceCategoryType? {
    return if (resourceCategoryTypeString != null)
      // Rebuilds the label-to-constant map on every call; if two constants shared a label, the
      // later one in values() would win.
      ResourceCategoryType.values().associateBy(ResourceCategoryType::label)[resourceCategoryTypeString]
    else
      null
  }

  // Resource sub category FROM JSON
  @FromJson fun resourceSubCategoryTypeFromJson(
      resourceSubCategoryTypeString: String?
  ): ResourceSubcategoryType? {
    return if (resourceSubCategoryTypeString != null)
      ResourceSubcategoryType.values().associateBy(ResourceSubcategoryType::label)[resourceSubCategoryTypeString]
    else
      null
  }

  // Resource category TO JSON
  @ToJson fun resourceCategoryTypeToJson(
      resourceCategoryType: ResourceCategoryType?
  ): String? {
    return resourceCategoryType?.label
  }

  // Resource sub category TO JSON
  @ToJson fun resourceSubCategoryTypeToJson(
      resourceSubCategoryType: ResourceSubcategoryType?
  ): String? {
    return resourceSubCategoryType?.label
  }
}
