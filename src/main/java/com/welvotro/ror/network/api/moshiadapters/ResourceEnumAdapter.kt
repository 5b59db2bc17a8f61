package com.welvotro.ror.network.api.moshiadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.tracker.TipCategory2
import app.tracker.TipSubcategory

/**
 * Maps resource category enums to and from their label strings.
 */
class ResourceEnumAdapter {
  // Resource category FROM JSON
  @FromJson fun resourceCategoryTypeFromJson(resourceCategoryTypeString: String?): TipCategory2? {
    return if (resourceCategoryTypeString != null)
      // An unknown label yields null rather than an error; if labels repeat, the last constant
      // wins.
      TipCategory2.values().associateBy(TipCategory2::label)[resourceCategoryTypeString]
    else
      null
  }

  // Resource sub category FROM JSON
  @FromJson fun resourceSubCategoryTypeFromJson(
      resourceSubCategoryTypeString: String?
  ): TipSubcategory? {
    return if (resourceSubCategoryTypeString != null)
      TipSubcategory.values().associateBy(TipSubcategory::label)[resourceSubCategoryTypeString]
    else
      null
  }

  // Resource category TO JSON
  @ToJson fun resourceCategoryTypeToJson(
      resourceCategoryType: TipCategory2?
  ): String? {
    // A null category is written as JSON null.
    return resourceCategoryType?.label
  }

  // Resource sub category TO JSON
  @ToJson fun resourceSubCategoryTypeToJson(
      resourceSubCategoryType: TipSubcategory?
  ): String? {
    return resourceSubCategoryType?.label
  }
}
